/*
 * Adds nothing to BaseConstract, whose View and Presenter the screen uses.
 */
package welrelix.ddzn.com.views.mainpager.sun.lesson.order.chooseperson;

import welrelix.ddzn.com.mvp.BaseConstract;

public class ChoosepersonContract extends BaseConstract {
    //此处最好分别写view 和presenter 方便后面修改
}
