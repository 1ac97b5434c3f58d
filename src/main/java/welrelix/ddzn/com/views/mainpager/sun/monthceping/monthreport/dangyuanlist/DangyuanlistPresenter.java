/*
 * Presenter for the member list. It forwards every success and exception callback, with its
 * request flag, unchanged to the view's onSuccess and onException.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.dangyuanlist;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class DangyuanlistPresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {


    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result, flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e, flag);
    }
}
