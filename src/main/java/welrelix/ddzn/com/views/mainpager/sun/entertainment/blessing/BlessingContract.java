/*
 * Adds nothing to BaseConstract and declares no members.
 */
package welrelix.ddzn.com.views.mainpager.sun.entertainment.blessing;

import welrelix.ddzn.com.mvp.BaseConstract;

public class BlessingContract extends BaseConstract {

}
