/*
 * Shows the study tab. On view creation it asks the presenter for the study page as request flag
 * 0, and onSuccess parses the reply, sets up the video player for the first file and builds the
 * list with a clickable header and three detail rows. A background thread loads a cached
 * thumbnail, or generates one and caches it, then posts the bitmap back to the UI thread. The
 * player's seek bar listener sends a points request as flag 1 when progress reaches 100, once per
 * video id. Lifecycle callbacks release all players when the fragment pauses, is hidden or loses
 * its view.
 */
package welrelix.ddzn.com.views.mainpager.study;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.StudyAdapter;
import welrelix.ddzn.com.bean.StudyResponse;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseFragment;
import welrelix.ddzn.com.utils.BitmapUtil;
import welrelix.ddzn.com.utils.CommonUtils;
import welrelix.ddzn.com.utils.DividerDecoration;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.views.login.LoginActivity;
import welrelix.ddzn.com.views.mainpager.home.newsdetails.NewsDetailsActivity;
import welrelix.ddzn.com.views.mainpager.study.knowladge.KnowLadgeActivity;
import welrelix.ddzn.com.views.mainpager.study.laws.LawsActivity;
import welrelix.ddzn.com.views.mainpager.study.netschool.NetSchoolActivity;
import welrelix.ddzn.com.views.mainpager.study.notes.NotesActivity;
import welrelix.ddzn.com.views.mainpager.study.onlinetest.OnlinetestActivity;
import welrelix.ddzn.com.views.mainpager.study.system.SystemActivity;
import welrelix.ddzn.com.views.mainpager.study.topic.TopicActivity;
import welrelix.ddzn.com.widget.StudyItemHeader;

import java.util.HashMap;
import java.util.List;

/**
 * The fragment is its own view for StudyPresenter, and replies to both requests arrive through
 * onSuccess and onException keyed by flag.
 */
public class  StudyFragment extends MVPBaseFragment<BaseConstract.View, StudyPresenter> implements BaseConstract.View {

    @Bind(R.id.fl_top_bg)
    FrameLayout mFlTopBg;
    @Bind(R.id.video_player)
    JZVideoPlayerStandard mVideoPlayer;
    @Bind(R.id.fl_player_container)
    FrameLayout mFlPlayerContainer;
    @Bind(R.id.lrecy)
    LRecyclerView mLrecy;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private StudyAdapter mStudyAdapter;
    /**
     * Parsed page data; setvars hands it to the adapter, and the row clicks read the three detail
     * ids from it.
     */
    private StudyResponse.ObjBean mBean;
    /**
     * Holds the id of the last video credited, which stops a second points request for the same
     * id; it starts at 0, so id 0 counts as already credited.
     */
    private int current = 0;

