/*
 * Empty subclass of BaseConstract; the welcome screen uses BaseConstract's types directly.
 */
package welrelix.ddzn.com.views.welcome;

import welrelix.ddzn.com.mvp.BaseConstract;

public class WelcomeContract extends BaseConstract{
}
