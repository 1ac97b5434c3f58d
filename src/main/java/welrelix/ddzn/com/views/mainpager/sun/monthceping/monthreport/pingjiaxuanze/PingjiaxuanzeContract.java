/*
 * Declares no members of its own beyond those of BaseConstract.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.pingjiaxuanze;

import welrelix.ddzn.com.mvp.BaseConstract;

public class PingjiaxuanzeContract  extends BaseConstract{
}
