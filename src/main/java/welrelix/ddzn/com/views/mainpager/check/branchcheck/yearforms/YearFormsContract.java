/*
 * Adds nothing to the base contract; the screen uses its types directly.
 */
package welrelix.ddzn.com.views.mainpager.check.branchcheck.yearforms;

import welrelix.ddzn.com.mvp.BaseConstract;

public class YearFormsContract extends BaseConstract {
}
