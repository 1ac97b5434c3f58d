/*
 * Shows a paged list of news items for one module and lets the user search it. initViews builds
 * the list, and getdata asks the presenter for page offset. The presenter's reply arrives in
 * onSuccess with flag 1, which parses it and then either replaces mData or appends to it. The
 * choice depends on refresh, which pull-to-refresh, load-more and search each set before they send
 * a request. onException undoes the page step that load-more made. A tapped row opens the item's
 * details screen.
 */
package welrelix.ddzn.com.views.mainpager.study.system;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.LawsAdapter;
import welrelix.ddzn.com.bean.LawsResponse;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.DividerDecoration;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.utils.SampleFooter;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.views.mainpager.home.newsdetails.NewsDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SystemActivity extends MVPBaseActivity<BaseConstract.View, SystemPresenter> implements BaseConstract.View {
    private static final String TAG = "SystemActivity";
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.recyclerView)
    LRecyclerView mRecyclerView;
    @Bind(R.id.et_search)
    EditText mEditSearch;
    @Bind(R.id.layout_search)
    LinearLayout mLayoutSearch;
    @Bind(R.id.search)
    ImageView mSearch;
    @Bind(R.id.icon_search)
    View mIconSearch;
    @Bind(R.id.top)
    RelativeLayout mTop;
    /**
     * mData is handed to this adapter by reference, so changing mData and calling
     * notifyDataSetChanged is how the list gets updated.
     */
    private LawsAdapter mLawsAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * offset is the 1-based page number sent to the server: refresh resets it to 1, load-more
     * raises it, and a failed load-more lowers it again.
     */
    private int offset = 1;
    /**
     * refresh = true means the next successful response replaces mData; false means the response
     * is appended.
     */
    private boolean refresh = true;
    List<LawsResponse.ObjBean.NewsListBean> mData = new ArrayList<>();

    @Override
    public void onSuccess(String results, int flag) {
        Gson gson = new Gson();
        // Flag 1 is the only case handled, and both getdata and the search request use it.
        switch (flag) {
            case 1:
                LogUtil.d(TAG, results);
                LawsResponse response = gson.fromJson(results, LawsResponse.class);
                if (response.isSuccess()) {
                    List<LawsResponse.ObjBean.NewsListBean> list = response.getObj().getNewsList();
                    if (list.size() >= 0) {
                        // On a refresh, the old rows are cleared before the new ones are added.
                        // For example, after pages 1 to 3 (30 rows), pulling down leaves just the
                        // 10 rows of page 1.
                        if (refresh) {
                            mData.clear();
                            mRecyclerView.refreshComplete();
                        }
                        mData.addAll(list);
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    // fewer than a full page means there is nothing more to load
                    if (list.size() < 10) {
                        mLRecyclerViewAdapter.removeFooterView();
                    }
                } else {
                    // When the server reports failure, its message is shown and mData is left as
                    // it was.
                    ToastUtil.showToast(response.getMsg());
                }
                break;
        }
    }

    /**
     * A failed request stops the refresh header, takes back the page a load-more asked for and
     * tells the user.
     */
    @Override
    public void onException(Exception e, int flag) {
        mRecyclerView.refreshComplete();
        if (!refresh) {
            offset--;
        }
        ToastUtil.showToast("网络异常，请稍后再试");
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, or the required views would not be
        // found.
        setContentView(R.layout.activity_system);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTitle.setText("规章制度");
        mSearch.setVisibility(View.VISIBLE);
        // The search bar starts hidden; the search button toggles it.
        mLayoutSearch.setVisibility(View.GONE);
        getdata();
        /**
         * 设置分割线
         */
        DividerDecoration divider = new DividerDecoration.Builder(mvpBaseActivity)
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.color999)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mLawsAdapter = new LawsAdapter(mData, mvpBaseActivity);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mLawsAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mvpBaseActivity));
        mRecyclerView.setRefreshProgressStyle(17);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        SampleFooter sampleFooter = new SampleFooter(mvpBaseActivity);
        // onSuccess removes this footer when a page comes back with fewer than 10 items.
        mLRecyclerViewAdapter.addFooterView(sampleFooter);
    }

    private void getdata() {
        HashMap map = new HashMap();
        // pageSize must stay in step with the < 10 check in onSuccess that decides when there is
        // nothing more to load.
        map.put("pageSize", "10");
        map.put("offset", offset + "");
        map.put("moduleName", "规章制度");
        mPresenter.getNetData("http://www.news-server.example:8038/ggfj/news/getNewsByModule.do", map, mProgressDialog, 1);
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
                // Ends any refresh animation when scrolling down.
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
                // Pulling down starts again from page 1 and marks the reply to replace the list.
                offset = 1;
                refresh = true;
                getdata();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number moves forward before the request; onException takes it back if
                // the request fails.
                offset++;
                refresh = false;
                getdata();
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mData directly, and the item's id goes to the details screen as
                // a string extra.
                int id = mData.get(position).getId();
                startActivity(new Intent(mvpBaseActivity, NewsDetailsActivity.class)
                        .putExtra("myid", id + "")
                        .putExtra("typeName", "规章制度"));
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The top bar colour is applied again on every resume; Color.parseColor throws
        // IllegalArgumentException if mCurrent_color is not a valid colour string.
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
    }

    /**
     * These ids are the ones the binder gives debounced click listeners, so each click reaches
     * this method through it.
     */
    @OnClick({R.id.back, R.id.search, R.id.title, R.id.icon_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                int visibility = mLayoutSearch.getVisibility();
                if (visibility == View.VISIBLE) {
                    mLayoutSearch.setVisibility(View.GONE);
                } else {
                    mLayoutSearch.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.icon_search:
                // The text is trimmed, so input that is empty or only spaces shows a prompt and
                // sends no request.
                String content = mEditSearch.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast("请输入搜索内容");
                } else {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("moudleName", "规章制度");
                    map.put("search", content);
                    // Search results replace the list; load-more stays off until a refresh, so module pages
                    // are not appended to them.
                    mRecyclerView.setNoMore(true);
                    refresh=true;
                    mPresenter.getNetData("http://www.news-server.example:8038/ggfj/news/likeNewsByMoudle.do", map, mProgressDialog, 1);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This clears the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }

}
