/*
 * Declares the organisation screen's contract as an empty subclass of BaseConstract.
 */
package welrelix.ddzn.com.views.mainpager.manager.orgsetting;

import welrelix.ddzn.com.mvp.BaseConstract;

public class OrgSettingContract  extends BaseConstract {

}
