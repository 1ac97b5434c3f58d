package welrelix.ddzn.com.views.mainpager.home.dynamin;

import welrelix.ddzn.com.mvp.BaseConstract;

/**
 * Describe: 党建动态页面的Contract 管理
 */
public class DynaminContract extends BaseConstract {
}
