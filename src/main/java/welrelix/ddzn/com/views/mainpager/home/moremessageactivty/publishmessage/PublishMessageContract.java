/*
 * Adds nothing to BaseConstract; this screen uses BaseConstract's view and presenter types
 * directly.
 */
package welrelix.ddzn.com.views.mainpager.home.moremessageactivty.publishmessage;

import welrelix.ddzn.com.mvp.BaseConstract;

public class PublishMessageContract extends BaseConstract {
}
