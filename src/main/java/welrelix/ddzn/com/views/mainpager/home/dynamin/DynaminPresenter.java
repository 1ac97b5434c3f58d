/*
 * Hands each network result or failure, together with its flag, directly to the attached view's
 * onSuccess or onException.
 */
package welrelix.ddzn.com.views.mainpager.home.dynamin;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class DynaminPresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {

    @Override
    public void success(final String result, final int flag) {
        mView.onSuccess(result, flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e, flag);
    }
}
