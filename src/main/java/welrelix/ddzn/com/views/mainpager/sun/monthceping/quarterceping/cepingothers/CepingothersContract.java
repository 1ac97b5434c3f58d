/*
 * Empty subclass of BaseConstract that holds this screen's contract.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.quarterceping.cepingothers;

import welrelix.ddzn.com.mvp.BaseConstract;

public class CepingothersContract extends BaseConstract{
}
