package welrelix.ddzn.com.views.mainpager.study.netschool;

import welrelix.ddzn.com.mvp.BaseConstract;

/**
 * 功能：网络课堂
 */

public class NetSchoolContract extends BaseConstract {
}
