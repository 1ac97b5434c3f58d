/*
 * Relays request outcomes to the attached view: success and exception pass the result or error,
 * with its flag unchanged, to onSuccess and onException.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.quarterceping.cepingothers;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class CepingothersPresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {
    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result,flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e,flag);
    }
}
