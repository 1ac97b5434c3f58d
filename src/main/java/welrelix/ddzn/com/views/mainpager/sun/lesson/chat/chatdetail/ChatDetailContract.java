/*
 * Empty contract; the detail screen uses BaseConstract types directly.
 */
package welrelix.ddzn.com.views.mainpager.sun.lesson.chat.chatdetail;

import welrelix.ddzn.com.mvp.BaseConstract;

public class ChatDetailContract extends BaseConstract {
}
