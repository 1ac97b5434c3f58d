/*
 * Passes every network result and exception straight to the bound view, keeping the request flag
 * so the view can tell the replies apart.
 */
package welrelix.ddzn.com.views.mainpager.sun.service;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class ServicePresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {
    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result, flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e, flag);
    }
}
