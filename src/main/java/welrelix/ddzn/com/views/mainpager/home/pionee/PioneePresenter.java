/*
 * Passes each network result or exception, with the flag given to getNetData, unchanged to the
 * attached PioneeActivity view for parsing.
 */
package welrelix.ddzn.com.views.mainpager.home.pionee;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class PioneePresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {
    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result, flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e, flag);
    }
}
