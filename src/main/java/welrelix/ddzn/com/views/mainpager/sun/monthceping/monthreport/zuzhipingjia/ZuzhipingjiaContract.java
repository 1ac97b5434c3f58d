/*
 * Contract for this screen, adding nothing to BaseConstract's own members.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.zuzhipingjia;

import welrelix.ddzn.com.mvp.BaseConstract;

public class ZuzhipingjiaContract extends BaseConstract {
}
