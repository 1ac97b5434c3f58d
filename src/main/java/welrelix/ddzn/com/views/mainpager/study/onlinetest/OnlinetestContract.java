/*
 * Declares an empty contract for the online test screen, extending BaseConstract.
 */
package welrelix.ddzn.com.views.mainpager.study.onlinetest;

import welrelix.ddzn.com.mvp.BaseConstract;

public class OnlinetestContract extends BaseConstract {
}
