/*
 * Shows a paged list of videos. getdata requests 10 rows at the current offset with flag 1.
 * onSuccess either replaces or extends mData, which SchoolAdapter displays through an
 * LRecyclerViewAdapter wrapper. Pull-to-refresh resets offset to 1, load-more increments it, and
 * onException undoes a failed load-more's increment. addVideoJifen sends a second request type
 * with flag 2. Lifecycle hooks recolor the top bar and release JZVideoPlayer playback.
 */
package welrelix.ddzn.com.views.mainpager.study.netschool;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.SchoolAdapter;
import welrelix.ddzn.com.bean.NetSchoolAddJifenResponse;
import welrelix.ddzn.com.bean.NetShoolResponse;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.DividerDecoration;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.utils.SampleFooter;
import welrelix.ddzn.com.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能： 网络课堂界面
 */
public class NetSchoolActivity extends MVPBaseActivity<BaseConstract.View, NetSchoolPresenter > implements BaseConstract.View {

    private static final String TAG = "NetSchoolActivity";
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.search)
    ImageView mSearch;
    @Bind(R.id.recyclerView)
    LRecyclerView mRecyclerView;
    @Bind(R.id.top)
    RelativeLayout mTop;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private SchoolAdapter mSchoolAdapter;
    /**
     * Page number sent as offset, starting at 1; load-more adds 1 and a failed load-more subtracts
     * it again.
     */
    private int offset = 1;
    /**
     * True when the pending list reply should replace mData rather than append to it; it starts
     * true so the first load from initViews clears the list.
     */
    private boolean refresh = true;

    /**
     * For flag 1, a successful reply with rows does two things when refresh is set: it empties
     * mData and ends the refresh animation, then the rows are appended. An empty page removes the
     * footer instead. Example: after two pages of 10, mData holds 20, and a refresh reply of 10
     * leaves 10.
     */
    @Override
    public void onSuccess(String results, int flag) {
        Gson gson = new Gson();
        switch (flag) {
            case 1:
                NetShoolResponse shoolResponse = gson.fromJson(results, NetShoolResponse.class);
                List<NetShoolResponse.ObjBean> videoList = shoolResponse.getObj();
                if (shoolResponse.isSuccess()) {
                    if (videoList.size() > 0) {
                        if (refresh) {
                            mData.clear();
                            mRecyclerView.refreshComplete();
                        }
                        mData.addAll(videoList);
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    if (videoList.size() == 0) {
                        //没有更多数据那就移除脚
                        mLRecyclerViewAdapter.removeFooterView();
                    }
                } else {
                    ToastUtil.showToast(shoolResponse.getMsg());
                }
                break;
            case 2:
                LogUtil.d(TAG, results);
                NetSchoolAddJifenResponse response = gson.fromJson(results, NetSchoolAddJifenResponse.class);
                if (response.isSuccess()) {
                }
                break;
        }
    }

    /**
     * The indicator is stopped for any flag, but only a failed load-more (flag 1 with refresh
     * false) rolls offset back. From 3 it returns to 2, so the next load-more asks for page 3
     * again.
     */
    @Override
    public void onException(Exception e, int flag) {
        mRecyclerView.refreshComplete();
        if (flag == 1 && !refresh) {
            offset--;
        }
        ToastUtil.showToast("网络异常，请稍后再试");
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_school);
        ButterKnife.bind(this);
    }

    /**
     * Relies on findViews having bound the views. getdata runs first, while the adapter fields
     * that onSuccess uses are assigned further down in this method.
     */
    @Override
    protected void initViews() {
        super.initViews();
        mTitle.setText("网络课堂");
        mSearch.setVisibility(View.INVISIBLE);
        getdata();
        DividerDecoration divider = new DividerDecoration.Builder(mvpBaseActivity)
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.colorWhite)
                .build();
        mRecyclerView.addItemDecoration(divider);
        // SchoolAdapter receives the mData list itself; onSuccess changes that list in place and
        // then notifies the wrapping adapter.
        mSchoolAdapter = new SchoolAdapter(mData, mvpBaseActivity);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mSchoolAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mvpBaseActivity));
        //设置刷新时动画的样式
        mRecyclerView.setRefreshProgressStyle(17);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        SampleFooter sampleFooter = new SampleFooter(mvpBaseActivity);
        // The footer stays below the rows until a flag 1 reply returns an empty page.
        mLRecyclerViewAdapter.addFooterView(sampleFooter);
    }

    /**
     * Each list request passes 10 rows, the current offset, mProgressDialog and flag 1 to the
     * presenter, whose reply returns to onSuccess or onException under that flag.
     */
    private void getdata() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("offset", "" + offset);
        mPresenter.getNetData("http://www.server.example:8038/ggfj/video/getVideo.do", map, mProgressDialog, 1);
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        mRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
            }

            @Override
            public void onScrollStateChanged(int state) {
            }
        });
        // Both listeners set offset and refresh before calling getdata, because onSuccess and
        // onException read them to decide how to treat the reply.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                offset = 1;
                refresh = true;
                getdata();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                offset = offset + 1;
                refresh = false;
                getdata();
            }
        });
    }

    List<NetShoolResponse.ObjBean> mData = new ArrayList<>();

    /**
     * 增加积分
     */
    public void addVideoJifen(String videoId) {
        // Sends the video id plus the user's id, name and organization from
        // MyApplication.mUserInfo under flag 2. Nothing is sent when the user id is null or empty.
        String userId = MyApplication.mUserInfo.getId();//用户id
        String userName = MyApplication.mUserInfo.getName();//用户名字
        String orgId = MyApplication.mUserInfo.getOrgId();//用户组织id
        String orgName = MyApplication.mUserInfo.getOrgName();//组织名字
        if (!TextUtils.isEmpty(userId)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("videoId", videoId);
            map.put("userId", userId);
            map.put("userName", userName);
            map.put("orgId", orgId);
            map.put("orgName", orgName);
            Log.d(TAG, "addVideoJifen: 增加积分接口被调用");
            mPresenter.getNetData("http://www.server.example:8038/ggfj/video/getVideoById.do", map, mProgressDialog, 2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mCurrent_color is parsed on every resume; Color.parseColor throws if it is not a valid
        // color string.
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player consumed the press, and the activity then stays
        // open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops playback whenever the screen leaves the foreground, not only on
        // destroy.
        JZVideoPlayer.releaseAllVideos();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        JZVideoPlayer.releaseAllVideos();//当退出本界面时停止
    }

    @OnClick({R.id.back, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
