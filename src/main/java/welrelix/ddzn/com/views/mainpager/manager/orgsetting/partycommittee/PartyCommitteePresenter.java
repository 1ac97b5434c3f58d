/*
 * Passes each request outcome, with its flag unchanged, to the attached view's onSuccess or
 * onException, where the activity does all parsing.
 */
package welrelix.ddzn.com.views.mainpager.manager.orgsetting.partycommittee;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class PartyCommitteePresenter  extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {
    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result, flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e, flag);
    }
}
