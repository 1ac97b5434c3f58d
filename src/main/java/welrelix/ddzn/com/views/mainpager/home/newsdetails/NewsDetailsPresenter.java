/*
 * Forwards each request's result or exception, together with its flag, to the attached
 * NewsDetailsContract.View, without parsing it here.
 */
package welrelix.ddzn.com.views.mainpager.home.newsdetails;

import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class NewsDetailsPresenter extends BasePresenterImpl<NewsDetailsContract.View> implements NewsDetailsContract.Presenter {
    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result, flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e, flag);
    }
}
