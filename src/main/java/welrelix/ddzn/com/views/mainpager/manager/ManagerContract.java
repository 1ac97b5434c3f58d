/*
 * Reuses the shared base contract's presenter and view types and adds nothing of its own.
 */
package welrelix.ddzn.com.views.mainpager.manager;

import welrelix.ddzn.com.mvp.BaseConstract;

public class ManagerContract extends BaseConstract {
}
