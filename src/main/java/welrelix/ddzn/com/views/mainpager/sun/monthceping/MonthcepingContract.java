/*
 * Empty subclass; the screen uses BaseConstract's View and Presenter types directly.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping;

import welrelix.ddzn.com.mvp.BaseConstract;

public class MonthcepingContract extends BaseConstract {
}
