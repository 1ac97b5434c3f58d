package welrelix.ddzn.com.views.mainpager.sun.monthceping.fourqualified.myfabu;

import welrelix.ddzn.com.mvp.BaseConstract;

/**
 * Adds nothing to BaseConstract; the screen uses BaseConstract's view and presenter types.
 */
public class MyfabuContract extends BaseConstract {
}
