/*
 * Empty subclass of the shared base contract; the member fragment uses BaseConstract directly.
 */
package welrelix.ddzn.com.views.mainpager.home.innermost.partymember;

import welrelix.ddzn.com.mvp.BaseConstract;

public class PartyMemberContract extends BaseConstract {
}
