/*
 * Runs the settings screen. It shows the app version and cache size, and lets the user toggle
 * notifications, pick one of three theme colours, clear the cache, open the about page, log out or
 * go to login, check for an update and scan a QR code to log in elsewhere. Views and clicks are
 * wired through ButterKnife, and every click lands in onClick, which switches on the view id. An
 * update check goes through the presenter with flag 2 and comes back through onSuccess. That may
 * open a progress dialog, and the dialog is later fed by the download service bound in bindService
 * through conn. A camera scan returns through onActivityResult and, when it yields an id,
 * setResults posts that id together with the user's phone number to a server.
 */
package welrelix.ddzn.com.views.myinformation.setting;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ertanhydro.zxing.CaptureActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.wevey.selector.dialog.NormalSelectionDialog;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.CheckVersionResponse;
import welrelix.ddzn.com.bean.ScanResultResponse;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.CommonUtils;
import welrelix.ddzn.com.utils.DataCleanUtils;
import welrelix.ddzn.com.utils.DownloadService;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.utils.SharePrefUtil;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.utils.VersionUpdate;
import welrelix.ddzn.com.utils.VersionUpdateImpl;
import welrelix.ddzn.com.views.login.LoginActivity;
import welrelix.ddzn.com.views.myinformation.setting.about.AboutActivity;
import welrelix.ddzn.com.widget.DownLoadProgressDialog;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Acts both as the MVP view that receives network results and as the VersionUpdateImpl callback
 * that starts the APK download service. The download progress dialog field, isBindService and conn
 * are shared between these roles.
 */
