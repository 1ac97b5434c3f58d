/*
 * Builds a multipart form POST holding the caller's map as AES-encrypted JSON in field s, two
 * fixed plain fields and one image/png part per path. It sends the POST asynchronously with its
 * own OkHttp client and reports the outcome to the attached view on the UI thread. The progress
 * dialog is shown before the request is built and cancelled on a network failure or a 200 reply.
 * Every HTTP reply reaches the view as success with flag 1 and the status code as text, while a
 * network failure goes to fail(0).
 */
package welrelix.ddzn.com.views.mainpager.sun.lesson.fabu;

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

public class FabuPresenter extends BasePresenterImpl<FabuContract.View> implements FabuContract.Presenter {
    private OkHttpClient mOk;


    public FabuPresenter() {
        mOk = new OkHttpClient();
    }

    /**
     * Left empty: the upload callback below talks to mView directly instead of going through this
     * hook.
     */
    @Override
    public void success(String result, int flag) {

    }

    @Override
    public void exception(Exception e, int flag) {

    }

    /**
     * Every uploaded file is labelled image/png whatever its real format, since the part type is
     * never taken from the file.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");


    @Override
    public void uploadTupian(HashMap<String, String> map, List<String> paths, final Dialog dialog) {
        // A null dialog is allowed; each dialog call in this method is guarded the same way.
        if (dialog != null) {
            dialog.show();
        }
        OkHttpClient client;
        MultipartBuilder builder1;
        client = new OkHttpClient();
        builder1 = new MultipartBuilder()
                .type(MultipartBuilder.FORM);

        // The server sees the map's pairs only as one encrypted JSON string under s, next to the
        // plain deviceType and versionCode fields.
        JSONObject jsonObject = new JSONObject(map);
        String s = AESUtils.encrypt(jsonObject.toString());
        builder1.addFormDataPart("s", s);
        builder1.addFormDataPart("deviceType", "android");
        builder1.addFormDataPart("versionCode", "2.5.3");
        Log.d("s", "uploadImg: " + s);
        // With a null or empty list the form is still sent, just without any upload parts.
        if (paths != null && paths.size() > 0) {
            for (String path : paths) {
                // An exception while adding one part is printed and that path is skipped, so the
                // loop goes on with the remaining paths.
                try {
                    Log.d("path", "updateInfor: " + path);
                    // All files share the field name upload, each carrying its own file name, so
                    // the server receives them as repeated parts.
                    builder1.addFormDataPart("upload", new File(path).getName(), RequestBody.create(MEDIA_TYPE_PNG, new File(path)));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
        RequestBody requestBody = builder1.build();


        Request request = new Request.Builder().url("http://api.partyapp.example:8038/ggfj/meeting/addMeeting.do").post(requestBody).build();

        // enqueue returns at once and OkHttp calls back on a background thread, which is why every
        // dialog and view update below is posted with runOnUIThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.cancel();
                        }
                        if (mView != null) {
                            mView.fail(0);
                        }
                    }
                });
            }

            @Override
            public void onResponse(final Response response) {
                // The three checks split status codes into 200, 404 and everything else, so
                // exactly one report is posted per reply.
                if (response.code() == 200) {
                    if (mView != null) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.success("200", 1);
                            }
                        });
                    }

                    if (dialog != null) {
                        dialog.cancel();
                    }
                }
                // For example a 500 reply reaches the view as success("500", 1).
                if (response.code() != 200 && response.code() != 404) {
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.success(response.code() + "", 1);
                        }
                    });
                }

                if (response.code() == 404) {
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.success("404", 1);

                        }
                    });
                }

            }
        });


    }
}
