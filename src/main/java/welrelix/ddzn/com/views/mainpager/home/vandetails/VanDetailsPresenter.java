/*
 * Hands each network result or exception from the base presenter straight to the attached view,
 * flag included, so only the activity decides what each flag means.
 */
package welrelix.ddzn.com.views.mainpager.home.vandetails;

import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class VanDetailsPresenter extends BasePresenterImpl<VanDetailsContract.View> implements VanDetailsContract.Presenter {
    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result, flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e, flag);
    }
}
