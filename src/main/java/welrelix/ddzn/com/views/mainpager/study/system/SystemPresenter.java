/*
 * Passes network results to the view. success and exception hand the raw response string or the
 * exception, together with the request's flag, unchanged to the attached view's onSuccess or
 * onException.
 */
package welrelix.ddzn.com.views.mainpager.study.system;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class SystemPresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {

    @Override
    public void success(String result, int flag) {
        // mView is expected to be attached at this point.
        mView.onSuccess(result, flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e, flag);
    }
}
