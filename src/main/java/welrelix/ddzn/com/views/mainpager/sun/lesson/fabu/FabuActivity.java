/*
 * Screen for entering and posting a meeting record: a title, host, expected and actual counts, a
 * start date, content, a category and one optional cropped image. findViews inflates and binds the
 * layout and selects the first category. addListeners wires the save, back, category, date and
 * image controls, and submit checks the fields in order before handing a parameter map and the
 * image path list to the presenter. Gallery (request 1) and camera (request 2) results both go
 * through the crop screen (request 3), and the cropped bitmap is saved to a JPEG file whose path
 * becomes the upload entry. The presenter answers through success or fail.
 */
package welrelix.ddzn.com.views.mainpager.sun.lesson.fabu;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.widget.CustomDatePicker;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class FabuActivity extends MVPBaseActivity<FabuContract.View, FabuPresenter>
        implements FabuContract.View {

    /**
     * The four ll_ rows are the category choices; setStatus restyles them together with the
     * matching tv_ labels.
     */
    @Bind(R.id.ll_dangyuan)
    LinearLayout ll_dangyuan;
    @Bind(R.id.ll_weiyuan)
    LinearLayout ll_weiyuan;
    @Bind(R.id.ll_xiaozu)
    LinearLayout ll_xiaozu;
    @Bind(R.id.ll_dangke)
    LinearLayout ll_dangke;
    @Bind(R.id.ll_time)
    LinearLayout ll_time;
    /**
     * Sent as personNum. Only emptiness is checked, so the text is passed on unparsed, numeric or
     * not.
     */
    @Bind(R.id.et_yingdao)
    EditText et_yingdao;
    /**
     * Sent as trueNum. Like et_yingdao, it is not parsed or compared with the expected count.
     */
    @Bind(R.id.et_shidao)
    EditText et_shidao;
    @Bind(R.id.et_zhuchi)
    EditText et_zhuchi;
    @Bind(R.id.et_biaoti)
    EditText et_biaoti;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_save)
    TextView tv_save;
    @Bind(R.id.tv_dangyuan)
    TextView tv_dangyuan;
    @Bind(R.id.tv_weiyuan)
    TextView tv_weiyuan;
    @Bind(R.id.tv_xiaozu)
    TextView tv_xiaozu;
    @Bind(R.id.tv_dangke)
    TextView tv_dangke;
    /**
     * Shows chooseTime. submit tests this view's text for emptiness, and the picker callback sets
     * the view and chooseTime together.
     */
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.back)
    ImageView back;
    /**
     * Opens the source dialog on tap, and afterwards displays the cropped image in place of its
     * icon.
     */
    @Bind(R.id.iv_add)
    ImageView iv_add;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // setContentView must come before ButterKnife.bind, since binding looks the views up in
        // the inflated layout.
        setContentView(R.layout.activity_sanhuiyikefabu);
        ButterKnife.bind(this);
        title.setText("我的发布");
        tv_save.setVisibility(View.VISIBLE);
        // Highlights the first row so the screen matches the defaults type 0 and the first
        // chooseName.
        setStatus(1);
        Calendar cl = Calendar.getInstance();
        // Captured once in milliseconds, so every camera capture during this activity's life
        // writes to, and is read back from, the same file name.
        mTime = cl.getTime().getTime();
    }

    /**
     * Category code sent by submit. The codes do not follow row order: rows 1 to 4 set 0, 2, 1 and
     * 3, so the second row sends "2" and the third sends "1".
     */
    int type = 0;

    /**
     * Checks the fields in a fixed order and shows only the first missing one's message; with both
     * title and host empty, only the title prompt appears. TextUtils.isEmpty rejects only
     * zero-length text, so whitespace passes. When every field is filled, it builds a string map
     * that includes the user's id, name, organisation name and organisation id from
     * MyApplication.mUserInfo. It then passes the map, stringList and the progress dialog to the
     * presenter, which replies through success or fail.
     */
    public void submit() {
        if (TextUtils.isEmpty(et_biaoti.getText().toString()))
            ToastUtil.showToast("请输入会议标题");
        else if (TextUtils.isEmpty(et_zhuchi.getText().toString()))
            ToastUtil.showToast("请输入主持人");
        else if (TextUtils.isEmpty(et_yingdao.getText().toString()))
            ToastUtil.showToast("请输入应到人数");
        else if (TextUtils.isEmpty(et_shidao.getText().toString()))
            ToastUtil.showToast("请输入实到人数");
        else if (TextUtils.isEmpty(tv_time.getText().toString()))
            ToastUtil.showToast("请选择开始时间");
        else if (TextUtils.isEmpty(et_content.getText().toString()))
            ToastUtil.showToast("请输入会议内容");
        else {
            HashMap<String, String> params = new HashMap<>();
            params.put("topic", et_biaoti.getText().toString());
            params.put("compere", et_zhuchi.getText().toString());
            // Holds only the date part, such as 2019-03-05, cut in the picker callback.
            params.put("time", chooseTime);
            params.put("personNum", et_yingdao.getText().toString());
            params.put("trueNum", et_shidao.getText().toString());
            params.put("content", et_content.getText().toString());
            // Concatenation sends the code as a decimal string, so 2 becomes "2".
            params.put("type", "" + type);
            params.put("userId", MyApplication.mUserInfo.getId());
            params.put("userName", MyApplication.mUserInfo.getName());
            params.put("orgName", MyApplication.mUserInfo.getOrgName());
            params.put("orgId", MyApplication.mUserInfo.getOrgId());
            // stringList may be empty when no image was picked; a new crop replaces the earlier image.
            mPresenter.uploadTupian(params,stringList,mProgressDialog);
        }
    }

    /**
     * Each category row updates type, chooseName and the highlight position together. The date row
     * builds a new picker on every tap and opens it at the current time.
     */
    @Override
    protected void addListeners() {
        super.addListeners();
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_dangyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 0;
                chooseName = "支部党员大会";
                setStatus(1);
            }
        });
        ll_weiyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                chooseName = "支部委员会";
                setStatus(2);
            }
        });
        ll_xiaozu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                chooseName = "党小组会";
                setStatus(3);
            }
        });
        ll_dangke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                setStatus(4);
                chooseName = "党课";
            }
        });
        ll_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDatePicker();
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                Date date = new Date();
                String now = dateFormat.format(date);
                mCustomDatePicker.show(now);
            }
        });
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPickDialog();
            }
        });
    }

    /**
     * Millisecond timestamp naming the camera output file.
     */
    private long mTime;
    private CustomDatePicker mCustomDatePicker;
    /**
     * Display name of the chosen category, kept in step with type by the row listeners; it starts
     * as the first row's name.
     */
    String chooseName = "支部党员大会";
    /**
     * Empty until a date is picked.
     */
    String chooseTime = "";

    /**
     * Builds a picker bounded from 2018-01-01 00:00 to 2030-01-01 00:00, with hours and minutes
     * hidden and scrolling that wraps around.
     */
    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        mCustomDatePicker = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Keeps the first ten characters of the yyyy-MM-dd HH:mm result: "2019-03-05
                // 14:30" becomes "2019-03-05", which is both shown here and sent as time.
                chooseTime = time.substring(0, 10);
                tv_time.setText(chooseTime);
            }
        }, "2018-01-01 00:00", "2030-01-01 00:00"); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        mCustomDatePicker.showDayTwo(false); // 不显示时和分
        mCustomDatePicker.setIsLoop(true); // 允许循环滚动
    }

    /**
     * Resets all four rows to the coner_back background and color666 text, then gives the chosen
     * row coner_title and white text. The reset step keeps at most one row highlighted after
     * repeated taps. Positions run 1 to 4 in row order, and any other value leaves every row
     * unselected.
     */
    public void setStatus(int position) {
        ll_dangyuan.setBackground(getResources().getDrawable(R.drawable.coner_back));
        ll_weiyuan.setBackground(getResources().getDrawable(R.drawable.coner_back));
        ll_xiaozu.setBackground(getResources().getDrawable(R.drawable.coner_back));
        ll_dangke.setBackground(getResources().getDrawable(R.drawable.coner_back));
        tv_dangyuan.setTextColor(getResources().getColor(R.color.color666));
        tv_weiyuan.setTextColor(getResources().getColor(R.color.color666));
        tv_xiaozu.setTextColor(getResources().getColor(R.color.color666));
        tv_dangke.setTextColor(getResources().getColor(R.color.color666));
        switch (position) {
            case 1:
                ll_dangyuan.setBackground(getResources().getDrawable(R.drawable.coner_title));
                tv_dangyuan.setTextColor(getResources().getColor(R.color.colorWhite));
                break;
            case 2:
                ll_weiyuan.setBackground(getResources().getDrawable(R.drawable.coner_title));
                tv_weiyuan.setTextColor(getResources().getColor(R.color.colorWhite));
                break;
            case 3:
                ll_xiaozu.setBackground(getResources().getDrawable(R.drawable.coner_title));
                tv_xiaozu.setTextColor(getResources().getColor(R.color.colorWhite));
                break;
            case 4:
                ll_dangke.setBackground(getResources().getDrawable(R.drawable.coner_title));
                tv_dangke.setTextColor(getResources().getColor(R.color.colorWhite));
                break;
        }
    }

    @Override
    public void success(String message, int flag) {
        // Only HTTP 200 (message "200") is a saved record; any other code leaves the form open.
        mProgressDialog.cancel();
        if (!"200".equals(message)) {
            ToastUtil.showToast("保存失败");
            return;
        }
        finish();
        ToastUtil.showToast("保存成功");
    }

    /**
     * Shows the network message for any flag and leaves the form and its entries as they were.
     */
    @Override
    public void fail(int flag) {
        ToastUtil.showToast("网络异常，请稍后再试");
    }

    /**
     * 选择相片的弹窗
     */
    private void ShowPickDialog() {
        // Offers two sources. The negative button opens the gallery with request code 1. The
        // positive button asks for the camera permission and, if it is granted, starts a capture
        // with request code 2. Both routes end in onActivityResult.
        new AlertDialog.Builder(this)
                .setTitle("选择文件")
                .setNegativeButton("相册", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, 1);
                    }
                })
                .setPositiveButton("拍照", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        // requestEach emits one Permission for each requested permission, so with
                        // only CAMERA requested, accept runs once per tap.
                        RxPermissions rxPermission = new RxPermissions(mvpBaseActivity);
                        rxPermission.requestEach(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // The capture app writes the full image to this file through a
                                    // FileProvider URI with authority packageName plus
                                    // ".fileprovider". onActivityResult rebuilds the same path
                                    // from mTime to read it back, so the two expressions must stay
                                    // identical.
                                    intent2.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mvpBaseActivity, getPackageName() + ".fileprovider", new File(Environment
                                            .getExternalStorageDirectory(), "/" + mTime + ".JPEG")));
                                    startActivityForResult(intent2, 2);// 采用ForResult打开
                                } else {
                                    // A refusal that can still be asked again stays silent; only a
                                    // permanent refusal sends the user to the settings.
                                    if (permission.shouldShowRequestPermissionRationale) {
                                        // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                                    } else {
                                        // 用户拒绝了该权限，并且选中『不再询问』
                                        ToastUtil.showToast("您拒绝了app使用相机权限，请前往设置中打开对应权限");
                                    }
                                }
                            }
                        });

                    }
                })
                .show();
    }

    /**
     * Path of the latest image file, set by a crop or by a request 1000 result.
     */
    private String mFileName = "";
    /**
     * Image paths handed to the presenter. A crop replaces the contents with one path, while a
     * request 1000 result appends.
     */
    private List<String> stringList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery (1) and crop (3) results go ahead whenever data is present. The camera (2)
        // checks RESULT_OK instead, because its image sits in the mTime file rather than in data.
        // Gallery and camera results both start the crop, whose reply returns here as request 3.
        switch (requestCode) {
            case 1: //调用相册后返回
                if (data != null)
                    startPhotoZoom(data.getData()); // 开始对图片进行裁剪处理
                break;
            case 2:  //调用相机后返回
                if (resultCode == RESULT_OK) {
                    File temp = new File(Environment.getExternalStorageDirectory() + "/" + mTime + ".JPEG");
                    startPhotoZoom(Uri.fromFile(temp)); // 开始对图片进行裁剪处理
                }
                break;
            case 3: //裁剪后返回
                if (data != null)
                    setPicToView(data);
                break;
        }
        // This branch is separate from the switch. With RESULT_OK and request 1000, the first
        // entry of the "paths" string list extra is appended to stringList without clearing it.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUESTCODE_FROM_ACTIVITY) {
                mFileName = data.getStringArrayListExtra("paths").get(0);
                stringList.add(mFileName);
            }
        }
    }

    /**
     * Request code for a result that carries a "paths" list; it is distinct from 1, 2 and 3.
     */
    private int REQUESTCODE_FROM_ACTIVITY = 1000;

    private void setPicToView(Intent picdata) {
        Bundle bundle = picdata.getExtras();
        if (bundle != null && bundle.getParcelable("data") != null) {
            // The crop returns the image inline as a small bitmap under "data" because of
            // "return-data"=true; a crop that returns none leaves the image as it was.
            Bitmap photo = bundle.getParcelable("data"); // 从返回数据中取出裁剪后的Bitmap
            // Saving to a file gives both the presenter and Glide a path. Clearing the list first
            // keeps exactly one cropped image in it.
            mFileName = saveMyBitmap(photo);
            stringList.clear();
            stringList.add(mFileName);
            // The preview replaces iv_add's icon, and tapping it again reopens the source dialog.
            Glide.with(this).load(mFileName).into(iv_add);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets every bound view field back to null after the base class's own teardown.
        ButterKnife.unbind(this);
    }

    /**
     * 保存图片文件
     */
    public String saveMyBitmap(Bitmap mBitmap) {
        // Names the file after the current time in milliseconds under /sdcard/syds/, so each crop
        // gets a new file and earlier ones stay on disk. The directory is created if it is absent.
        // The same path is returned even when opening the file fails, in which case the file may
        // be empty or missing. Compression uses JPEG at quality 100.
        String bitName = System.currentTimeMillis() + "";
        String path = "/sdcard/syds/";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File f = new File(path + bitName + ".JPEG");
        FileOutputStream fOut = null;
        try {
            f.createNewFile();
            fOut = new FileOutputStream(f);
        } catch (IOException e) {
            e.printStackTrace();
            return f.getPath();
        }
        try {
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f.getPath();
    }

    // 剪切
    public void startPhotoZoom(Uri uri) {
        // Sends the image to a crop activity with request code 3. The 3:2 aspect matches the 375
        // by 250 output, since 375/250 = 1.5. return-data places the resulting bitmap in the reply
        // extras that setPicToView reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 375);
        intent.putExtra("outputY", 250);
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", "JPEG"); // 返回格式
        intent.putExtra("noFaceDetection", true); // 关闭人脸检测
        startActivityForResult(intent, 3);
    }
}
