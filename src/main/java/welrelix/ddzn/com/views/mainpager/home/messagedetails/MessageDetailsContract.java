/*
 * Adds nothing to BaseConstract, whose view and presenter types this screen uses.
 */
package welrelix.ddzn.com.views.mainpager.home.messagedetails;

import welrelix.ddzn.com.mvp.BaseConstract;

public class MessageDetailsContract extends BaseConstract {
    /*已经集成，无需写任何代码*/
}