    @Override
    public void onSuccess(String results, int flag) {
        // Only flag 0 (the study page) has a case; a reply with flag 1 from addVideoJifen matches
        // nothing here.
        switch (flag) {
            case 0:
                LogUtil.d("JiaoZiVideoPlayer", results);
                StudyResponse response = GsonUtil.parseJsonToBean(results, StudyResponse.class);
                // Requires getObj() and getVideoUrl() to be non-null; the topic becomes the player
                // title.
                String title = response.getObj().getVideoUrl().getTopic();
                final List<StudyResponse.ObjBean.VideoUrlBean.FilesBean> files = response.getObj().getVideoUrl().getFiles();
                // With no files only the player is left unset; the list is built either way.
                if (files != null && files.size() > 0) {
                    String fileUrl = files.get(0).getFileUrl();
                    // Only the first file is played.
                    mVideoPlayer.setUp(fileUrl, JZVideoPlayer.SCREEN_WINDOW_LIST, title);
                    // A bundled placeholder shows until the thread below supplies a real frame.
                    mVideoPlayer.thumbImageView.setImageResource(R.mipmap.video_logo);
                    // Decoding and frame extraction run off the UI thread; only setImageBitmap is
                    // posted back to it.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            final Bitmap fromLocal;
                            // Any exception in this block is swallowed, and the placeholder
                            // thumbnail stays.
                            try {
                                // The cache key is the file id as text, so id 57 is looked up as
                                // "57"; the image is decoded at 320 by 200.
                                fromLocal = BitmapUtil.readBitmapFromFileDescriptor(files.get(0).getId() + "", 320, 200);
                                if (fromLocal != null) {
                                    CommonUtils.runOnUIThread(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The view may be unbound by the time this runs,
                                                    // leaving the player gone.
                                                    if (mVideoPlayer != null && mVideoPlayer.thumbImageView != null) {
                                                        mVideoPlayer.thumbImageView.setImageBitmap(fromLocal);
                                                    }
                                                }
                                            }
                                    );
                                } else {
                                    // On a cache miss, a frame is taken from the video URL and
                                    // written under the same id at quality 100, so the next load
                                    // finds it.
                                    final Bitmap bitmap = CommonUtils.createVideoThumbnail(files.get(0).getFileUrl());
                                    BitmapUtil.writeBitmapToFile(files.get(0).getId() + "", bitmap, 100);
                                    CommonUtils.runOnUIThread(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    //回到UI线程
                                                    if (mVideoPlayer != null && mVideoPlayer.thumbImageView != null) {
                                                        mVideoPlayer.thumbImageView.setImageBitmap(bitmap);
                                                    }
                                                }
                                            }
                                    );
                                }
                            } catch (Exception e) {
                            }

                        }
                    }.start();
                    // Setting this listener replaces the player's own, so the touch callbacks
                    // below are passed on to the player to keep dragging the seek bar working.
                    mVideoPlayer.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            LogUtil.d("progress", "播放进度：" + progress + fromUser);
                            // For example, when video 57 first reaches 100 the request is sent and
                            // current becomes 57; replaying it sends nothing until a different id
                            // has been credited.
                            if (progress == 100 && current != files.get(0).getId()) {
                                //调用增加积分的接口
                                addVideoJifen(files.get(0).getId() + "");
                                current = files.get(0).getId();
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                            mVideoPlayer.onStartTrackingTouch(seekBar);
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            mVideoPlayer.onStopTrackingTouch(seekBar);
                        }
                    });
                }
                // Runs after every page reply, whether or not a video was found.
                mLrecy.refreshComplete();
                // mBean must be set before setvars, which builds the adapter from it.
                mBean = response.getObj();
                setvars();
                break;
        }
    }



    @Override
    public void onException(Exception e, int flag) {
        // Every failed request, whatever its flag, shows the same network error toast.
        ToastUtil.showToast("网络异常，请稍后再试");
    }

    /**
     * Builds the list from mBean: StudyAdapter is wrapped in LRecyclerViewAdapter so a header can
     * be added, and pull-to-refresh and load-more are turned off. Each call adds one more divider
     * decoration to mLrecy.
     */
    private void setvars() {
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.colorWhite)
                .build();
        mLrecy.addItemDecoration(divider);
        mStudyAdapter = new StudyAdapter(mBean, getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mStudyAdapter);
        mLrecy.setAdapter(mLRecyclerViewAdapter);
        mLrecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLrecy.setRefreshProgressStyle(17);
        mLrecy.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mLrecy.setPullRefreshEnabled(false);
        mLrecy.setLoadMoreEnabled(false);
        // The header supplies the entry points; positions 0 to 7 are mapped to screens below.
        StudyItemHeader studyItemHeader = new StudyItemHeader(mBaseActivity);
        studyItemHeader.setOnItemClickLsitener(new StudyItemHeader.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The user id is read on every click, so a login made after the list was built
                // takes effect; an empty id sends positions 3, 4 and 6 to LoginActivity instead.
                String userId = MyApplication.mUserInfo.getId();
                switch (position){
                    case 0:
                        startActivity(new Intent(getActivity(), LawsActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), SystemActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), KnowLadgeActivity.class));
                        break;
                    case 3:
                        if (TextUtils.isEmpty(userId)){
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), TopicActivity.class));
                        }
                        break;
                    case 4:
                        if (TextUtils.isEmpty(userId)){
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), OnlinetestActivity.class));
                        }
                        break;
                    case 5:
                        startActivity(new Intent(getActivity(), NetSchoolActivity.class));
                        break;
                    case 6:
                        if (TextUtils.isEmpty(userId)){
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), NotesActivity.class));
                        }
                        break;
                    case 7:
                        // Position 7 opens nothing and only shows a toast.
                        ToastUtil.showToast("期待更多");
                        break;
                }
            }
        });
        mLRecyclerViewAdapter.addHeaderView(studyItemHeader);
        // Rows 0 to 2 open the detail screen with a type name and that item's id as a string; any
        // other position does nothing.
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int id;
                switch (position){
                    case 0:
                        //党纪法规
                        id = mBean.getDjfg().getId();
                        startActivity(new Intent(getActivity(), NewsDetailsActivity.class)
                                .putExtra("typeName", "党纪法规").putExtra("myid", id + ""));
                        break;
                    case 1:
                        //规章制度
                        id = mBean.getGzzd().getId();
                        startActivity(new Intent(getActivity(), NewsDetailsActivity.class)
                                .putExtra("typeName", "规章制度").putExtra("myid", id + ""));
                        break;
                    case 2:
                        //党务知识
                        id = mBean.getDwzz().getId();
                        startActivity(new Intent(getActivity(), NewsDetailsActivity.class)
                                .putExtra("typeName", "党务知识").putExtra("myid", id + ""));
                        break;
                }
            }
        });
    }

    /**
     * Sends the video id together with the user's and the organisation's ids and names as request
     * flag 1, without a progress dialog. It does nothing when no user is logged in, meaning the id
     * is empty.
     */
    public void addVideoJifen(String videoId) {
        //增加积分
        String userId = MyApplication.mUserInfo.getId();
        String userName = MyApplication.mUserInfo.getName();
        String orgId = MyApplication.mUserInfo.getOrgId();
        String orgName = MyApplication.mUserInfo.getOrgName();

        if (!TextUtils.isEmpty(userId)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("videoId", videoId);
            map.put("userId", userId);
            map.put("userName", userName);
            map.put("orgId", orgId);
            map.put("orgName", orgName);
            Log.d("JiaoZiVideoPlayer", "addVideoJifen: 增加积分接口被调用");
            mPresenter.getNetData("http://www.study-server.example:8038/ggfj/video/getVideoById.do", map, null, 1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it; binding must come before init, which uses
        // mVideoPlayer.
        View inflate = inflater.inflate(R.layout.fragment_study, container, false);
        ButterKnife.bind(this, inflate);
        init();
        return inflate;
    }

    private void init() {
        // Hides the battery, time and back controls in the embedded player.
        mVideoPlayer.batteryLevel.setVisibility(View.GONE);
        mVideoPlayer.batteryTimeLayout.setVisibility(View.GONE);
        mVideoPlayer.backButton.setVisibility(View.GONE);
        // Requests the study page as flag 0 with an empty parameter map, showing mProgressDialog
        // while it loads.
        mPresenter.getNetData("http://www.study-server.example:8038/ggfj/news/getStudyPage.do", new HashMap<String, String>(), mProgressDialog, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repaints the top bar from the colour string mCurrent_color each time the fragment
        // resumes.
        mFlTopBg.setBackgroundColor(Color.parseColor(mCurrent_color));
    }

    @Override
    public void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment releases playback; showing it again does not restart the video.
        if (hidden) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding first nulls the view fields, which is why the thumbnail callbacks check
        // mVideoPlayer before use.
        ButterKnife.unbind(this);
        JZVideoPlayer.releaseAllVideos();
    }
}
