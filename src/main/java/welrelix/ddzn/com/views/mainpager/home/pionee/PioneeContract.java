/*
 * Adds nothing to BaseConstract; this screen uses BaseConstract.View and BaseConstract.Presenter
 * directly.
 */
package welrelix.ddzn.com.views.mainpager.home.pionee;

import welrelix.ddzn.com.mvp.BaseConstract;

public class PioneeContract extends BaseConstract {
}
