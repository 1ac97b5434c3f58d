/*
 * Splash screen that shows server-provided images in a pager, logs in again in the background with
 * stored credentials, and then opens MainPagerActivity. onCreate sends the link-page request with
 * flag 0 and, when a phone number and password are stored, the login request with flag 1;
 * onSuccess and onException switch on that flag. The flag-0 reply, success or failure, starts a
 * countdown whose Timer thread posts to mHandler, which opens the main screen when count reaches
 * zero. The login reply copies the user's profile into the shared MyApplication.mUserInfo.
 */
package welrelix.ddzn.com.views.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.ADPagerAdapter;
import welrelix.ddzn.com.bean.UserInfo;
import welrelix.ddzn.com.bean.WelcomeResponse;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.CommonUtils;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.utils.SharePrefUtil;
import welrelix.ddzn.com.views.mainpager.MainPagerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends MVPBaseActivity<BaseConstract.View,WelcomePresenter> implements BaseConstract.View {
    private static final String TAG = "WelcomeActivity";
    @Bind(R.id.pager_splash_ad)
    ViewPager mPagerSplashAd;
    private Timer timer;
    @Bind(R.id.clickkip)
    TextView mClickkip;
    /**
     * Profile object from the login reply; it is replaced only when a flag-1 reply carries a
     * non-null obj.
     */
    private UserInfo.ObjBean useAlls = new UserInfo().getObj();

    /**
     * Created on the main thread with no Looper given, so the timer's messages are handled there,
     * where startActivity and finish may be called. Message -1 is one countdown tick; only the
     * tick that finds count at zero stops the timer and moves on.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    if (count == 0) {
                        if (timer != null) {
                            timer.cancel();
                        }
                        Intent intent = new Intent(WelcomeActivity.this,MainPagerActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
            }
        }
    };
    /**
     * Ticks left before the automatic move to the main screen; at one tick per second that is
     * about 12 seconds after the countdown starts.
     */
    private int count = 12;

    //倒计时设置
    public void setTimePicker() {
        // Ticks start one second after scheduling and repeat every second on the Timer's own
        // thread; each tick lowers count, then posts message -1. Example: ticks 1 to 11 take count
        // from 12 down to 1 and the handler does nothing, tick 12 takes it to 0 and the handler
        // navigates.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                count--;
                mHandler.sendEmptyMessage(-1);
            }
        }, 1000, 1000);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and bindings come first because the response handling later fills mPagerSplashAd.
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // Flag 0 marks the link-page response; the countdown does not begin until this request has
        // either succeeded or failed.
        mPresenter.getNetData("http://api.example:8038/ggfj/linkPage/getPage.do", new HashMap(), null, 0);
        autologin();
    }

    private void autologin() {
        // Auto-login runs only when both the stored phone number and password are non-empty;
        // otherwise no flag-1 request is sent and the profile stays as it was.
        String account = MyApplication.mUserInfo.getCellphone();
        String password = MyApplication.mUserInfo.getPassword();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)){
            // The channel and push user ids fall back to "1" when nothing is saved under those
            // keys.
            String channelId = SharePrefUtil.getString(MyApplication
                    .mContext,"CHANNELID","1");
            String pushUserId = SharePrefUtil.getString(MyApplication
                    .mContext,"PUSHUSERID","1");
            HashMap<String, String> params = new HashMap<>();
            params.put("account", account);
            params.put("password",password);
            // versionName carries the Android release string and versionCode the app's version
            // name; brand joins the brand and model with no separator between them.
            params.put("versionName", Build.VERSION.RELEASE);
            params.put("deviceType","android");
            params.put("brand", Build.BRAND+Build.MODEL);
            params.put("channelId",channelId);
            params.put("pushUserId",pushUserId);
            params.put("versionCode",CommonUtils.getVerName(MyApplication.mContext));
            params.put("deviceId", CommonUtils.getDeviceId(mvpBaseActivity));
            // Flag 1 marks the login response so onSuccess can tell it apart from the link-page
            // reply.
            mPresenter.getNetData("http://api.example:8038/ggfj/user/userLogin.do", params, null, 1);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancelling the timer and removing every queued message keeps a late tick from opening
        // the main screen after this activity is gone.
        if (timer != null){
            timer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @OnClick(R.id.clickkip)
    public void onClick() {
        // Skips the countdown: opens the main screen at once and finishes, and onDestroy then
        // cancels the timer.
        startActivity(new Intent(mvpBaseActivity,MainPagerActivity.class));
        finish();
    }

    @Override
    public void onSuccess(String result, int flag) {
        LogUtil.d("onSuccess",result);
        switch (flag){ //呈现数据
            case 0:
                WelcomeResponse welcomeResponse = GsonUtil.parseJsonToBean(result, WelcomeResponse.class);
                // The countdown starts before the success check, so a reply with success false
                // still leads to the main screen after about 12 seconds, only with no pages set on
                // the pager.
                setTimePicker();
                if (welcomeResponse.isSuccess()){
                    List<WelcomeResponse.ObjBean> list = welcomeResponse.getObj();
                    setAdView(list);//设置viewpager数据
                }
                break;
            case 1: //自动登陆
                Gson gson = new Gson();
                UserInfo userInfo = gson.fromJson(result, UserInfo.class);
                // FIRST is saved false when the server message contains the phrase saying login
                // points were already earned, and true for any other message.
                if (userInfo.getMsg().contains("经获取过登录积分")){//true说明没有第一次
                    SharePrefUtil.saveBoolean(mvpBaseActivity,"FIRST",false);
                } else {
                    SharePrefUtil.saveBoolean(mvpBaseActivity,"FIRST",true);
                }
                // Profile fields are copied only when the reply has an obj; each setter overwrites
                // the static profile held by MyApplication.
                if (userInfo.getObj() != null) {
                    useAlls = userInfo.getObj();
                    MyApplication.mUserInfo.setId(useAlls.getId()+"");
                    MyApplication.mUserInfo.setName(useAlls.getName());
                    MyApplication.mUserInfo.setBirth(useAlls.getBirth());
                    MyApplication.mUserInfo.setCompany(useAlls.getCompany());
                    MyApplication.mUserInfo.setOrgId(useAlls.getOrgId());
                    MyApplication.mUserInfo.setOrgName(useAlls.getOrgName());
                    MyApplication.mUserInfo.setNation(useAlls.getNation());
                    MyApplication.mUserInfo.setHeadUrl(useAlls.getHeadUrl());
                    MyApplication.mUserInfo.setIsSecretary(useAlls.getIsSecretary());
                    MyApplication.mUserInfo.setIdCard(useAlls.getIdCard());
                    MyApplication.mUserInfo.setSex(useAlls.getSex());
                    MyApplication.mUserInfo.setLevel(useAlls.getLevel());
                    MyApplication.mUserInfo.setIsAdministrators(useAlls.getIsAdministrators());
                    MyApplication.mUserInfo.setPostion(useAlls.getPostion());
                    MyApplication.mUserInfo.setWhetherPartier(useAlls.getWhetherPartier());
                    MyApplication.mUserInfo.setJoinPartyTime(useAlls.getJoinPartyTime());
                    MyApplication.mUserInfo.setPartyPost(useAlls.getPartyPost());
                    MyApplication.mUserInfo.setIdentityOrgName(useAlls.getIdentityOrgName());
                    MyApplication.mUserInfo.setIdentityOrgId(useAlls.getIdentityOrgId());
                    MyApplication.mUserInfo.setIsIdentity(useAlls.getIsIdentity());
                    List<UserInfo.ObjBean.AuthorityListBean> authorityList = useAlls.getAuthorityList();
                    // Authority data is set only for a non-empty list, which getMaxAuthority also
                    // needs because it reads element 0 first.
                    if (authorityList != null && authorityList.size() > 0){
                        // max[0] is the lowest authority type in the list and max[1] the index of
                        // its first occurrence; the org name and id are read from that same entry,
                        // while the whole list is stored on MyApplication.
                        int[] max = getMaxAuthority(authorityList);
                        int position = max[1];
                        String authorityOrgName = authorityList.get(position).getAuthorityOrgName();
                        String authorityOrgId = authorityList.get(position).getAuthorityOrgId();
                        MyApplication.mUserInfo.setAuthorityOrgName(authorityOrgName);
                        MyApplication.mUserInfo.setAuthorityOrgId(authorityOrgId);
                        MyApplication.mUserInfo.setAuthorityType(max[0]);
                        MyApplication.authorityList = authorityList;
                    }
                    // Group and party membership fields are copied whether or not an authority
                    // list came back.
                    String groupName = useAlls.getGroupName();
                    MyApplication.mUserInfo.setGroupName(groupName);
                    MyApplication.mUserInfo.setGroupId(useAlls.getGroupId());
                    MyApplication.mUserInfo.setPartyMembership(useAlls.getPartyMembership());

                }
                break;
        }

    }

    @Override
    public void onException(Exception e, int flag) {
        // Only a failed link-page request starts the countdown; a failed login is ignored.
        if (flag == 0) {
            setTimePicker();
        }
    }

    /**
     * Returns the smallest authority type and the index where it first occurs, as {type, index}.
     * The strict less-than keeps the earliest entry on ties: types 3, 1, 2, 1 give {1, 1}. The
     * list must be non-empty.
     */
    private int[] getMaxAuthority(List<UserInfo.ObjBean.AuthorityListBean> authorityList) {
        int max = authorityList.get(0).getAuthorityType();
        int position = 0;
        for (int i = 0; i < authorityList.size(); i++) {
            int authorityType = authorityList.get(i).getAuthorityType();
            if (authorityType< max){
                max = authorityType;
                position = i;
            }
        }
        return new int[]{max,position};
    }

    //设置viewpager数据
    private void setAdView(List<WelcomeResponse.ObjBean> list){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        List<View> views = new ArrayList<>();
        // All four pages are inflated up front, page 0 from the image0 layout and pages 1 to 3
        // from the shared layout, but only as many as the list has items are added to the pager.
        View view = LayoutInflater.from(this).inflate(R.layout.welcomeview_splash_image0, null);
        View view2 = LayoutInflater.from(this).inflate(R.layout.welcomeview_splash_image, null);
        View view3 = LayoutInflater.from(this).inflate(R.layout.welcomeview_splash_image, null);
        View view4 = LayoutInflater.from(this).inflate(R.layout.welcomeview_splash_image, null);
        //第一个
        ImageView imageView1 = (ImageView) view.findViewById(R.id.imageview1);
        ViewGroup.LayoutParams linearParams = imageView1.getLayoutParams(); //取控件当前的布局参数
        WindowManager wm1 = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics1 = new DisplayMetrics();
        wm1.getDefaultDisplay().getMetrics(outMetrics1);
        int width = outMetrics1.widthPixels;
        int height = outMetrics1.heightPixels;
        linearParams.width = width;
        // Each image is sized to the full screen width and four fifths of the screen height in
        // pixels; a 1080 by 1920 screen gives 1080 by 1536, with integer division rounding down.
        linearParams.height = height * 4 / 5;
        imageView1.setLayoutParams(linearParams);
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each image's click passes its page index, 0 to 3, to getNetData.
                getNetData(0);
            }
        });

        //第二个，第三个，第四个
        ImageView iv_ad1 = (ImageView) view2.findViewById(R.id.iv_ad);
        ImageView iv_ad2 = (ImageView) view3.findViewById(R.id.iv_ad);
        ImageView iv_ad3 = (ImageView) view4.findViewById(R.id.iv_ad);
        ViewGroup.LayoutParams linearParams1 = iv_ad1.getLayoutParams(); //取控件当前的布局参数
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics2 = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics2);
        int width2 = outMetrics2.widthPixels;
        int height2 = outMetrics2.heightPixels;
        linearParams1.width = width2;
        linearParams1.height = height2 * 4 / 5;
        iv_ad1.setLayoutParams(linearParams1);
        iv_ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNetData(1);
            }
        });
        // The second to fourth images share one LayoutParams object, so changing it resizes all
        // three.
        iv_ad2.setLayoutParams(linearParams1);
        iv_ad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNetData(2);
            }
        });
        iv_ad3.setLayoutParams(linearParams1);
        iv_ad3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNetData(3);
            }
        });
        // Only lists of one to four items fill the pager, with item i's imgUrl loaded into page i
        // by Glide; an empty list or one longer than four opens the main screen and finishes, and
        // the adapter below then gets no pages.
        int factSize = list.size();
        if (factSize == 0) {
            Intent intent = new Intent(this,MainPagerActivity.class);
            startActivity(intent);
            finish();
        }
        if (factSize == 1) {
            views.add(view);
            Glide.with(mvpBaseActivity).load(list.get(0).getImgUrl()).into(imageView1);
        }
        if (factSize == 2) {
            views.add(view);
            views.add(view2);
            Glide.with(mvpBaseActivity).load(list.get(0).getImgUrl()).into(imageView1);
            Glide.with(mvpBaseActivity).load(list.get(1).getImgUrl()).into(iv_ad1);
        }
        if (factSize == 3) {
            views.add(view);
            views.add(view2);
            views.add(view3);
            Glide.with(mvpBaseActivity).load(list.get(0).getImgUrl()).into(imageView1);
            Glide.with(mvpBaseActivity).load(list.get(1).getImgUrl()).into(iv_ad1);
            Glide.with(mvpBaseActivity).load(list.get(2).getImgUrl()).into(iv_ad2);
        }
        if (factSize == 4) {
            views.add(view);
            views.add(view2);
            views.add(view3);
            views.add(view4);
            Glide.with(mvpBaseActivity).load(list.get(0).getImgUrl()).into(imageView1);
            Glide.with(mvpBaseActivity).load(list.get(1).getImgUrl()).into(iv_ad1);
            Glide.with(mvpBaseActivity).load(list.get(2).getImgUrl()).into(iv_ad2);
            Glide.with(mvpBaseActivity).load(list.get(3).getImgUrl()).into(iv_ad3);

        }
        if (factSize > 4) {
            Intent intent = new Intent(this,MainPagerActivity.class);
            startActivity(intent);
            finish();
        }

        ADPagerAdapter adapter = new ADPagerAdapter(this, views);
        mPagerSplashAd.setAdapter(adapter);
    }
    private void getNetData(int position) {
        switch (position) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
        }
    }
}
