/*
 * Empty contract; the chat screen uses BaseConstract types directly.
 */
package welrelix.ddzn.com.views.mainpager.sun.lesson.chat;

import welrelix.ddzn.com.mvp.BaseConstract;

public class ChatContract extends BaseConstract {

}
