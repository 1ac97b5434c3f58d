/*
 * Adds nothing to BaseConstract, whose View and Presenter types are used directly.
 */
package welrelix.ddzn.com.views.mainpager.sun.mettinglessondetail;

import welrelix.ddzn.com.mvp.BaseConstract;

public class MettingLessonDetailContract extends BaseConstract {
}
