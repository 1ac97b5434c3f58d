/*
 * Passes each network result or exception, with its request flag, straight to the attached view's
 * onSuccess or onException.
 */
package welrelix.ddzn.com.views.mainpager.sun.entertainment.experience;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class ExperiencePresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter{

    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result, flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e, flag);
    }
}
