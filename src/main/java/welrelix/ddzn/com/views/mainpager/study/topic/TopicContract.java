/*
 * Subclass of BaseConstract that adds no members of its own.
 */
package welrelix.ddzn.com.views.mainpager.study.topic;

import welrelix.ddzn.com.mvp.BaseConstract;

public class TopicContract extends BaseConstract {

}
