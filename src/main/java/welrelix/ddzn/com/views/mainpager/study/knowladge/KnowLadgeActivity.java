/*
 * Shows a paged list of party-affairs knowledge articles fetched from a news server, with
 * pull-to-refresh, load-more and keyword search. initViews requests the first page and wires the
 * LRecyclerView: a wrapper adapter over mData plus a footer. The refresh and load-more listeners
 * set offset and the refresh flag before calling getdata. The presenter reports back through
 * onSuccess or onException with the request's flag. Flag 1 covers both module pages and search
 * results, and the refresh flag decides whether mData is replaced or extended. addPoints sends
 * flag 2, which onSuccess ignores.
 */
package welrelix.ddzn.com.views.mainpager.study.knowladge;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.KnowlaggeAdapter;
import welrelix.ddzn.com.bean.KnowladgeResponse;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.CommonUtils;
import welrelix.ddzn.com.utils.DividerDecoration;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.utils.SampleFooter;
import welrelix.ddzn.com.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KnowLadgeActivity extends MVPBaseActivity<BaseConstract.View, KnowLadgePresenter> implements BaseConstract.View {
    private static final String TAG = "KnowLadgeActivity";

    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.search)
    ImageView mSearch;
    @Bind(R.id.top)
    View mTop;
    @Bind(R.id.recyclerView)
    LRecyclerView mRecyclerView;
    /**
     * Wraps the item adapter so the list can carry a footer; notifications and footer changes go
     * through this wrapper.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private KnowlaggeAdapter mKnowladgeAdapter;
    /**
     * Holds the page number, starting at 1 and sent with a page size of 10; on a failed load-more,
     * onException winds it back.
     */
    private int offset = 1;//偏移量
    /**
     * When true, the next flag-1 result replaces mData; when false, it is appended.
     */
    private boolean refresh = true;//加载标识
    @Bind(R.id.layout_search)
    LinearLayout mLayoutSearch;
    @Bind(R.id.et_search)
    EditText mEditSearch;
    @Bind(R.id.icon_search)
    View mIconSearch;
    /**
     * Backing list handed to the adapter; onSuccess clears or extends it and then notifies the
     * wrapper adapter.
     */
    List<KnowladgeResponse.ObjBean.NewsListBean> mData = new ArrayList<>();

    @Override
    public void onSuccess(String results, int flag) {
        LogUtil.d(TAG, flag + results);
        // A new Gson is built on each callback; only flag 1 responses are parsed.
        Gson gson = new Gson();
        switch (flag) {
            case 1:
                KnowladgeResponse response = gson.fromJson(results, KnowladgeResponse.class);
                // When the server reports failure, its own message is shown and the list is left
                // unchanged.
                if (response.isSuccess()) {
                    List<KnowladgeResponse.ObjBean.NewsListBean> list = response.getObj().getNewsList();
                    if (list.size() >= 0) {
                        // A refresh or search drops the old items and stops the pull indicator; a
                        // load-more keeps them and appends.
                        if (refresh) {
                            mData.clear();
                            mRecyclerView.refreshComplete();
                        }
                        mData.addAll(list);
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                        // The search bar is hidden once any result lands, including a plain page
                        // load.
                        mLayoutSearch.setVisibility(View.GONE);
                    }
                    // Fewer than the requested 10 rows marks the last page. For example, 7 rows on
                    // page 3 removes the footer, so no further load-more footer is shown.
                    if (list.size() < 10) {
                        mLRecyclerViewAdapter.removeFooterView();
                    }
                } else {
                    ToastUtil.showToast(response.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onException(Exception e, int flag) {
        // Stops the pull indicator whatever the flag, so a failed refresh does not keep spinning.
        mRecyclerView.refreshComplete();
        // Only a failed load-more is undone. If page 3 fails, offset goes back to 2, so the next
        // load-more asks for page 3 again.
        if (flag == 1 && !refresh) {
            offset--;
        }
        ToastUtil.showToast("网络异常，请稍后再试");
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The content view must be set before binding, because the binder looks the views up in
        // it.
        setContentView(R.layout.activity_knowladge);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTitle.setText("党务知识");
        mSearch.setVisibility(View.VISIBLE);
        mLayoutSearch.setVisibility(View.GONE);
        getdata();
        // White dividers between rows, sized from dimension resources.
        DividerDecoration divider = new DividerDecoration.Builder(mvpBaseActivity)
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.colorWhite)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mKnowladgeAdapter = new KnowlaggeAdapter(mData, mvpBaseActivity);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mKnowladgeAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mvpBaseActivity));
        mRecyclerView.setRefreshProgressStyle(17);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        SampleFooter sampleFooter = new SampleFooter(mvpBaseActivity);
        // The footer stays until a short page arrives in onSuccess.
        mLRecyclerViewAdapter.addFooterView(sampleFooter);
    }

    /**
     * Sends the article id with the logged-in user's id and organisation under flag 2; the reply
     * is not handled in onSuccess.
     */
    public void addPoints(String id) {
        String userId = MyApplication.mUserInfo.getId();
        MyApplication.mUserInfo.getName();
        String orgId = MyApplication.mUserInfo.getOrgId();
        String orgName = MyApplication.mUserInfo.getOrgName();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("newsId", id);
        map.put("userId", userId);
        map.put("orgId", orgId);
        map.put("orgName", orgName);
        map.put("versionCode", CommonUtils.getVerCode(mvpBaseActivity));
        mPresenter.getNetData("http://news.example:8038/ggfj/news/getNewsDetail.do", map, mProgressDialog, 2);
    }


    private void getdata() {
        // The page size is fixed at 10, matching the last-page check in onSuccess, and the current
        // offset selects the page.
        HashMap map = new HashMap();
        map.put("pageSize", "10");
        map.put("offset", offset + "");
        map.put("moduleName", "党务知识");
        mPresenter.getNetData("http://news.example:8038/ggfj/news/getNewsByModule.do", map, mProgressDialog, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the theme colour string from the base activity on every resume, so a colour
        // changed on another screen shows on return.
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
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
                // Scrolling down ends any refresh indicator still showing.
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }

            @Override
            public void onScrollStateChanged(int state) {

            }
        });
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 with refresh set makes the reply replace the whole list.
                offset = 1;
                refresh = true;
                // 从第一页开始，刷新数据
                getdata();

            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // offset is advanced before the request; onException takes it back if the request
                // fails.
                offset++;
                // Clearing refresh makes onSuccess append this page instead of replacing the list.
                refresh = false;
                getdata();
            }
        });
    }

    /**
     * One handler serves all three clickable views, which the view binder wires up.
     */
    @OnClick({R.id.back, R.id.search, R.id.icon_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                // The search icon toggles the search bar between shown and gone.
                int visibility = mLayoutSearch.getVisibility();
                if (visibility == View.VISIBLE) {
                    mLayoutSearch.setVisibility(View.GONE);
                } else {
                    mLayoutSearch.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.icon_search:
                // The text is trimmed first, so input of only spaces counts as empty and only
                // shows a prompt.
                String search = mEditSearch.getText().toString().trim();
                if (TextUtils.isEmpty(search)) {
                    ToastUtil.showToast("请输入搜索内容");
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("moudleName", "党务知识");
                    map.put("search", search);
                    // Search results replace the list; load-more stays off until a refresh, so module pages
                    // are not appended to them.
                    mRecyclerView.setNoMore(true);
                    // Setting refresh makes onSuccess clear the current list before showing
                    // matches.
                    refresh = true;
                    // The request uses flag 1, so search replies go through the same parse and
                    // display path as module pages.
                    mPresenter.getNetData("http://news.example:8038/ggfj/news/likeNewsByMoudle.do", map, mProgressDialog, 1);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base teardown.
        ButterKnife.unbind(this);
    }
}
