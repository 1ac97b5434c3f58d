/*
 * Empty subclass of BaseConstract; the settings screen uses BaseConstract's types directly.
 */
package welrelix.ddzn.com.views.myinformation.setting;

import welrelix.ddzn.com.mvp.BaseConstract;

public class SettingContract extends BaseConstract{
}
