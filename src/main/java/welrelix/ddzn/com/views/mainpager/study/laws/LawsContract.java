package welrelix.ddzn.com.views.mainpager.study.laws;

import welrelix.ddzn.com.mvp.BaseConstract;

/**
 * 党纪法规
 */
public class LawsContract extends BaseConstract {
}
