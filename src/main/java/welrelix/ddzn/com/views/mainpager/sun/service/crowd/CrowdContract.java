/*
 * Empty subclass of BaseConstract that adds nothing to the base contract.
 */
package welrelix.ddzn.com.views.mainpager.sun.service.crowd;

import welrelix.ddzn.com.mvp.BaseConstract;

public class CrowdContract extends BaseConstract {

}
