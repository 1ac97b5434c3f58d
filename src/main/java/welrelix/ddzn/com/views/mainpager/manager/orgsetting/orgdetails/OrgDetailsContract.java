/*
 * Empty subclass of BaseConstract; this screen uses BaseConstract's types directly.
 */
package welrelix.ddzn.com.views.mainpager.manager.orgsetting.orgdetails;

import welrelix.ddzn.com.mvp.BaseConstract;

public class OrgDetailsContract extends BaseConstract {
}
