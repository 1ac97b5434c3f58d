/*
 * Passes each request outcome, with its flag unchanged, to the attached view's onSuccess or
 * onException, so the activity does all parsing.
 */
package welrelix.ddzn.com.views.mainpager.manager.orgsetting.orgdetails;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class OrgDetailsPresenter  extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {


    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result, flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e, flag);
    }
}
