package welrelix.ddzn.com.views.mainpager.sun.entertainment.message;

import welrelix.ddzn.com.mvp.BaseConstract;

/**
 * 功能描述：登记书记寄语
 */

public class MessageContract extends BaseConstract{
}
