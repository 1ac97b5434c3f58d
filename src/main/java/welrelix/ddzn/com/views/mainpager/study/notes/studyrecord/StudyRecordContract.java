/*
 * Declares an empty contract for the study record screen, adding nothing to BaseConstract.
 */
package welrelix.ddzn.com.views.mainpager.study.notes.studyrecord;

import welrelix.ddzn.com.mvp.BaseConstract;

public class StudyRecordContract extends BaseConstract
{
}
