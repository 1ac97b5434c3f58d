/*
 * A subclass of BaseConstract that declares nothing of its own.
 */
package welrelix.ddzn.com.views.mainpager.study.system;

import welrelix.ddzn.com.mvp.BaseConstract;

public class SystemContract extends BaseConstract {
}
