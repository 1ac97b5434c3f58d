/*
 * Relays network results to the attached view. success and exception pass the response or error
 * straight to onSuccess and onException, keeping the request flag.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.pingjiaxuanze;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class PingjiaxuanzePresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {
    @Override
    public void success(String str, int flag) {
        mView.onSuccess(str,flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e,flag);
    }
}
