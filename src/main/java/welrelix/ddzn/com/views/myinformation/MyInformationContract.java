/*
 * Empty subclass of BaseConstract that adds no members of its own.
 */
package welrelix.ddzn.com.views.myinformation;

import welrelix.ddzn.com.mvp.BaseConstract;

public class MyInformationContract extends BaseConstract {

}
