/*
 * Empty subclass of BaseConstract that adds no members of its own.
 */
package welrelix.ddzn.com.views.mainpager.check;

import welrelix.ddzn.com.mvp.BaseConstract;

public class CheckContract extends BaseConstract {

}
