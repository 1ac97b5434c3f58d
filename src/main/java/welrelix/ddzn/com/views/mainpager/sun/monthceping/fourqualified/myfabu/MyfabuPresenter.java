/*
 * Passes each network reply or exception straight to the attached view with its flag, which
 * MyfabuActivity uses to tell the type list from a publish.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.fourqualified.myfabu;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class MyfabuPresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {

    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result, flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e, flag);
    }
}
