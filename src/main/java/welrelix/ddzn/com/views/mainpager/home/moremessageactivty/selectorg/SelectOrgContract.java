/*
 * Adds nothing to BaseConstract; this screen uses BaseConstract.View and BaseConstract.Presenter
 * directly.
 */
package welrelix.ddzn.com.views.mainpager.home.moremessageactivty.selectorg;

import welrelix.ddzn.com.mvp.BaseConstract;

public class SelectOrgContract extends BaseConstract {
}
