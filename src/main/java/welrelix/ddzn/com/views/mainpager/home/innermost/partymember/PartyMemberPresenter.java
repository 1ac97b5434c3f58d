/*
 * Presenter for the member list: it forwards each network success and exception, with its flag
 * unchanged, to the attached view's onSuccess and onException.
 */
package welrelix.ddzn.com.views.mainpager.home.innermost.partymember;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class PartyMemberPresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter{

    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result,flag);

    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e,flag);
    }
}
