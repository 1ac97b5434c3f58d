/*
 * Subclasses BaseConstract without adding any members.
 */
package welrelix.ddzn.com.views.mainpager.study.notes.addnote;

import welrelix.ddzn.com.mvp.BaseConstract;

public class AddNoteContract  extends BaseConstract{
}
