/*
 * Declares nothing beyond what BaseConstract already provides.
 */
package welrelix.ddzn.com.views.mainpager.study.notes.notedetail;

import welrelix.ddzn.com.mvp.BaseConstract;

public class NoteDetailContract extends BaseConstract{
}
