/*
 * Empty subclass of BaseConstract; the About screen uses BaseConstract's types directly.
 */
package welrelix.ddzn.com.views.myinformation.setting.about;

import welrelix.ddzn.com.mvp.BaseConstract;

public class AboutContract extends BaseConstract{
}
