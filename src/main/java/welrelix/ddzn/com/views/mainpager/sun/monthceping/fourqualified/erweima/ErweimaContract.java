/*
 * Adds nothing to BaseConstract; this screen's view and presenter use BaseConstract's types
 * directly.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.fourqualified.erweima;

import welrelix.ddzn.com.mvp.BaseConstract;

public class ErweimaContract extends BaseConstract {
}
