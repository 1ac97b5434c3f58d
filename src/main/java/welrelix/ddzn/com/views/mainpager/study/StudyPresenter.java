/*
 * Passes each network result or exception straight to the view with its request flag unchanged, so
 * only the fragment decides what a flag means.
 */
package welrelix.ddzn.com.views.mainpager.study;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class StudyPresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {

    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result, flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e, flag);
    }

}
