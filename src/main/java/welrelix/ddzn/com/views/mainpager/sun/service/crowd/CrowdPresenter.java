/*
 * Forwards each network result or exception unchanged to the bound view, flag included, so
 * onSuccess can branch on which request replied.
 */
package welrelix.ddzn.com.views.mainpager.sun.service.crowd;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class CrowdPresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {
    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result, flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e, flag);
    }
}
