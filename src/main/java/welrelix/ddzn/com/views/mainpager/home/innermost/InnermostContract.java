/*
 * Empty presenter and view interfaces that type the outer screen against the MVP base contracts.
 */
package welrelix.ddzn.com.views.mainpager.home.innermost;

import welrelix.ddzn.com.mvp.BasePresenter;
import welrelix.ddzn.com.mvp.BaseView;

public class InnermostContract {
    interface Presenter extends BasePresenter<InnermostContract.View> {

    }

    interface View extends BaseView {

    }
}
