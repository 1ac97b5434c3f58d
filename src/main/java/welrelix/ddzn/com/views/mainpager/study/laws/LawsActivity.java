/*
 * Shows a paged list of news items for one fixed module, with pull-to-refresh, load-more and a
 * keyword search. initViews builds the list around mData and requests page 1, while refresh and
 * load-more change offset and the refresh flag before calling getdata. The presenter hands each
 * response back to onSuccess or onException with flag 1. The refresh flag decides whether a
 * response replaces mData or is appended to it, and onException uses it to undo a failed page
 * step; tapping an item opens its detail screen with the item id.
 */
package welrelix.ddzn.com.views.mainpager.study.laws;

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

public class LawsActivity extends MVPBaseActivity<BaseConstract.View, LawsPresenter> implements BaseConstract.View {


    private static final String TAG="LawsActivity";

    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.recyclerView)
    LRecyclerView mRecyclerView;
    @Bind(R.id.layout_search)
    LinearLayout mLayoutSearch;
    @Bind(R.id.et_search)
    EditText mEditSearch;
    @Bind(R.id.icon_search)
    View mIconSearch;
    @Bind(R.id.top)
    RelativeLayout mTop;
    @Bind(R.id.search)
    ImageView mSearch;

    /**
     * One-based page number sent with each request; getdata asks for 10 items per page, so offset
     * 3 requests the third page of 10.
     */
    private int offset = 1;

    /**
     * True when the next response must replace the list (first load, pull-to-refresh, search) and
     * false when it is appended after a load-more.
     */
    private boolean refresh = true;


    private LawsAdapter mLawsAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Shared with LawsAdapter, so changes here show after notifyDataSetChanged; click positions
     * index straight into this list.
     */
    List<LawsResponse.ObjBean.NewsListBean> mData = new ArrayList<>();


    @Override
    public void onSuccess(String results, int flag) {
        Gson gson = new Gson();
        LogUtil.d(TAG,results);
        // Only flag 1 is handled, and both the module page request and the search request use it,
        // so both land in the same list.
        switch (flag) {
            case 1:
                LawsResponse lawsResponse = gson.fromJson(results, LawsResponse.class);
                if (lawsResponse.isSuccess()) {
                    List<LawsResponse.ObjBean.NewsListBean> data = lawsResponse.getObj().getNewsList();
                    if (data.size() >= 0) {
                        // A first-load, refresh or search answer clears the old items first and
                        // stops the pull-to-refresh spinner.
                        if (refresh) {
                            mData.clear();
                            mRecyclerView.refreshComplete();
                        }
                        mData.addAll(data);
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    // A page shorter than the pageSize of 10 is taken as the last one: if 7 items
                    // arrive, the loading footer is removed.
                    if (data.size() < 10) {
                        mLRecyclerViewAdapter.removeFooterView();
                    }
                } else {

                    ToastUtil.showToast(lawsResponse.getMsg());
                }
                break;
        }
    }

    @Override
    public void onException(Exception ex, int flag) {
        // Called on every failure so that a pending pull-to-refresh does not keep spinning.
        mRecyclerView.refreshComplete();
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again:
        // a failure at offset 3 returns it to 2, and the next scroll requests 3 once more.
        if (!refresh) {
            offset--;
        }
        ToastUtil.showToast("网络异常，请稍后再试");
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it.
        setContentView(R.layout.activity_laws);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTitle.setText("党纪法规");
        mSearch.setVisibility(View.VISIBLE);
        // The search bar starts hidden; the search button toggles it in onClick.
        mLayoutSearch.setVisibility(View.GONE);
        DividerDecoration divider = new DividerDecoration.Builder(mvpBaseActivity)
                .setHeight(R.dimen.default_divider_height) //分隔线高度
                .setPadding(R.dimen.default_divider_padding) //分隔线两边间隔
                .setColorResource(R.color.color999) //分隔线颜色
                .build();
        mRecyclerView.addItemDecoration(divider);
        mLawsAdapter = new LawsAdapter(mData, mvpBaseActivity);
        // The wrapper adds footer support around LawsAdapter; notifications and item clicks go
        // through it.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mLawsAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mvpBaseActivity));
        //设置下拉刷新进度样式
        mRecyclerView.setRefreshProgressStyle(17);

        //设置下拉刷新箭头
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // The footer stays until a short page removes it in onSuccess.
        SampleFooter sampleFooter = new SampleFooter(mvpBaseActivity);
        mLRecyclerViewAdapter.addFooterView(sampleFooter);
        // The first request uses offset 1 with refresh still true, so the list is filled fresh.
        getdata();
    }

    private void getdata() {
        String url = "http://www.app-server.example:8038/ggfj/news/getNewsByModule.do";
        HashMap<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("offset", offset + "");
        map.put("moduleName", "党纪法规");
        mPresenter.getNetData(url, map, mProgressDialog, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // mCurrent_color comes from the base activity and is read again on every resume, so a
        // color changed while this screen was hidden is applied on return; Color.parseColor throws
        // on a malformed string.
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
                //防止刷新控件跟随滑动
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
                // Back to page 1 in replace mode before requesting.
                offset = 1;
                refresh = true;
                getdata();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Steps the page forward before requesting; onException steps it back if the
                // request fails.
                offset++;
                refresh = false;
                getdata();
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
               // position indexes mData directly; the id is sent as a string extra together with
               // the module name.
               int id=mData.get(position).getId();
                startActivity(new Intent(mvpBaseActivity, NewsDetailsActivity.class).putExtra("typeName","党纪法规").putExtra("myid",id+""));
            }
        });
    }

    @OnClick({R.id.back, R.id.title, R.id.search, R.id.icon_search,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_search:
               // Trimmed, so input made only of spaces counts as empty and just shows a toast.
               String search=mEditSearch.getText().toString().trim();
                if (TextUtils.isEmpty(search)){
                    ToastUtil.showToast("请输入搜索内容");
                    return;
                }else {
                    String url="http://www.app-server.example:8038/ggfj/news/likeNewsByMoudle.do";
                    HashMap<String, String> map =new HashMap<>();
                    map.put("moudleName","党纪法规");
                    map.put("search",search);
                    // Search results replace the list; load-more stays off until a refresh, so module pages
                    // are not appended to them.
                    mRecyclerView.setNoMore(true);
                    // Replace mode makes onSuccess clear the current list for the search results;
                    // offset is left unchanged.
                    refresh=true;
                    mPresenter.getNetData(url, map, mProgressDialog, 1);
                }
                break;
            case R.id.search:
                int visibility=mLayoutSearch.getVisibility();
                if (visibility==View.VISIBLE){
                    mLayoutSearch.setVisibility(View.GONE);
                }else {
                    mLayoutSearch.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base class teardown has run.
        ButterKnife.unbind(this);
    }
}
