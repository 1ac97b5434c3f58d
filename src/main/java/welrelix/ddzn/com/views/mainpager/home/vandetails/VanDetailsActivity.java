/*
 * Shows one news item passed in the intent: its title, content, publisher, read count, publish
 * date and, unless told otherwise, its first image. initViews sends a detail request with flag 2
 * and wires a like button that sends a request with flag 1. The presenter hands each reply back to
 * onSuccess, where the flag picks the handling. initViews reads mItem and mNewsId, so
 * getIntentData must have run first.
 */
package welrelix.ddzn.com.views.mainpager.home.vandetails;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.DangBean;
import welrelix.ddzn.com.bean.LikeBean;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.CommonUtils;
import welrelix.ddzn.com.views.login.LoginActivity;
import welrelix.ddzn.com.views.mainpager.sun.mettinglessondetail.ReViewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class VanDetailsActivity extends MVPBaseActivity<VanDetailsContract.View, VanDetailsPresenter> implements VanDetailsContract.View {


    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.detail_title)
    TextView mDetailTitle;
    @Bind(R.id.tv_host)
    TextView mTvHost;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_read)
    TextView mTvRead;
    @Bind(R.id.detail_content)
    TextView mDetailContent;
    @Bind(R.id.detail_img)
    ImageView mDetailImg;
    @Bind(R.id.lin_iv)
    LinearLayout mLinIv;
    @Bind(R.id.prise)
    ImageView prise;
    @Bind(R.id.content)
    RelativeLayout mTop;
    /**
     * Must be present in the intent, since getIntentData reads its id straight away.
     */
    private DangBean.ObjBean.NewsListBean mItem;
    private int mNewsId;
    /**
     * Only checked against null: any value for the iv extra hides the image row.
     */
    private String iv_ok;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout has to be inflated before ButterKnife.bind, because bind finds the fields'
        // views in it.
        setContentView(R.layout.vandetasils);
        ButterKnife.bind(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mItem = (DangBean.ObjBean.NewsListBean) getIntent().getSerializableExtra("list");
        mNewsId = mItem.getId();
        iv_ok = getIntent().getStringExtra("iv");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The user fields come from the global MyApplication.mUserInfo, so a user must be set
        // before this screen opens.
        HashMap<String, String> map = new HashMap<>();
        map.put("newsId", "" + mNewsId);
        map.put("userId", MyApplication.mUserInfo.getId());
        map.put("orgId", MyApplication.mUserInfo.getOrgId());
        map.put("orgName", MyApplication.mUserInfo.getOrgName());
        map.put("userName", "" + MyApplication.mUserInfo.getName());
        map.put("versionCode", CommonUtils.getVerCode(mvpBaseActivity));
        // Flag 2 marks this reply so onSuccess can tell it apart from a like reply.
        mPresenter.getNetData("http://app.example:8038/ggfj/news/getNewsDetail.do", map, null, 2);
        if (iv_ok != null) {
            mLinIv.setVisibility(View.GONE);
        } else {
            mLinIv.setVisibility(View.VISIBLE);
            // An empty file list makes get(0) throw; the catch drops that, and the row stays
            // visible with no image loaded.
            try {
                Glide.with(getApplicationContext()).load(mItem.getFiles().get(0).getFileUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.home_big_default)
                        .error(R.mipmap.home_big_default)
                        .into(mDetailImg);
            } catch (Exception e) {
            }
        }
        mDetailTitle.setText(mItem.getTopic());
        mDetailContent.setText(mItem.getContent());
        // An empty or null publisher name falls back to the fixed label 管理员.
        if (TextUtils.isEmpty(mItem.getPublisherName())) {
            mTvHost.setText("管理员");
        } else {
            mTvHost.setText(mItem.getPublisherName());
        }
        // For example, a click count of 12 shows as 12人阅读.
        mTvRead.setText(mItem.getClicks() + "人阅读");


        // A full timestamp in yyyy-MM-dd HH:mm:ss form is cut to its date part. If parsing throws,
        // including on a null string, d stays null and the time view keeps its layout text.
        String strDate = mItem.getPublishTime();
        String pat1 = "yyyy-MM-dd HH:mm:ss";
        String pat2 = "yyyy-MM-dd";
        SimpleDateFormat sdf1 = new SimpleDateFormat(pat1);
        SimpleDateFormat sdf2 = new SimpleDateFormat(pat2);
        Date d = null;
        try {
            d = sdf1.parse(strDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (d != null) {
            mTvTime.setText(sdf2.format(d));
        }


        prise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = MyApplication.mUserInfo.getId();
                // With no user id, a tap opens the login screen instead of sending a like.
                if (TextUtils.isEmpty(userId)) {
                    startActivity(new Intent(mvpBaseActivity, LoginActivity.class));
                } else {
                    Animation shake = AnimationUtils.loadAnimation(mvpBaseActivity, R.anim.shake);//加载动画资源文件
                    prise.startAnimation(shake);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("newsId", "" + mItem.getId());
                    map.put("userId", userId);
                    map.put("userName", MyApplication.mUserInfo.getName());
                    map.put("orgId", MyApplication.mUserInfo.getOrgId());
                    map.put("orgName", MyApplication.mUserInfo.getOrgName());
                    // Flag 1 routes the reply to the like case in onSuccess, which shows a toast.
                    mPresenter.getNetData("http://app.example:8038/ggfj/news/updateLiked.do", map, null, 1);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so a change to mCurrent_color made while the screen was
        // hidden shows on return. Color.parseColor throws if the string is not a colour it
        // accepts.
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
    }

    @OnClick({R.id.back, R.id.detail_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.detail_img:
                // Every file URL is collected in order and passed as imageLists, so the viewer
                // gets all images, not just the first one shown here.
                List<DangBean.ObjBean.NewsListBean.FilesBean> files = mItem.getFiles();
                ArrayList<String> list = new ArrayList<>();
                for (DangBean.ObjBean.NewsListBean.FilesBean file : files) {
                    String fileUrl = file.getFileUrl();
                    list.add(fileUrl);
                }
                startActivity(new Intent(mvpBaseActivity, ReViewActivity.class).putStringArrayListExtra("imageLists", list));
                break;
        }
    }

    @Override
    public void onSuccess(String result, int flag) {
        switch (flag) {
            case 1:
                Gson gson = new Gson();
                // A successful like shows a fixed message; otherwise the server's error message is
                // shown.
                LikeBean likeBean = gson.fromJson(result, LikeBean.class);
                if (likeBean.isSuccess()) {
                    Toast.makeText(getApplicationContext(), "点赞成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), likeBean.getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            // The detail reply is accepted without being parsed, so the screen shows only what
            // came in the intent.
            case 2:
                break;
        }
    }

    @Override
    public void onException(Exception e, int flag) {

    }
}
