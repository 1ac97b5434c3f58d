package welrelix.ddzn.com.views.mainpager.home;

import welrelix.ddzn.com.mvp.BaseConstract;

/**
 * Describe: 主页面的Contract 管理
 */
public class HomeContract extends BaseConstract {
}
