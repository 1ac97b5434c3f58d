package welrelix.ddzn.com.views.mainpager.home.innermost.partyorg;

import welrelix.ddzn.com.mvp.BaseConstract;

/**
 * 功能:
 *      党组织 model接口和view
 */
public class PartyOrgContract extends BaseConstract {
    /*已经集成，无需写任何代码*/
}
