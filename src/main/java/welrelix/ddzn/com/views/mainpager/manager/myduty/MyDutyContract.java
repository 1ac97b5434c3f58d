/*
 * Declares the duty screen's contract as an empty subclass of BaseConstract.
 */
package welrelix.ddzn.com.views.mainpager.manager.myduty;

import welrelix.ddzn.com.mvp.BaseConstract;

public class MyDutyContract  extends BaseConstract {

}
