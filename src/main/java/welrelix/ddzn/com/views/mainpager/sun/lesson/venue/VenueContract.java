/*
 * Empty BaseConstract subclass; the venue classes use BaseConstract's View and Presenter directly.
 */
package welrelix.ddzn.com.views.mainpager.sun.lesson.venue;

import welrelix.ddzn.com.mvp.BaseConstract;

public class VenueContract extends BaseConstract {
}
