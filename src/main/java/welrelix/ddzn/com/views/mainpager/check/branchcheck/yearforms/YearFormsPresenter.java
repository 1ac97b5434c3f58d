/*
 * Forwards each network result and each failure, with its request flag unchanged, to the attached
 * view's onSuccess or onException.
 */
package welrelix.ddzn.com.views.mainpager.check.branchcheck.yearforms;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class YearFormsPresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter{
    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result,flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e,flag);
    }
}
