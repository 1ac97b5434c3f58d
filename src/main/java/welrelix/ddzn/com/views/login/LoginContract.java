/*
 * Declares a login-specific contract that adds nothing to BaseConstract.
 */
package welrelix.ddzn.com.views.login;

import welrelix.ddzn.com.mvp.BaseConstract;

public class LoginContract extends BaseConstract {
}
