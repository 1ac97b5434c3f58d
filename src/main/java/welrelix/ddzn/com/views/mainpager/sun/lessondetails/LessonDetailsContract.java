/*
 * Empty BaseConstract subclass; the lesson detail classes use BaseConstract's View and Presenter
 * directly.
 */
package welrelix.ddzn.com.views.mainpager.sun.lessondetails;

import welrelix.ddzn.com.mvp.BaseConstract;

public class LessonDetailsContract extends BaseConstract {
}
