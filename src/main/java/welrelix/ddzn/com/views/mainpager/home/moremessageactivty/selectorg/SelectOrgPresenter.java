/*
 * Passes network results from BasePresenterImpl straight to the attached view, with the result
 * string or exception and the request flag unchanged.
 */
package welrelix.ddzn.com.views.mainpager.home.moremessageactivty.selectorg;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class SelectOrgPresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {
    @Override
    public void success(String result, int flag) {
        // mView is the view held by the base presenter, and the flag is the one the activity
        // passed to getNetData.
        mView.onSuccess(result, flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e, flag);
    }
}
