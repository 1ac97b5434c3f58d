/*
 * Empty subclass of BaseConstract that adds nothing to the base contract.
 */
package welrelix.ddzn.com.views.mainpager.sun.service;

import welrelix.ddzn.com.mvp.BaseConstract;

public class ServiceContract extends BaseConstract {

}
