/*
 * Submits a new post as a multipart form over OkHttp and reports the outcome to the view. The
 * field map is turned into JSON, encrypted with AESUtils and sent as field "s", along with device
 * and version fields and one "upload" file part per image path. The call is asynchronous, so each
 * result is posted to the UI thread as mView.success with "200", "404" or "500" and flag 1. A
 * network failure is reported as "404", the same as an HTTP 404, and any other status code
 * produces no callback.
 */
package welrelix.ddzn.com.views.mainpager.home.sendinnermost;

import android.app.Dialog;
import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import welrelix.ddzn.com.mvp.BasePresenterImpl;
import welrelix.ddzn.com.utils.AESUtils;
import welrelix.ddzn.com.utils.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SendInnermostPresenter extends BasePresenterImpl<SendInnermostContract.View> implements SendInnermostContract.Presenter {

    /**
     * These base overrides stay empty because getdetail reports straight to mView.
     */
    @Override
    public void success(String t, int type) {

    }

    @Override
    public void exception(Exception ex, int type) {

    }

    @Override
    public void getdetail(HashMap<String, String> map, List<String> imglist,Dialog dialog) {
        // The dialog is shown here and cancelled in both the failure and the response callbacks.
        if (dialog != null) {
            dialog.show();
        }
        OkHttpClient client = new OkHttpClient();
        MultipartBuilder mBuilder = new MultipartBuilder()
                .type(MultipartBuilder.FORM);
        JSONObject json = new JSONObject(map);
        String s = AESUtils.encrypt(json.toString());
        mBuilder.addFormDataPart("s",s);
        mBuilder.addFormDataPart("deviceType", "android");
        mBuilder.addFormDataPart("versionCode", "2.5.3");
        Log.d("s", "uploadImg: "+s);
        // A path whose part throws while being built is printed and skipped, and the request is
        // still sent with the remaining parts.
        if (imglist != null && imglist.size() > 0) {
            for (String path : imglist) {
                try {
                    Log.d("path", "updateInfor: " + path);
                    // Every image reuses the field name "upload", and each part's file name is the
                    // last segment of its path.
                    mBuilder.addFormDataPart("upload", new File(path).getName(), RequestBody.create(MediaType.parse("image/png"), new File(path)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        RequestBody requestBody = mBuilder.build();
        Request request = new Request.Builder()
                .url("http://www.server.example:8038/ggfj/news/addNews.do")
                .post(requestBody)
                .build();
        // enqueue runs the callbacks on OkHttp's worker thread, which is why each view update goes
        // through runOnUIThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                if (mView != null) {
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.success("404",1);
                        }
                    });
                }
                if (dialog!=null){
                    dialog.cancel();
                }
            }
            @Override
            public void onResponse(Response response) {
                // The dialog is cancelled after the 200 check and before the 500 and 404 checks,
                // so it closes for every status code.
                if (response.code()==200){
                    if (mView != null) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.success("200",1);
                            }
                        });
                    }
                }
                if (dialog!=null){
                    dialog.cancel();
                }
                if (response.code()==500){
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.success("500",1);
                        }
                    });
                }
                if (response.code()==404){
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.success("404",1);
                        }
                    });
                }
            }
        });
    }
}
