/*
 * Passes network outcomes from the base presenter straight to the attached view, keeping each
 * request's flag so the view can tell requests apart.
 */
package welrelix.ddzn.com.views.mainpager.study.knowladge;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class KnowLadgePresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {
    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result, flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e, flag);
    }
}