public class SettingActivity extends MVPBaseActivity<BaseConstract.View, SettingPresenter> implements BaseConstract.View, VersionUpdateImpl {
    private static final String TAG = "SettingActivity";
    /**
     * These fields are filled by SettingActivity$$ViewBinder during ButterKnife.bind in onCreate
     * and set back to null by ButterKnife.unbind in onDestroy. They must stay non-private for the
     * binder to write them.
     */
    @Bind(R.id.top)
    RelativeLayout mTop;
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.search)
    ImageView mSearch;
    @Bind(R.id.iv_getcode)
    ImageView mIvGetcode;
    @Bind(R.id.lin_getcode)
    LinearLayout mLinGetcode;
    @Bind(R.id.re_code)
    RelativeLayout mReCode;
    @Bind(R.id.iv_guesture)
    ImageView mIvGuesture;
    @Bind(R.id.lin_guesture)
    LinearLayout mLinGuesture;
    @Bind(R.id.re_guesture)
    RelativeLayout mReGuesture;
    @Bind(R.id.rl_set_guesture)
    RelativeLayout mRlSetGuesture;
    @Bind(R.id.iv_getcode1)
    ImageView mIvGetcode1;
    @Bind(R.id.lin_getcode1)
    LinearLayout mLinGetcode1;
    @Bind(R.id.re_code1)
    RelativeLayout mReCode1;
    @Bind(R.id.tv_infos)
    TextView mTvInfos;
    @Bind(R.id.iv_getinfo)
    ImageView mIvGetinfo;
    @Bind(R.id.lin_getinfo)
    LinearLayout mLinGetinfo;
    @Bind(R.id.re_getinfo)
    RelativeLayout mReGetinfo;
    @Bind(R.id.tv_info)
    TextView mTvInfo;
    @Bind(R.id.version_name)
    TextView mVersionName;
    @Bind(R.id.rl_version)
    RelativeLayout mRlVersion;
    @Bind(R.id.rl_scan)
    RelativeLayout mRlScan;
    @Bind(R.id.rel_abouts)
    RelativeLayout mRelAbouts;
    @Bind(R.id.tv_size)
    TextView mTvSize;
    @Bind(R.id.rel_clearcache)
    RelativeLayout mRelClearcache;
    @Bind(R.id.functionset_quit)
    TextView mFunctionsetQuit;
    @Bind(R.id.rl_stytle)
    RelativeLayout mStytle;
    /**
     * Holds the time of the last update check in epoch milliseconds. 0 means no check has been
     * made yet.
     */
    private long mCurrentTime;
    /**
     * Holds the cache size text last read by showCache. The clear-cache toast reports this value
     * after deleting, so it shows the size from before the clear.
     */
    private String mCacheSize = "0KB";
    /**
     * flag identifies which request produced result. Only flag 2, the version check sent by
     * checkUpdate, is handled. Any other flag is logged and otherwise ignored.
     */
    @Override
    public void onSuccess(String result,int flag) {
        LogUtil.d(TAG,result);
        switch (flag){
            case 2:
                // The response is final because the positive-button listener below reads getDocUrl
                // from it after this method has returned.
                final CheckVersionResponse response = GsonUtil.parseJsonToBean(result, CheckVersionResponse.class);
                int isEnforced = response.getIsEnforced();
                // A zero isEnforced means no update is offered, and the user gets a toast saying
                // the current version is the latest. Any non-zero value opens the upgrade prompt.
                if(isEnforced!=0){
                    final AlertDialog.Builder normalDialog =
                            new AlertDialog.Builder(SettingActivity.this);
                    // The dialog cannot be dismissed by back or an outside touch, so the user has
                    // to choose one of the two buttons.
                    normalDialog.setCancelable(false);
                    normalDialog.setTitle("发现新版本");
                    normalDialog.setMessage("是否升级？");
                    normalDialog.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Toast.makeText(SettingActivity.this, "版本更新中", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                    // The progress dialog is created and shown before the version
                                    // download starts. The service progress listener only updates
                                    // the bar when this field is non-null, so progress arriving
                                    // earlier would have no bar to update.
                                    mDownLoadProgressDialog = new DownLoadProgressDialog(mvpBaseActivity);
                                    mDownLoadProgressDialog.show();
                                    // The activity is passed in as both the Context and the
                                    // VersionUpdateImpl. bindService below is the
                                    // VersionUpdateImpl method that binds DownloadService with the
                                    // APK URL.
                                    VersionUpdate.checkVersion(SettingActivity.this,response.getDocUrl());
                                }
                            });
                    normalDialog.setNegativeButton("关闭",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    normalDialog.show();
                }else {
                    ToastUtil.showToast("当前为最新版本，无需升级");
                }
                break;
        }
    }

    @Override
    public void onException(Exception e, int flag) {

    }
    /**
     * A new selection dialog is built on every style click. It is kept in a field so that the item
     * callback can dismiss the instance that is currently showing.
     */
    NormalSelectionDialog mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because the binder's required
        // lookups need these views to exist.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Runs once after binding. The title and version label do not change while the screen is open,
     * unlike the values that onResume refreshes.
     */
    private void init() {
        mTitle.setText("设置");
        mVersionName.setText("V" + CommonUtils.getVerName(mvpBaseActivity));
    }

    /**
     * Runs on every return to the screen and also when called directly after a theme pick. Login
     * state, cache size, the notification switch and the theme colours therefore reflect changes
     * made in LoginActivity or in this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
        mFunctionsetQuit.setBackgroundColor(Color.parseColor(mCurrent_color));
        showCache();
        // An empty user id means nobody is logged in. In that case the bottom button offers login
        // instead of logout, and onClick branches on the same test.
        String id = MyApplication.mUserInfo.getId();
        if (TextUtils.isEmpty(id)) {
            mFunctionsetQuit.setText("登录");
        } else {
            mFunctionsetQuit.setText("退出");
        }
        // The notification preference defaults to false when it has never been saved. The switch
        // image shows it through its selected state.
        boolean notification = SharePrefUtil.getBoolean(MyApplication.mContext, "notification", false);
        mIvGetcode.setSelected(notification);
        setTheme();
    }
    /**
     * Picks the switch drawable for the stored theme index, which defaults to 1. Indices 0 to 2
     * match the three colours offered in the style dialog. Any other value leaves the current
     * background unchanged.
     */
    private void setTheme() {
        int theme = SharePrefUtil.getInt(mvpBaseActivity, "current_theme", 1);
        switch (theme) {
            case 0:
                mIvGetcode.setBackgroundResource(R.drawable.getmessage_select_01);
                break;
            case 1:
                mIvGetcode.setBackgroundResource(R.drawable.getmessage_select_02);
                break;
            case 2:
                mIvGetcode.setBackgroundResource(R.drawable.getmessage_select_03);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is torn down, after the superclass has
        // run its own onDestroy.
        ButterKnife.unbind(this);
    }

    /**
     * One handler serves all eight clickable views listed in the annotation, and the switch below
     * picks the action by view id. An id without a case falls through to default and does nothing.
     */
    @OnClick({R.id.back, R.id.rl_stytle, R.id.rel_abouts, R.id.rel_clearcache, R.id.functionset_quit, R.id.iv_getcode, R.id.rl_version, R.id.rl_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // The selected state is flipped and the new value is saved under "notification". The
            // view and the stored preference therefore stay equal, and onResume restores the view
            // from the preference.
            case R.id.iv_getcode:
                if (mIvGetcode.isSelected()) {
                    mIvGetcode.setSelected(false);
                    SharePrefUtil.saveBoolean(MyApplication.mContext, "notification", false);
                } else {
                    mIvGetcode.setSelected(true);
                    SharePrefUtil.saveBoolean(MyApplication.mContext, "notification", true);
                }
                break;
            // For example, the first tap at 10000 ms sets mCurrentTime to 10000 and checks once.
            // The second test then sees a difference of about 0 and does not check again. A tap at
            // 11500 ms does nothing. A tap at 12100 ms sees 2100 > 2000 and checks again.
            case R.id.rl_version:
                // Checks for updates at most once every two seconds
                if (mCurrentTime == 0) {
                    mCurrentTime = new Date().getTime();
                    checkUpdate();
                }
                long time = new Date().getTime();
                if ((time - mCurrentTime) > 2000) {
                    mCurrentTime = new Date().getTime();
                    checkUpdate();
                }
                break;
            // A logged-out user is sent to login. Among logged-in users, only those with
            // whetherPartier equal to 1 get the camera flow, and any other value gets a toast
            // refusing access.
            case R.id.rl_scan:
                if (TextUtils.isEmpty(MyApplication.mUserInfo.getId())){
                    startActivity(new Intent(MyApplication.mContext,LoginActivity.class));
                }else {
                    int whetherPartier = MyApplication.mUserInfo.getWhetherPartier();
                    if(whetherPartier == 1){
                        // requestEach emits one Permission per permission requested, so with only
                        // CAMERA requested the consumer below runs once per request.
                        RxPermissions rxPermissions = new RxPermissions(mvpBaseActivity);
                        rxPermissions.requestEach(Manifest.permission.CAMERA)
                                .subscribe(new Consumer<Permission>() {
                                    @Override
                                    public void accept(Permission permission) throws Exception {
                                        if (permission.granted) {
                                            // 用户已经同意该权限
                                            Log.d(TAG, permission.name + " is granted.");
                                            // Request code 100 is the one onActivityResult matches
                                            // when the scanner returns.
                                            startActivityForResult(new Intent(SettingActivity.this, CaptureActivity.class), 100);

                                        } else if (permission.shouldShowRequestPermissionRationale) {
                                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                                            Log.d(TAG, permission.name + " is denied. More info should be provided.");
                                        } else {
                                            // 用户拒绝了该权限，并且选中『不再询问』
                                            Log.d(TAG, permission.name + " is denied.");
                                            ToastUtil.showToast("您拒绝了app使用相机权限，请前往设置中打开对应权限");
                                        }
                                    }
                                });
                    }else {
                        ToastUtil.showToast("非党员无此权限！");
                    }
                }
                break;
            case R.id.rl_stytle:
                // The list order defines the dialog positions 0, 1 and 2 that the item callback
                // maps to a theme index and a colour string.
                ArrayList<String> list = new ArrayList<>();
                list.add("红色");
                list.add("蓝色");
                list.add("橙色");
                mDialog = new NormalSelectionDialog.Builder(mvpBaseActivity)
                        .setCanceledOnTouchOutside(true)
                        .setOnItemListener(new DialogOnItemClickListener() {
                            @Override
                            public void onItemClick(Button button, int position) {
                                // This initial value is the colour written for position 1. A
                                // position outside 0 to 2 would save this colour and leave the
                                // stored theme index unchanged.
                                String color = "#30a5db";
                                switch (position) {
                                    case 0:
                                        SharePrefUtil.saveInt(mvpBaseActivity, "current_theme", position);
                                        color = "#ff4040";
                                        break;
                                    case 1:
                                        SharePrefUtil.saveInt(mvpBaseActivity, "current_theme", position);
                                        color = "#30a5db";
                                        break;
                                    case 2:
                                        SharePrefUtil.saveInt(mvpBaseActivity, "current_theme", position);
                                        color = "#F17132";
                                        break;
                                    default:
                                        break;
                                }
                                // The colour string is saved for every position, while the theme
                                // index is saved only inside the three cases.
                                SharePrefUtil.saveString(mvpBaseActivity, "current_color", color);
                                // onResume is called directly so the header, the quit button and
                                // the switch drawable are reapplied at once, without leaving the
                                // screen.
                                onResume();
                                mDialog.dismiss();
                            }
                        })
                        .build();
                mDialog.setDataList(list);
                mDialog.show();
                break;
            case R.id.rel_abouts:
                startActivity(new Intent(mvpBaseActivity, AboutActivity.class));
                break;
            case R.id.rel_clearcache:
                // The cache directory is deleted first. The toast then reports the size measured
                // before the clear, and showCache measures again and updates the label.
                DataCleanUtils.deleteFolderFile(getCacheDir().getPath(), true);
                ToastUtil.showToast("成功清除缓存" + mCacheSize);
                showCache();
                break;
            case R.id.functionset_quit:
                String id = MyApplication.mUserInfo.getId();
                if (TextUtils.isEmpty(id)) {
                    startActivity(new Intent(mvpBaseActivity, LoginActivity.class));
                } else {
                    // Only a logged-in user reaches this confirmation dialog. The left button just
                    // closes it, and the right button performs the logout.
                    mAlertDialog = new NormalAlertDialog.Builder(mvpBaseActivity)
                            .setHeight(0.23f)
                            .setWidth(0.65f)
                            .setTitleVisible(true)
                            .setTitleText("温馨提示")
                            .setTitleTextColor(R.color.colorPrimary)
                            .setContentText("是否退出程序？")
                            .setContentTextColor(R.color.colorPrimaryDark)
                            .setSingleMode(false)
                            .setLeftButtonText("取消")
                            .setRightButtonText("确定")
                            .setLeftButtonTextColor(R.color.colorAccent)
                            .setRightButtonTextColor(R.color.colorAccent)
                            .setCanceledOnTouchOutside(true)
                            .setOnclickListener(new DialogOnClickListener() {
                                @Override
                                public void clickLeftButton(View view) {
                                    mAlertDialog.dismiss();
                                }
                                @Override
                                public void clickRightButton(View view) {
                                    // Logout clears the user info, resets the "FIRST" flag and
                                    // drops the authority list before opening login. The "logout"
                                    // broadcast with a type extra lets any registered receiver
                                    // react, and finish removes this screen from the stack.
                                    MyApplication.mUserInfo.clear();
                                    SharePrefUtil.saveBoolean(MyApplication.mContext, "FIRST", false);
                                    MyApplication.authorityList=null;
                                    startActivity(new Intent(mvpBaseActivity, LoginActivity.class));
                                    sendBroadcast(new Intent("logout").putExtra("type", "logout"));
                                    finish();
                                }
                            })
                            .build();
                    mAlertDialog.show();
                }
                break;
            default:
                break;
        }

    }

    NormalAlertDialog mAlertDialog;

    /**
     * The size is read from the app's cache directory. If reading it throws, the stack trace is
     * printed and both mCacheSize and the label keep their previous values.
     */
    private void showCache() {
        try {
            mCacheSize = DataCleanUtils.getCacheSize(getCacheDir());
            mTvSize.setText(mCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner launched with request code 100 and a result code of 101 is handled. A
        // cancelled scan or any other code returns without doing anything.
        if (requestCode == 100 && resultCode == 101) {
            Bundle extras = data.getExtras();
            String barcodeFormat = extras.getString("barcodeFormat");
            String decodeDate = extras.getString("decodeDate");
            String metadataText = extras.getString("metadataText");
            String resultString = extras.getString("resultString");
            Log.d(TAG, "barcodeFormat:" + barcodeFormat);
            Log.d(TAG, "decodeDate:" + decodeDate);
            Log.d(TAG, "metadataText:" + metadataText);
            Log.d(TAG, "resultString:" + resultString);
            try{
                // resultString is expected to be JSON whose data field holds the login id. A
                // missing id, a null result or a parse failure all lead to the same "no login info
                // scanned" toast.
                ScanResultResponse scanResultResponse = GsonUtil.parseJsonToBean(resultString, ScanResultResponse.class);
                String uuId = scanResultResponse.getData();
                if (TextUtils.isEmpty(uuId)){
                    ToastUtil.showToast("未扫描到登录信息！");
                }else {
                    setResults(uuId);
                }
            }catch (Exception e){
                ToastUtil.showToast("未扫描到登录信息！");
            }
        }
    }

    /**
     * Sends the scanned id and the logged-in user's cellphone as form fields in an asynchronous
     * POST, using a new OkHttpClient on each call. A network failure is only logged.
     */
    private void setResults(String uuId) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("randnumber",uuId)
                .add("username",MyApplication.mUserInfo.getCellphone())
                .build();
        Request request = new Request.Builder()
                .url("http://www.qrlogin.example/gaoganght/html/er/qrcodelogin/upuser.php")
                .post(requestBody)
                .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d(TAG,e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body is read on OkHttp's background thread. The toast is therefore
                // posted to the UI thread through runOnUIThread rather than shown from here.
                final String s = response.body().string();
                LogUtil.d(TAG,"返回结果" + s);
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            ScanResultResponse scanResultResponse = GsonUtil.parseJsonToBean(s, ScanResultResponse.class);
                            // A code of 1 means the login succeeded. Any other code, and any parse
                            // failure, shows the login-failed toast.
                            if (scanResultResponse.getCode()==1){
                                ToastUtil.showToast("登录成功！");
                            }else {
                                ToastUtil.showToast("登录失败！");
                            }
                        }catch (Exception e){
                            ToastUtil.showToast("登录失败！");
                        }
                    }
                });

            }
        });
    }

    /**
     * Sends the installed version code as "versionsCode". Flag 2 is the value onSuccess switches
     * on to recognise this reply.
     */
    private void checkUpdate() {
        HashMap<String, String> map = new HashMap<>();
        map.put("versionsCode",  CommonUtils.getVerCode(MyApplication.mContext));
        mPresenter.getNetData("http://www.app-server.example:8038/ggfj/versions/getNewVersions.do", map, mProgressDialog, 2);
    }

    /**
     * Receives the DownloadService instance through its binder and registers a progress listener
     * on it. Progress then drives the dialog's number bar, and the completion value unbinds the
     * service.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
            DownloadService downloadService = binder.getService();
            downloadService.setOnProgressListener(new DownloadService.OnProgressListener() {
                @Override
                public void onProgress(float fraction) {
                    LogUtil.d(TAG, "下载进度：" + fraction);
                    if(mDownLoadProgressDialog!=null){
                        // The fraction is scaled to a percentage and truncated, so for example
                        // 0.376 becomes 37.
                        mDownLoadProgressDialog.getNumberProgressBar().setProgress((int) (fraction*100));
                    }
                    // A progress value of 2 marks the finished download
                    if (fraction == 2) {
                        // The flag ensures unbindService runs at most once per bind, even if the
                        // completion value is reported more than once.
                        if (isBindService) {
                            unbindService(conn);
                            isBindService = false;
                            ToastUtil.showToast("下载完成！");
                            if(mDownLoadProgressDialog!=null){
                                mDownLoadProgressDialog.dismiss();
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private boolean isBindService;
    /**
     * BIND_AUTO_CREATE starts DownloadService if it is not already running. The URL travels in the
     * "download_url" extra. The boolean result is kept so the progress listener only unbinds after
     * a bind that actually succeeded.
     */
    @Override
    public void bindService(String apkUrl) {
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("download_url", apkUrl);
        isBindService = bindService(intent, conn, BIND_AUTO_CREATE);
    }
    /**
     * Created only when the user accepts the upgrade prompt, so it stays null until then. Both the
     * progress update and the dismiss path check for null before using it.
     */
    private DownLoadProgressDialog mDownLoadProgressDialog;
}
