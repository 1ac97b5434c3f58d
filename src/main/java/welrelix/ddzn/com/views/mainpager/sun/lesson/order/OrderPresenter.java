/*
 * Sends a multipart upload: the caller's map as AES-encrypted JSON in field s, two fixed plain
 * fields and one image/png part per path, posted asynchronously to the address in mUrl. Every
 * outcome is tagged with flag 4. An HTTP reply of any status goes to the view's onSuccess with the
 * status code as text, a network failure goes to onException, and the dialog, if given, is
 * cancelled on the UI thread together with the report. getdetail never shows the dialog itself.
 * success and exception just forward to the matching view methods.
 */
package welrelix.ddzn.com.views.mainpager.sun.lesson.order;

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

public class OrderPresenter extends BasePresenterImpl<OrderContract.View> implements OrderContract.Presenter {
    /**
     * Set once in the constructor and used as the target of every getdetail call.
     */
    private String mUrl;
    public OrderPresenter() {
        mUrl = "http://api.partyapp.example:8038/ggfj/meeting/addMeeting.do";
    }

    /**
     * Forwards unchanged; there is no null check, so a view must be attached when this runs.
     */
    @Override
    public void success(String result, int flag) {
        mView.onSuccess(result,flag);
    }

    @Override
    public void exception(Exception e, int flag) {
        mView.onException(e,flag);

    }

    @Override
    public void getdetail(HashMap<String, String> map, List<String> paths, final Dialog dialog) {
        OkHttpClient client;
        MultipartBuilder builder1;
        // The media type is parsed on each call, and every part is labelled image/png regardless
        // of the file's real format.
        MediaType MEDIA_TYPE_PNG;
        client = new OkHttpClient();
        MEDIA_TYPE_PNG = MediaType.parse("image/png");
        builder1 = new MultipartBuilder()
                .type(MultipartBuilder.FORM);

        JSONObject jsonObject = new JSONObject(map);
        String s = AESUtils.encrypt(jsonObject.toString());
        builder1.addFormDataPart("s", s);
        builder1.addFormDataPart("deviceType", "android");
        builder1.addFormDataPart("versionCode", "2.5.3");
        Log.d("s", "uploadImg: " + s);
        // A null or empty list still sends the form, only without upload parts.
        if (paths != null && paths.size() > 0) {
            for (String path : paths) {
                // A failure while adding one file is printed and that path is skipped; the other
                // paths are still attached under the shared field name upload.
                try {
                    Log.d("path", "updateInfor: " + path);
                    builder1.addFormDataPart("upload", new File(path).getName(), RequestBody.create(MEDIA_TYPE_PNG, new File(path)));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
        RequestBody requestBody = builder1.build();


        Request request = new Request.Builder().url(mUrl).post(requestBody).build();
        // OkHttp delivers these callbacks on a background thread, so each dialog or view update is
        // posted to the UI thread first.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, final IOException e) {
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.cancel();
                        }
                        if (mView != null) {
                            // Flag 4 lets the view tell this request apart from its other calls.
                            mView.onException(e, 4);
                        }
                    }
                });
            }

            @Override
            public void onResponse(final Response response) {

                // The three checks split codes into 200, 404 and the rest, so each reply posts
                // exactly one report.
                if (response.code() == 200) {
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // In this branch the dialog is cancelled only when a view is attached.
                            if (mView != null) {
                                mView.onSuccess("200", 4);
                                if (dialog != null) {
                                    dialog.cancel();
                                }
                            }
                        }
                    });
                }
                // For example a 500 reply arrives as onSuccess("500", 4), the same callback a 200
                // uses, so the view must inspect the text.
                if (response.code() != 200 && response.code() != 404) {
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null) {
                                dialog.cancel();
                            }
                            mView.onSuccess(response.code() + "", 4);
                        }
                    });
                }

                if (response.code() == 404) {
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null) {
                                dialog.cancel();
                            }
                            mView.onSuccess("404", 4);

                        }
                    });
                }

            }
        });
    }
}
