/*
 * Relays network outcomes to the view: success and exception pass the result or exception and the
 * request flag unchanged to mView's onSuccess or onException.
 */
package welrelix.ddzn.com.views.mainpager.home.moremessageactivty.publishmessage;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class PublishMessagePresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {
    @Override
    public void success(String result,int flag) {
        mView.onSuccess(result,flag);
    }

    @Override
    public void exception(Exception exception,int flag) {
        mView.onException(exception,flag);
    }
}
