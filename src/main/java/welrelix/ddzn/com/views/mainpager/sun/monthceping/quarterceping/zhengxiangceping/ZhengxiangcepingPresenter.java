/*
 * Relays each request result or exception unchanged to the attached view, passing the flag through
 * so the view can tell its two requests apart.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.quarterceping.zhengxiangceping;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class ZhengxiangcepingPresenter extends BasePresenterImpl<BaseConstract.View>
        implements BaseConstract.Presenter{
    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result, flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e, flag);
    }
}
