/*
 * Empty subclass of BaseConstract; this screen uses BaseConstract's types directly.
 */
package welrelix.ddzn.com.views.mainpager.manager.orgsetting.partycommittee;

import welrelix.ddzn.com.mvp.BaseConstract;

public class PartyCommitteeContract extends BaseConstract {
}
