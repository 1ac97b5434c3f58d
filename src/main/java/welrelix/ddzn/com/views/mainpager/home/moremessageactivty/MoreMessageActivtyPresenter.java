/*
 * Forwards network results from the base presenter to the attached view unchanged. The request
 * flag is passed along so the view can tell which request answered.
 */
package welrelix.ddzn.com.views.mainpager.home.moremessageactivty;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class MoreMessageActivtyPresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {

    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result, flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e, flag);
    }
}
