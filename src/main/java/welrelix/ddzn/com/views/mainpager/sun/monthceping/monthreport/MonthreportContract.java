/*
 * Declares no members of its own; this screen's contract is just what BaseConstract provides.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport;

import welrelix.ddzn.com.mvp.BaseConstract;

public class MonthreportContract extends BaseConstract {
}
