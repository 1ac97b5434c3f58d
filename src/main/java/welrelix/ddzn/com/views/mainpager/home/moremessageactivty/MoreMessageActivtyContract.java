/*
 * Adds nothing to BaseConstract, and this screen uses its View and Presenter types directly.
 */
package welrelix.ddzn.com.views.mainpager.home.moremessageactivty;

import welrelix.ddzn.com.mvp.BaseConstract;

public class MoreMessageActivtyContract extends BaseConstract {
}
