/*
 * Passes each success or exception reported to it straight to the attached view, keeping the
 * request flag unchanged.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.quarterceping;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class QuartercepingPresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {
    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result,flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e,flag);

    }
}
