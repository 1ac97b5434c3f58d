/*
 * Relays success and exception callbacks straight to mView, passing the same flag so the view can
 * tell requests apart.
 */
package welrelix.ddzn.com.views.mainpager.sun.two;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

/*
* MVP逻辑处理
* */

public class TwoPresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {

    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result,flag);
    }


    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e,flag);
    }
}
