/*
 * An empty subclass that adds nothing to BaseConstract.
 */
package welrelix.ddzn.com.views.mainpager.check.partymembercheck;

import welrelix.ddzn.com.mvp.BaseConstract;

public class PartyMemberCheckContract extends BaseConstract{
                                     
}
