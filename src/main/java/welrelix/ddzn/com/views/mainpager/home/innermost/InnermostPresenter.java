/*
 * Presenter for the outer screen; both network callbacks ignore their result and flag.
 */
package welrelix.ddzn.com.views.mainpager.home.innermost;

import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class InnermostPresenter extends BasePresenterImpl<InnermostContract.View> implements InnermostContract.Presenter{


    @Override
    public void success(String result, int flag) {

    }

    @Override
    public void exception(Exception e, int flag) {

    }
}
