/*
 * Declares nothing itself; every member comes from BaseConstract.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.quarterceping.zhengxiangceping;

import welrelix.ddzn.com.mvp.BaseConstract;

public class ZhengxiangcepingContract  extends BaseConstract {
}
