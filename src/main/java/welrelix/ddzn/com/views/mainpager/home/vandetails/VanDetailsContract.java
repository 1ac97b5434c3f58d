/*
 * Ties the details screen's presenter type to its view type; the view receives each reply or
 * exception along with the flag its request was sent with.
 */
package welrelix.ddzn.com.views.mainpager.home.vandetails;

import welrelix.ddzn.com.mvp.BasePresenter;
import welrelix.ddzn.com.mvp.BaseView;

public class VanDetailsContract {
    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {
        void onSuccess(String result, int flag);

        void onException(Exception e, int flag);
    }
}
