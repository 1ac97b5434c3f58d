/*
 * Forwards each network success and failure unchanged to the attached view, with the flag that
 * tells the view which request answered.
 */
package welrelix.ddzn.com.views.mainpager.sun;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class SunPresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {

    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result, flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e, flag);
    }
}
