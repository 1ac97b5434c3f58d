/*
 * Forwards each success or exception callback to mView's onSuccess or onException with the same
 * result and flag, leaving all handling to the activity.
 */
package welrelix.ddzn.com.views.mainpager.study.notes;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class NotesPresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {
    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result,flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e,flag);
    }
}
