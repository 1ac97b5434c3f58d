/*
 * Adds nothing to BaseConstract; it declares no members of its own.
 */
package welrelix.ddzn.com.views.mainpager.sun.entertainment;

import welrelix.ddzn.com.mvp.BaseConstract;

public class EntertainmentContract extends BaseConstract {

}
