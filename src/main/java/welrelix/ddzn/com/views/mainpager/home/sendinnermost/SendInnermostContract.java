/*
 * Declares the view callback and the presenter call that the send-post screen and its presenter
 * use to talk to each other.
 */
package welrelix.ddzn.com.views.mainpager.home.sendinnermost;

import android.app.Dialog;

import welrelix.ddzn.com.mvp.BasePresenter;
import welrelix.ddzn.com.mvp.BaseView;

import java.util.HashMap;
import java.util.List;

public class SendInnermostContract {

    interface View extends BaseView {

        void success(String t, int type);
    }

    interface Presenter extends BasePresenter<View> {
        void getdetail(HashMap<String, String> map, List<String> imglist,Dialog mProgressDialog);
    }
}
