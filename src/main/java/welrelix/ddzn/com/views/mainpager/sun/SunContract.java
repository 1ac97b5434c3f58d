/*
 * Adds nothing to BaseConstract; SunFragment and SunPresenter use BaseConstract's types directly.
 */
package welrelix.ddzn.com.views.mainpager.sun;

import welrelix.ddzn.com.mvp.BaseConstract;

public class SunContract extends BaseConstract {
}
