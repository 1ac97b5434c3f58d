/*
 * Contract for the quarter screen, adding nothing to BaseConstract's members.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.quarterceping;

import welrelix.ddzn.com.mvp.BaseConstract;

public class QuartercepingContract extends BaseConstract {
}
