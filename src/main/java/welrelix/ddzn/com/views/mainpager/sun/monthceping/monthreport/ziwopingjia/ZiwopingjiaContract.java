/*
 * Adds nothing to BaseConstract; the fragment implements BaseConstract.View directly.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.ziwopingjia;

import welrelix.ddzn.com.mvp.BaseConstract;

public class ZiwopingjiaContract  extends BaseConstract{
}
