/*
 * Empty subclass; the screen uses BaseConstract's View and Presenter types directly.
 */
package welrelix.ddzn.com.views.mainpager.sun.mettinglessondetail.sendcontent;

import welrelix.ddzn.com.mvp.BaseConstract;

public class SendContentContract extends BaseConstract {
}
