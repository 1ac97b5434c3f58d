/*
 * Relays network results to the bound view, passing each result or exception with its flag
 * unchanged to mView, so OrgSettingFragment can tell the counts reply (2) from the list reply (1).
 */
package welrelix.ddzn.com.views.mainpager.manager.orgsetting;

import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.BasePresenterImpl;

public class OrgSettingPresenter extends BasePresenterImpl<BaseConstract.View> implements BaseConstract.Presenter {
    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result,flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e,flag);
    }


}
