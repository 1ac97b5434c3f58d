/*
 * Presenter for this screen, forwarding each success or exception result, together with its flag,
 * unchanged to the attached view.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.zuzhipingjia;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class ZuzhipingjiaPresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {
@Override
public void success(String result, int flag) {
    mView.onSuccess(result,flag);
}

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e,flag);
    }
}
