package welrelix.ddzn.com.views.mainpager.sun.entertainment.experience;

import welrelix.ddzn.com.mvp.BaseConstract;

/**
 * 功能描述：登记经验
 */

public class ExperienceContract extends BaseConstract{
}
