/*
 * Defines the review screen's two sides: the view gets either a raw response string with a flag,
 * or a failure code, and the presenter fetches a page or uploads fields with file paths.
 */
package welrelix.ddzn.com.views.mainpager.sun.entertainment.review;

import android.app.Dialog;

import welrelix.ddzn.com.mvp.BasePresenter;
import welrelix.ddzn.com.mvp.BaseView;

import java.util.HashMap;
import java.util.List;

public class ReviewContract {

    interface View extends BaseView {
        void success(String results, int flag);

        void fail(int flag);

    }

    interface Presenter extends BasePresenter<View> {
        void getData(HashMap<String, String> map, Dialog progressDialog);
        void getdetail(HashMap<String,String> map, List<String> list, Dialog dialog);

    }
}
