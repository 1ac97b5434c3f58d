/*
 * Forwards each success or exception callback to mView's onSuccess or onException with the same
 * result and flag, so the activity chooses its handling by flag.
 */
package welrelix.ddzn.com.views.mainpager.study.netschool;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class NetSchoolPresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {
    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result,flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e,flag);
    }
}
