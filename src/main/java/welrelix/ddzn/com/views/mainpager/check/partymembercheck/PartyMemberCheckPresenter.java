/*
 * Passes each network result or failure to the view with its flag unchanged, so the activity's
 * flag switch decides how the reply is handled.
 */
package welrelix.ddzn.com.views.mainpager.check.partymembercheck;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class PartyMemberCheckPresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {

    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result, flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e, flag);
    }
}
