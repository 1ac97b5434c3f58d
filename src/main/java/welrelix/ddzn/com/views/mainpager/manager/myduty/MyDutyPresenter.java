/*
 * Relays network results to the bound view: success and exception pass the result or exception,
 * with the request flag unchanged, to mView's onSuccess and onException.
 */
package welrelix.ddzn.com.views.mainpager.manager.myduty;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class MyDutyPresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {
    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result,flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e,flag);
    }


}
