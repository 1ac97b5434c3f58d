/*
 * Gives the lesson screen a contract name; adds nothing to BaseConstract.
 */
package welrelix.ddzn.com.views.mainpager.sun.lesson;

import welrelix.ddzn.com.mvp.BaseConstract;

public class LessonContract extends BaseConstract {
}
