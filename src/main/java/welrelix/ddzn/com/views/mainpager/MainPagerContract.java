/*
 * Empty subclass of BaseConstract; it declares no members of its own.
 */
package welrelix.ddzn.com.views.mainpager;

import welrelix.ddzn.com.mvp.BaseConstract;

public class MainPagerContract extends BaseConstract {

}
