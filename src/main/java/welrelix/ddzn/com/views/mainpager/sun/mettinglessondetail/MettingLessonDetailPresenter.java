/*
 * Forwards network results from the base presenter straight to the view: success calls onSuccess
 * and exception calls onException, keeping the caller's flag so the view can tell its requests
 * apart.
 */
package welrelix.ddzn.com.views.mainpager.sun.mettinglessondetail;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class MettingLessonDetailPresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {
    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result,flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e,flag);
    }
}
