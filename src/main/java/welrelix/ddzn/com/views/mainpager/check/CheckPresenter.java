/*
 * Presenter for the check page that hands each result or exception, flag included, straight to the
 * view's onSuccess or onException.
 */
package welrelix.ddzn.com.views.mainpager.check;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class CheckPresenter extends BasePresenterImpl<BaseConstract.View>
		implements BaseConstract.Presenter {
	@Override
	public void success(String result, int flag) {
		mView.onSuccess(result, flag);
	}

	@Override
	public void exception(Exception e, int flag) {
		mView.onException(e, flag);
	}
}
