/*
 * Empty subclass of BaseConstract. The activity uses the base contract types directly.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.pingjiaxiangqing;

import welrelix.ddzn.com.mvp.BaseConstract;

public class PingjiaxiangqingContract extends BaseConstract {


}
