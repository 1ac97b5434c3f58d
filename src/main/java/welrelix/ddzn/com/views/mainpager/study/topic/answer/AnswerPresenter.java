/*
 * Relays network outcomes to the bound view unchanged. A success passes its content string to
 * onSuccess and a failure passes its exception to onException, each with its request code.
 */
package welrelix.ddzn.com.views.mainpager.study.topic.answer;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class AnswerPresenter extends BasePresenterImpl<BaseConstract.View>
        implements BaseConstract.Presenter {
    @Override
    public void success(String content, int flag) {
        mView.onSuccess(content, flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e, flag);
    }
}
