/*
 * Declares this screen's contract by inheriting the base contract unchanged.
 */
package welrelix.ddzn.com.views.mainpager.study.knowladge;

import welrelix.ddzn.com.mvp.BaseConstract;

public class KnowLadgeContract extends BaseConstract {
}
