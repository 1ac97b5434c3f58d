/*
 * Shows a review screen for one user and date. On start it fetches a page of existing recordings
 * into a list, and lets the user record a voice clip, pick or shoot a photo, crop it, and upload
 * both together. Intent extras supply the date, user id and name sent in both requests, and the
 * user id also decides whether the recording panel appears. The presenter answers through success
 * and fail, and success with flag 1 refills the shared list that the adapter displays. A photo
 * passes through a chain of activity results (gallery or camera, then crop, then a saved JPEG)
 * whose path ends up in pic.
 */
package welrelix.ddzn.com.views.mainpager.sun.entertainment.review;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zeffectn.view.recordbutton.view.RecordButton;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.ExampleAdapter;
import welrelix.ddzn.com.bean.ChongBean;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.CommonUtils;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.utils.manager.MediaManager;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 点评
 */

public class ReviewActivity extends MVPBaseActivity<ReviewContract.View, ReviewPresenter>
        implements ReviewContract.View {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.em_lv_recodeList)
    ListView emLvRecodeList;
    @Bind(R.id.tv_phote)
    TextView mTvPhote;
    @Bind(R.id.lin_ok)
    LinearLayout mLinOk;
    @Bind(R.id.tvfile)
    ImageView mTvfile;
    @Bind(R.id.del)
    ImageView mDel;
    @Bind(R.id.fram)
    FrameLayout mFram;
    @Bind(R.id.upload)
    TextView mUpload;
    @Bind(R.id.iea_iv_voiceLine)
    ImageView mIeaIvVoiceLine;
    @Bind(R.id.iea_ll_singer)
    LinearLayout mIeaLlSinger;
    @Bind(R.id.re_lesson)
    RelativeLayout mReLesson;
    @Bind(R.id.em_tv_btn)
    RecordButton mEmTvBtn;
    @Bind(R.id.lin_lu)
    LinearLayout mLinLu;
    @Bind(R.id.lin_all)
    RelativeLayout mLinAll;
    @Bind(R.id.rety)
    RelativeLayout mTop;
    ExampleAdapter mExampleAdapter;
    /**
     * The same list object is handed to the adapter, so success must refill it in place (clear
     * then addAll) rather than replace it, or the adapter would keep showing the old list.
     */
    List<ChongBean.ObjBean> mRecords;

    /**
     * mData goes out as birthdayTime and forid as userId or forUserId in both requests. Either is
     * null when its intent extra was missing.
     */
    private String mData;
    private String forid;
    private String forname;
    /**
     * Path of the latest recording. It is played back by the voice-line click and copied into
     * stringList.
     */
    private String file;
    /**
     * stringList holds only the newest recording, because it is cleared before each add. pic holds
     * the chosen picture and uploadPaths the two files of one upload.
     */
    private List<String> stringList = new ArrayList<>();
    private List<String> pic = new ArrayList<>();
    private List<String> uploadPaths = new ArrayList<>();
    /**
     * Page number sent with the list request. Nothing shown here changes it from 1.
     */
    private int offset = 1;

    /**
     * One player is reused for every playback. The click handler resets it before loading a new
     * source.
     */
    MediaPlayer mPlayer = new MediaPlayer();
    /**
     * Comes from mIeaLlSinger's background in findViews, so that background must be an
     * AnimationDrawable or the cast there fails.
     */
    AnimationDrawable animationDrawable;

    List<AnimationDrawable> mAnimationDrawables;

    /**
     * Length of the newest recording in whole seconds, sent as the voice length on upload.
     */
    private int mSeconds;

    private View mEmptyView;
    private String mFileName = "";


    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.review);

        ButterKnife.bind(this);
        mEmptyView = findViewById(R.id.empty_view);
        mAnimationDrawables = new ArrayList<AnimationDrawable>();
        animationDrawable = (AnimationDrawable) mIeaLlSinger.getBackground();
    }

    private long mTime;

    @Override
    protected void onResume() {
        super.onResume();
        // Timestamp used as the camera photo's file name. onActivityResult runs before the next
        // onResume, so the camera result reads the same name the capture intent wrote to.
        mTime = Calendar.getInstance().getTime().getTime();

        // mCurrent_color comes from the base activity and must be a string that Color.parseColor
        // accepts, or this throws.
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mData = getIntent().getStringExtra("data");
        forid = getIntent().getStringExtra("id");
        forname = getIntent().getStringExtra("name");
    }


    @Override
    protected void initViews() {
        super.initViews();
        getDatas();
        mLinAll.setVisibility(View.GONE);
        mRecords = new ArrayList<>();
        mExampleAdapter = new ExampleAdapter(this, mRecords);
        emLvRecodeList.setAdapter(mExampleAdapter);

        // The recording panel is shown only when the logged-in user's id equals the id passed in,
        // so users see it only on their own page. getId must not be null here.
        if (MyApplication.mUserInfo.getId().equals(forid)) {
            mLinOk.setVisibility(View.VISIBLE);
        } else {
            mLinOk.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the uploaded files in "uploadPaths" with the recording length in seconds.
     */
    private void getData() {
        for (String path : uploadPaths) {
            LogUtil.d("fileNAme", path);
        }
        // Both maps carry the keys and text values the presenter sends. The numbers are turned
        // into strings with + "".
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", forid + "");
        map.put("userName", forname);
        map.put("vioceLength", mSeconds + "");
        map.put("birthdayTime", mData);
        // The map carries the user fields and mSeconds, and uploadPaths carries the recording path
        // first and the picture path second, as built in onViewClicked.
        mPresenter.getdetail(map, uploadPaths, mProgressDialog);
    }

    /**
     * Asks for one page of up to 10 entries of data type 3 for the given user and date, at page
     * offset.
     */
    private void getDatas() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("offset", offset + "");
        map.put("dataType", "3");
        map.put("birthdayTime", mData);
        map.put("forUserId", forid + "");
        mPresenter.getData(map, mProgressDialog);
    }

    @Override
    protected void onPause() {
        // Releases the shared MediaManager player before the activity pauses, so any list playback
        // stops when the screen leaves the foreground.
        MediaManager.release();
        super.onPause();
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        // RxPermissions emits a single Boolean for the three permissions together, true only when
        // all are granted. On true the record button gets its finished listener, and on false the
        // screen shows a toast and closes, so recording is never wired up without the permissions.
        RxPermissions rxPermission = new RxPermissions(mvpBaseActivity);
        rxPermission
                .request(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            mEmTvBtn.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
                                @Override
                                public void onFinishedRecord(String audioPath) {
                                    // Each finished recording replaces the previous one: file, the
                                    // button's save path and the single entry of stringList all
                                    // point to the new clip.
                                    file = "";
                                    mEmTvBtn.setSavePath(audioPath);
                                    file = audioPath;
                                    stringList.clear();
                                    stringList.add(file);
                                    // The clip's length in whole seconds, 0 when it cannot be read.
                                    MediaPlayer clip = MediaPlayer.create(mvpBaseActivity, Uri.fromFile(new File(audioPath)));
                                    // Rounds the duration to the nearest second, so 2499 ms gives
                                    // 2.499, which rounds to 2, 2500 ms gives 3, and a clip under
                                    // 500 ms gives 0.
                                    mSeconds = clip == null ? 0 : Math.round(clip.getDuration() / 1000f);
                                    // The temporary player only measures the clip and is released
                                    // at once. Playback uses mPlayer.
                                    if (clip != null) clip.release();
                                    // Shows the recording row and the upload panel so that the new
                                    // clip can be played and sent.
                                    mLinLu.setVisibility(View.VISIBLE);
                                    mLinAll.setVisibility(View.VISIBLE);
                                }
                            });
                        } else {
                            ToastUtil.showToast("未授权");
                            finish();
                        }
                    }
                });

        // When playback ends, the animation is stopped and put back on its first frame, then the
        // player is stopped. The next click resets it again.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
                mPlayer.stop();
            }
        });
        mIeaIvVoiceLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // reset lets setDataSource be called whatever state the player is in. If no
                    // clip has been recorded yet, file is null, setDataSource throws and the catch
                    // only logs it.
                    mPlayer.reset();
                    mPlayer.setDataSource(file);
                    mPlayer.prepare();
                    mPlayer.start();
                    // Rewinds every registered animation before starting this one, so only the
                    // current line animates.
                    resetAnim(animationDrawable);
                    animationDrawable.start();
                } catch (Exception e) {
                    Log.e("yichang", "prepare() failed");
                }
            }
        });
    }


    /**
     * Adds the given animation to the list once, then puts every listed animation on frame 0 and
     * stops it. Only the one animation from findViews is ever passed in here, so the list holds
     * one entry.
     */
    private void resetAnim(AnimationDrawable animationDrawable) {
        if (!mAnimationDrawables.contains(animationDrawable)) {
            mAnimationDrawables.add(animationDrawable);
        }

        for (AnimationDrawable ad :
                mAnimationDrawables) {
            ad.selectDrawable(0);
            ad.stop();
        }
    }


    @Override
    public void success(String results, int flag) {
        // Only flag 1, the list response, is handled. Any other flag is ignored here.
        if (flag == 1) {
            LogUtil.d("reView", results);
            Gson gson = new Gson();
            ChongBean response = gson.fromJson(results, ChongBean.class);
            // getObj must be non-null. An empty list shows the empty view and hides the list, and
            // the old records stay in mRecords.
            if (response.getObj().size() > 0) {
                mEmptyView.setVisibility(View.GONE);
                emLvRecodeList.setVisibility(View.VISIBLE);
                mRecords.clear();
                mRecords.addAll(response.getObj());
                // Marks every freshly loaded record as not played before the adapter redraws.
                for (int i = 0; i < mRecords.size(); i++) {
                    mRecords.get(i).setPlayed(false);
                }
                mExampleAdapter.notifyDataSetChanged();
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                emLvRecodeList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void fail(int flag) {
        // Maps failure codes to toasts: 0 upload failed, 404 network, 500 server. Any other code
        // shows nothing. Each toast is posted to the UI thread, so fail may be called from a
        // background thread.
        switch (flag) {
            case 0:
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("上传失败");
                    }
                });
                break;
            case 404:
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("网络异常");

                    }
                });
                break;
            case 500:
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("服务器异常");
                    }
                });
                break;
        }
    }


    /**
     * Shared handler for the four debounced views bound in the binder, switched on the view id.
     */
    @OnClick({R.id.back, R.id.del, R.id.tv_phote, R.id.upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.del:
                // Removing the picture hides the preview and its delete icon and empties pic. The
                // upload panel stays visible only while a recording exists.
                mFram.setVisibility(View.GONE);
                mDel.setVisibility(View.GONE);
                if (stringList.size() == 0) {
                    mLinAll.setVisibility(View.GONE);
                } else {
                    mLinAll.setVisibility(View.VISIBLE);
                }
                mTvfile.setImageResource(R.mipmap.add_pics);
                pic.clear();
                break;
            case R.id.tv_phote:
                ShowPickDialog();
                break;
            case R.id.upload:
                // Both a recording and a picture are required. Otherwise a toast is shown and
                // nothing is sent.
                if (stringList.size() == 0 || pic.size() == 0) {
                    ToastUtil.showToast("录音与图片必须同时上传哦~");
                } else {
                    // Rebuilt on each upload as recording first and picture second, always using
                    // entry 0 of each list.
                    uploadPaths.clear();
                    uploadPaths.add(stringList.get(0));
                    uploadPaths.add(pic.get(0));
                    getData();
                    // Hides the panel once the request has been handed to the presenter.
                    // stringList and pic are not cleared.
                    mLinAll.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Gallery starts request 1 with an image pick. Camera starts request 2 and writes to a file in
     * external storage named after mTime, shared through the package's fileprovider authority.
     */
    private void ShowPickDialog() {
        new AlertDialog.Builder(this)
                .setTitle("选择文件")
                .setNegativeButton("相册", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*");
                        startActivityForResult(intent, 1);
                    }
                })
                .setPositiveButton("拍照",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                Intent intent = new Intent(
                                        MediaStore.ACTION_IMAGE_CAPTURE);

                                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mvpBaseActivity, getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory(), "/" + mTime + ".JPEG")));
                                startActivityForResult(intent, 2);
                            }
                        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 1 and 2 both lead to the crop screen, which returns as request 3 with the
        // cropped bitmap. Gallery needs non-null data, while camera needs RESULT_OK and reopens
        // the file it wrote.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    startPhotoZoom(data.getData());
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    File temp = new File(Environment.getExternalStorageDirectory()
                            + "/" + mTime + ".JPEG");
                    startPhotoZoom(Uri.fromFile(temp));
                }
                break;
            case 3:
                if (data != null) {
                    setPicToView(data);
                }

                break;
        }
        // Result 1000 carries a list of paths under paths, and its first entry is added to pic. It
        // is checked after the switch, separate from the photo chain.
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE_FROM_ACTIVITY) {
            ArrayList<String> array = data.getStringArrayListExtra("paths");
            mFileName = array.get(0);
            pic.add(mFileName);
        }
    }

    private int REQUESTCODE_FROM_ACTIVITY = 1000;

    /**
     * Reads the cropped bitmap from the data extra, which the crop intent returns because
     * return-data is true, saves it as a JPEG and shows it with Glide. The recording row is shown
     * only if a recording exists.
     */
    private void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            mFileName = saveMyBitmap(photo);
            if (stringList.size() == 0) {
                mLinLu.setVisibility(View.GONE);
            } else {
                mLinLu.setVisibility(View.VISIBLE);
            }
            mFram.setVisibility(View.VISIBLE);
            mDel.setVisibility(View.VISIBLE);
            mLinAll.setVisibility(View.VISIBLE);

            // The newest picture replaces an earlier one; upload sends entry 0.
            pic.clear();
            pic.add(mFileName);

            Glide.with(this).load(mFileName).into(mTvfile);
        }
    }

    /**
     * Names the file after the current time in milliseconds under syds in external storage,
     * creating the folder when needed, and writes JPEG at quality 100. On an IOException the stack
     * trace is printed and the path is returned anyway.
     */
    public String saveMyBitmap(Bitmap mBitmap) {
        String bitName = System.currentTimeMillis() + "";
        String path = Environment.getExternalStorageDirectory() + "/syds/";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File mPicture = new File(
                path + bitName + ".JPEG");
        FileOutputStream fOut = null;
        try {
            mPicture.createNewFile();
            fOut = new FileOutputStream(mPicture);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mPicture.getPath();
    }


    /**
     * Asks the system crop screen for a 3:2 crop scaled to 375 by 250, which is the same 1.5
     * ratio, and returns the bitmap in the result rather than a file. The result comes back as
     * request 3.
     */
    public void startPhotoZoom(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);

        // outputX outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 375);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);

        startActivityForResult(intent, 3);
    }

}
