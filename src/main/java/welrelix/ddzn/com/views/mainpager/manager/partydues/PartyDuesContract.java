/*
 * Declares no members of its own, so the party dues screen uses BaseConstract's View and Presenter
 * types directly.
 */
package welrelix.ddzn.com.views.mainpager.manager.partydues;

import welrelix.ddzn.com.mvp.BaseConstract;

public class PartyDuesContract extends BaseConstract {
}
