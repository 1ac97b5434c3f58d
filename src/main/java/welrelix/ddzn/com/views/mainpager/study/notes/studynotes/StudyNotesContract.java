/*
 * Subclasses BaseConstract without adding any members of its own.
 */
package welrelix.ddzn.com.views.mainpager.study.notes.studynotes;

import welrelix.ddzn.com.mvp.BaseConstract;

public class StudyNotesContract extends BaseConstract{
}
