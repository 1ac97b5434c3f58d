/*
 * Passes each result and exception, with its request flag, straight to the shared base contract's
 * view, adding no handling of its own between the network layer and the screen.
 */
package welrelix.ddzn.com.views.mainpager.manager;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class ManagerPresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {
    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result, flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e, flag);
    }
}
