/*
 * Adds nothing to BaseConstract; the screen uses its View and Presenter types directly.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.quarterceping.fanxiangceping;

import welrelix.ddzn.com.mvp.BaseConstract;

public class FanxiangcepingContract extends BaseConstract {
}
