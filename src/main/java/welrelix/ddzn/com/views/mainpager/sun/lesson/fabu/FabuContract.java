/*
 * Two-way contract for the meeting-record screen: the view receives success or fail, and the
 * presenter uploads a parameter map, image paths and a progress dialog.
 */
package welrelix.ddzn.com.views.mainpager.sun.lesson.fabu;

import android.app.Dialog;

import welrelix.ddzn.com.mvp.BasePresenter;
import welrelix.ddzn.com.mvp.BaseView;

import java.util.HashMap;
import java.util.List;

public class FabuContract {

    interface View extends BaseView {
        void success(String message,int flag);
        void fail(int flag);
    }

    interface Presenter extends BasePresenter<View> {
        void uploadTupian(HashMap<String, String> params, List<String> path,Dialog progressDialog);
    }
}
