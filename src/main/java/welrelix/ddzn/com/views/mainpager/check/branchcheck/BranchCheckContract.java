/*
 * Reuses BaseConstract's view and presenter contracts unchanged for this screen.
 */
package welrelix.ddzn.com.views.mainpager.check.branchcheck;

import welrelix.ddzn.com.mvp.BaseConstract;

public class BranchCheckContract extends BaseConstract {
}
