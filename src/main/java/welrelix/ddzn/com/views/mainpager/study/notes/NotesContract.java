/*
 * Empty subclass of BaseConstract; adds no members to it.
 */
package welrelix.ddzn.com.views.mainpager.study.notes;

import welrelix.ddzn.com.mvp.BaseConstract;

public class NotesContract extends BaseConstract {
}
