/*
 * Forwards success results and exceptions to the attached view unchanged, passing the request flag
 * along so the view can tell requests apart.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class MonthreportPresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {
    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result,flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e,flag);
    }
}
