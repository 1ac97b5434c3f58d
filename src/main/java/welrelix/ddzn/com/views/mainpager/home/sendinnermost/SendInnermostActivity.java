/*
 * Lets the user write a post with a title, a body and one image, then submit it through the
 * presenter. The image comes from the gallery (request 1) or from the camera (request 2, after a
 * camera permission check). Both sources go to the system crop screen (request 3), which returns a
 * bitmap that is saved as a JPEG and becomes the only path in stringList. The submit button checks
 * title, body and image in that order before getData calls mPresenter.getdetail. The presenter
 * answers through success with flag 1 and a status string.
 */
package welrelix.ddzn.com.views.mainpager.home.sendinnermost;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class SendInnermostActivity extends MVPBaseActivity<SendInnermostContract.View, SendInnermostPresenter> implements SendInnermostContract.View {
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.get_sign)
    TextView mGetSign;
    @Bind(R.id.ed_title)
    EditText mEdTitle;
    @Bind(R.id.ed_content)
    EditText mEdContent;
    @Bind(R.id.tvfile)
    ImageView mTvfile;
    @Bind(R.id.del)
    ImageView mDel;
    @Bind(R.id.fram)
    FrameLayout mFram;
    @Bind(R.id.top)
    LinearLayout mTop;
    /**
     * Path of the most recently saved or returned image.
     */
    private String mFileName = "";
    /**
     * Image paths sent with the post. The crop path clears the list before adding, so it holds one
     * entry, and submitting requires it to be non-empty.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * Checked outside the switch in onActivityResult. Its branch appends the first entry of the
     * "paths" extra rather than replacing the list.
     */
    private int REQUESTCODE_FROM_ACTIVITY = 1000;
    /**
     * Millisecond timestamp taken in onResume that names the camera output file. On return from
     * the camera, onActivityResult runs before onResume, so request 2 rebuilds the same path that
     * was used to launch the camera.
     */
    private long mTime;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views in the
        // inflated hierarchy.
        setContentView(R.layout.sendinnermost);
        ButterKnife.bind(this);
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        // The first failing check shows its own toast and stops. For example, an empty title
        // reports only the title, even if the body and image are also missing.
        mGetSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mEdTitle.getText().toString())) {
                    if (!mEdContent.getText().toString().equals("")) {
                        if (stringList.size() > 0) {
                            getData();
                        } else {
                            Toast.makeText(getApplicationContext(), "请上传图片", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "请输入内容", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "请输入标题", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Builds the form fields from the trimmed edit text and the logged-in user held in
     * MyApplication.mUserInfo. Numeric ids are turned into strings with + "". The whole image list
     * and the progress dialog go to the presenter, which shows the dialog and later cancels it.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("content", mEdContent.getText().toString().trim());
        map.put("topic", mEdTitle.getText().toString().trim());
        map.put("orgId", MyApplication.mUserInfo.getOrgId() + "");
        map.put("orgName", MyApplication.mUserInfo.getOrgName());
        map.put("userId", MyApplication.mUserInfo.getId() + "");
        map.put("userName", MyApplication.mUserInfo.getName());
        map.put("moudleName", "党员心语");
        map.put("typeName", "党员心语");
        // stringList.get(0) is safe here only because the submit handler calls getData only when
        // the list is non-empty.
        Log.e("ImgUrl", stringList.get(0));
        mPresenter.getdetail(map, stringList, mProgressDialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获得当前系统时间 精确到毫秒
        Calendar calendar = Calendar.getInstance();
        mTime = calendar.getTime().getTime();
        // Reapplies the top bar color from the base activity's current color string each time the
        // screen returns to the foreground.
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
    }

    @OnClick({R.id.back, R.id.tvfile, R.id.del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvfile:
                ShowPickDialog();
                break;
            case R.id.del:
                // Resets the image slot: hides the delete icon, empties the list and restores the
                // placeholder. Submitting is then blocked until a new image is chosen.
                mDel.setVisibility(View.GONE);
                stringList.clear();
                mTvfile.setImageResource(R.mipmap.add_pics);
                break;
        }
    }

    /**
     * 弹出Dialog
     */
    private void ShowPickDialog() {
        // The negative button opens the gallery and the positive button opens the camera. Both end
        // in startPhotoZoom once their result arrives.
        new AlertDialog.Builder(this)
                .setTitle("选择文件")
                .setNegativeButton("相册", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, 1);
                    }
                })
                .setPositiveButton("拍照", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        // requestEach emits one Permission per requested permission, so this
                        // consumer runs once, for CAMERA.
                        RxPermissions rxPermissions = new RxPermissions(mvpBaseActivity);
                        rxPermissions
                                .requestEach(Manifest.permission.CAMERA)
                                .subscribe(new Consumer<Permission>() {
                                    @Override
                                    public void accept(Permission permission) throws Exception {
                                        if (permission.granted) {
                                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            // The FileProvider authority is the package name plus
                                            // ".fileprovider". The camera writes the full image to
                                            // <external storage>/<mTime>.JPEG instead of returning
                                            // it in the intent.
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mvpBaseActivity, getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory(), "/" + mTime + ".JPEG")));
                                            startActivityForResult(intent, 2);
                                        } else if (!permission.shouldShowRequestPermissionRationale) {
                                            ToastUtil.showToast("您拒绝了app使用相机权限，请前往设置中打开对应权限");
                                        }
                                    }
                                });
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the gallery pick, 2 the camera capture and 3 the crop. Codes 1 and 2 lead
        // to another crop request, and 3 ends the chain in setPicToView.
        switch (requestCode) {
            case 1:
                // data is null when the user leaves the gallery without picking.
                if (data != null) {
                    startPhotoZoom(data.getData());
                }
                break;
            case 2:
                // A capture with EXTRA_OUTPUT may return no data, so the file path is rebuilt from
                // mTime. For example, mTime 1234 gives <external storage>/1234.JPEG.
                if (resultCode == RESULT_OK) {
                    File f = new File(Environment.getExternalStorageDirectory() + "/" + mTime + ".JPEG");
                    startPhotoZoom(Uri.fromFile(f));
                }
                break;
            case 3:
                if (data != null) {
                    setPicToView(data);
                }
                break;
        }
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE_FROM_ACTIVITY) {
            ArrayList<String> mImagePaths = data.getStringArrayListExtra("paths");
            mFileName = mImagePaths.get(0);
            stringList.add(mFileName);
        }
    }

    /**
     * With return-data set, the crop screen returns a small bitmap under the "data" extra. It is
     * saved to a new file that replaces the list contents, shows the delete icon and is loaded
     * into the image view with Glide.
     */
    private void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            mFileName = saveMyBitmap(photo);
            mDel.setVisibility(View.VISIBLE);
            stringList.clear();
            stringList.add(mFileName);
            Glide.with(this)
                    .load(mFileName)
                    .into(mTvfile);
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG under <external storage>/syds/, named by the current
     * milliseconds (for example 1234.JPEG), and creates the folder first if needed. On IOException
     * the stack trace is printed and the path is still returned.
     */
    public String saveMyBitmap(Bitmap mBitmap) {
        String bitName = System.currentTimeMillis() + "";
        String path = Environment.getExternalStorageDirectory() + "/syds/";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File f = new File(path + bitName + ".JPEG");
        try {
            f.createNewFile();
            FileOutputStream fOut = new FileOutputStream(f);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f.getPath();
    }

    /**
     * Requests a 3:2 crop scaled to 375 by 250, which keeps the same 3:2 ratio. The result comes
     * back to onActivityResult as request 3 with the bitmap in the intent.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", 375);
        intent.putExtra("outputY", 250);
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", "JPEG");// 返回格式
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void success(String result, int flag) {
        switch (flag) {
            case 1:
                if (TextUtils.equals(result, "200")) {
                    ToastUtil.showToast("发布成功，审核中...");
                    finish();
                }
                if (TextUtils.equals("404", result)) {
                    ToastUtil.showToast("发布失败，网络异常");
                }
                if (TextUtils.equals("500", result)) {
                    ToastUtil.showToast("发布失败，服务器异常");
                }
                break;
        }
    }
}
