/*
 * Presenter contract: attach or detach a view, and send requests whose results carry the caller's
 * flag.
 */
package welrelix.ddzn.com.mvp;

import android.app.Dialog;

import java.util.HashMap;

public interface BasePresenter<V extends BaseView> {
    void attachView(V view);

    void detachView();

    void getNetData(String url, HashMap<String, String> hashMap, Dialog dialog, int flag);
}
