/*
 * Base presenter that holds one attached view and runs form requests for it. getNetData shows an
 * optional loading dialog and posts the parameters through OkHttpUtils. It decrypts the reply with
 * AESUtils and hands the text, or an exception, to the subclass's success or exception together
 * with the caller's flag. attachView must have run for results to be delivered, and detachView
 * makes later callbacks return without calling the subclass.
 */
package welrelix.ddzn.com.mvp;

import android.app.Dialog;
import android.util.Log;

import welrelix.ddzn.com.utils.AESUtils;
import welrelix.ddzn.com.utils.CommonUtils;
import welrelix.ddzn.com.utils.OkHttpUtils;

import java.util.HashMap;

public abstract class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {
    /**
     * Shared by both network callbacks; each checks it for null before calling the subclass.
     */
    protected V mView;

    /**
     * Receives the decrypted, non-empty reply text and the flag given to getNetData.
     */
    public abstract void success(String data, int type);

    /**
     * Receives the failure from the network layer, or the "no data in answer" exception, with the
     * same flag.
     */
    public abstract void exception(Exception e, int type);

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // After detach mView is null; getNetData then drops answers that arrive later.
        mView = null;
    }

    @Override
    public void getNetData(String url, HashMap<String, String> hashMap, final Dialog loadingdialog, final int flag) {
        //获取网络请求实例
        final OkHttpUtils instance = OkHttpUtils.getInstance();
        if (loadingdialog != null) {
            loadingdialog.show();
        }
        if (instance != null) {
            // The parameter map passes through CommonUtils.getMap before sending; the listener
            // captures the dialog and flag so each request reports with its own values.
            instance.sendComplexForm(url, CommonUtils.getMap(hashMap), new OkHttpUtils.OnGetJsonObjectListener() {
                @Override
                public void onResponse(String jsonObject) {
                    // A screen that is gone gets neither callback; a null body goes to onFail.
                    if (jsonObject != null && mView != null) {
                        Log.d("onResponse", "onResponse: " + jsonObject);
                        // Decryption only runs for a non-null body while a view is attached.
                        String decrypt = AESUtils.decrypt(jsonObject);
                        // An empty decrypted string is treated as no data: it goes to onFail too.
                        if (!decrypt.equals("")) {
                            //调用成功获取数据的回调方法
                            success(decrypt, flag);
                            // Cancelled after success returns, so the dialog still shows while the
                            // subclass handles the data.
                            if (loadingdialog != null) {
                                loadingdialog.cancel();
                            }
                            return;
                        }
                    }
                    // Reached for a null body, a detached view or an empty decrypted string; with
                    // a detached view, onFail returns at once.
                    onFail(new Exception("no data in answer"));
                }

                @Override
                public void onFail(Exception e) {
                    if (mView == null) {
                        return;
                    }
                    //调用获取数据失败的回调方法
                    exception(e, flag);
                    if (loadingdialog != null) {
                        loadingdialog.cancel();
                    }
                }
            });
        }
    }
}
