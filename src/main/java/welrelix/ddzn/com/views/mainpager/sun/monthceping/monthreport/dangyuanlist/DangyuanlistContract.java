/*
 * Empty subclass of BaseConstract. The screen uses the base contract types directly.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.dangyuanlist;

import welrelix.ddzn.com.mvp.BaseConstract;

public class DangyuanlistContract extends BaseConstract {
}
