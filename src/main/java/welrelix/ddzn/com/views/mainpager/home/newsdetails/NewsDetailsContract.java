/*
 * Declares the view's success and exception callbacks, each carrying the request flag, and a
 * presenter bound to that view that adds no methods.
 */
package welrelix.ddzn.com.views.mainpager.home.newsdetails;

import welrelix.ddzn.com.mvp.BasePresenter;
import welrelix.ddzn.com.mvp.BaseView;

public class NewsDetailsContract{
    interface View extends BaseView {
        void onSuccess(String result, int flag);

        void onException(Exception e, int flag);
    }
    interface Presenter extends BasePresenter<View> {

    }
}
