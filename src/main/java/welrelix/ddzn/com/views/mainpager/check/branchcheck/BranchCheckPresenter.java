/*
 * Relays network outcomes to the bound view. success and exception pass the result or the error,
 * together with its request flag, straight to onSuccess and onException.
 */
package welrelix.ddzn.com.views.mainpager.check.branchcheck;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class BranchCheckPresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter{

    @Override
    public void success(String result,int flag) {
        mView.onSuccess(result,flag);
    }

    @Override
    public void exception(Exception e,int flag) {
        mView.onException(e,flag);
    }
}
