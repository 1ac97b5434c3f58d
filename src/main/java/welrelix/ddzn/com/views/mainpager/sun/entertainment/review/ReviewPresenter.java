/*
 * Sends the "同乐" upload as one multipart POST and fetches the middle list for the same screen.
 * getdetail turns the params map into JSON, encrypts it into the single "s" field, adds fixed
 * device and version fields and one "upload" part per file path. It then posts asynchronously and
 * reports the outcome to the attached view as success or fail with a code. getData posts through
 * the shared OkHttpUtils helper, decrypts the reply and hands it to the view with flag 1. Results
 * go straight to the view, so the presenter's own success and exception hooks stay empty.
 */
package welrelix.ddzn.com.views.mainpager.sun.entertainment.review;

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
import welrelix.ddzn.com.utils.OkHttpUtils;
import welrelix.ddzn.com.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 类的功能：同乐上传
 */

public class ReviewPresenter extends BasePresenterImpl<ReviewContract.View> implements ReviewContract.Presenter{

    /**
     * Built once in the constructor and reused by every getdetail call.
     */
    private OkHttpClient mOk;
    /**
     * Every file part gets this media type, whatever the file really holds.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType
            .parse("image/png");


    public ReviewPresenter () {
        mOk = new OkHttpClient();
    }

    /**
     * 同乐生活接口
     * @param params
     */
    @Override
    public void getdetail(HashMap<String, String> params, List<String> paths, Dialog mDialog) {
        // FORM makes the body multipart/form-data, so text fields and files travel as named parts.
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        // The params map is sent only as its encrypted JSON text in "s", not as separate fields.
        JSONObject jsonObject = new JSONObject(params);
        String data = AESUtils.encrypt(jsonObject.toString());
        builder.addFormDataPart("s", data);
        builder.addFormDataPart("deviceType", "android");
        builder.addFormDataPart("versionCode", "2.5.3");
        Log.d("s", "uploadImg: "+data);
        // An empty list sends only the three text fields; paths must not be null, since size() is
        // called on it.
        if (paths.size() > 0) {
            for (String s : paths) {
                // An exception while adding one file is printed and the loop goes on, so the other
                // files still upload.
                try {
                    Log.d("path", "updateInfor: " + s);
                    builder.addFormDataPart("upload",
                            new File(s).getName(),
                            RequestBody.create(MEDIA_TYPE_PNG, new File(s)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        RequestBody requestBody = builder.build();
        final Request request = new Request.Builder()
                .url("http://server.example:8038/ggfj/birthday/saveDYSC.do")
                .post(requestBody)
                .build();

        // enqueue returns at once, and the callbacks below run on OkHttp's background thread,
        // which is why the toast is posted to the UI thread.
        mOk.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A screen closed before the answer has no view left to tell.
                if (mView != null) {
                    // Code 0 marks a transport failure, as opposed to the HTTP statuses 500 and
                    // 404 passed below.
                    mView.fail(0);
                }
                return;
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Only 200, 500 and 404 reach the view; any other status, such as 403, produces no
                // callback.
                if(response.code() == 200){
                    if (mView != null){
                        mView.success("", 0);
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast("上传成功,审核中");
                            }
                        });
                    }
                }
                if (response.code() == 500 && mView != null){
                    mView.fail(500);
                }
                if (response.code() == 404 && mView != null){
                    mView.fail(404);
                }
            }
        });
    }

    /**
     * 获取中间列表数据
     * @param map
     * @param mProgressDialog
     */
    @Override
    public void getData(HashMap<String, String> map, final Dialog mProgressDialog) {
        // If no helper instance is returned, no request is sent and the view hears nothing.
        OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();
        if (okHttpUtils != null) {
            //用okhttp获取数据（传入 url, 参数， OnGetJsonObjectListener 接口）
            okHttpUtils.sendComplexForm("http://server.example:8038/ggfj/birthday/queryBirthdayByType.do", CommonUtils.getMap(map), new OkHttpUtils.OnGetJsonObjectListener() {
                @Override
                public void onResponse(String jsonObject) {
                    if (jsonObject != null) {
                        Log.d("persion", "onResponse: " + jsonObject);
                        // The reply body is ciphertext; only a non-empty decrypted text is passed
                        // on, with flag 1.
                        String orgresult = AESUtils.decrypt(jsonObject);
                        if (!orgresult.equals("")){
                            mView.success(orgresult, 1);
                        }
                    }
                }

                @Override
                public void onFail(Exception ex) {
                    // The progress dialog is closed on this path before the view gets code 404.
                    mProgressDialog.cancel();
                    if (mView != null) {
                        mView.fail(404);
                    }
                }
            });
        }
    }

    /**
     * Left empty because both calls above report to mView directly.
     */
    @Override
    public void success(String result, int flag) {

    }

    @Override
    public void exception(Exception e, int flag) {

    }
}
