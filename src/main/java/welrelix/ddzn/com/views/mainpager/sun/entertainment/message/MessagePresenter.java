/*
 * Forwards every network result and exception, with its flag, to the attached view's onSuccess or
 * onException.
 */
package welrelix.ddzn.com.views.mainpager.sun.entertainment.message;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class MessagePresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter{

    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result, flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e, flag);
    }
}
