/*
 * Passes each network result and failure, with its request flag, straight back to the attached
 * view's onSuccess or onException without processing it.
 */
package welrelix.ddzn.com.views.mainpager.home;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class HomePresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {

    @Override
    public void success(final String result, final int flag) {
        mView.onSuccess(result, flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e, flag);
    }

}
