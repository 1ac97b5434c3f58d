/*
 * Shows a home screen whose pull-to-refresh list starts with header views built from a home-page
 * response and continues with pages of news from the 时政要闻 module. Requests go out through
 * HomePresenter, and its callbacks come back to onSuccess and onException here with the request's
 * flag: 1 for home-page data, 0 for a news page. On startup the first news page is requested from
 * the flag 1 handler, after the headers are added. The offset field is the page number in every
 * news request and is shared by the refresh and load-more listeners and both callbacks.
 */
package welrelix.ddzn.com.views.mainpager.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.Result.HomeBean;
import welrelix.ddzn.com.Result.HomeInfo;
import welrelix.ddzn.com.bean.HomeAdapter;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseFragment;
import welrelix.ddzn.com.utils.DividerDecoration;
import welrelix.ddzn.com.utils.DynamicHeader;
import welrelix.ddzn.com.utils.DynamicsHeader;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.utils.PicHeader;
import welrelix.ddzn.com.utils.SampleFooter;
import welrelix.ddzn.com.utils.StyleHeader;
import welrelix.ddzn.com.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends MVPBaseFragment<BaseConstract.View, HomePresenter> implements BaseConstract.View {
    /**
     * Filled by HomeFragment$$ViewBinder during ButterKnife.bind in onCreateView and set back to
     * null in onDestroyView.
     */
    @Bind(R.id.lrecy)
    LRecyclerView mLrecy;
    /**
     * Page number sent as the offset parameter, starting at 1; refresh resets it, load-more raises
     * it, and onException lowers it only while it is above 1.
     */
    private int offset = 1;
    /**
     * mDataAdapter supplies the news rows, and mLRecyclerViewAdapter wraps it so header and footer
     * views can sit around those rows.
     */
    private HomeAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * These two lists are cleared and refilled on each home-page response rather than replaced,
     * then passed to PicHeader.
     */
    private List<HomeBean.ObjBean.LunboListBean> lunboListBeen = new ArrayList<>();
    private List<HomeBean.ObjBean.NoticeListBean> mNoticeListBeen = new ArrayList<>();
    /**
     * Rows for HomeAdapter; onSuccess appends to it and clears it only when a non-empty page
     * arrives at offset 1.
     */
    private List<HomeInfo.ObjBean.NewsListBean> beanList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_main, container, false);
        // initViews and addListeners dereference mLrecy, so they depend on this binding.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void initViews(View view) {
        super.initViews(view);
        String recommendUrl = "http://www.news-portal.example:8038/ggfj/news/getHomePage.do";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pageSize", "10");
        map.put("offset", offset + "");
        map.put("orgId", "1");
        // Flag 1 routes the answer to the header-building branch of onSuccess; no progress dialog
        // is passed here, unlike refresh and load-more.
        mPresenter.getNetData(recommendUrl, map, null, 1);


        //设置分割线
        DividerDecoration divider = new DividerDecoration.Builder(mBaseActivity)
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.color999)
                .build();
        mLrecy.addItemDecoration(divider);

        //////////////////////    adapter对接了
        mDataAdapter = new HomeAdapter(mBaseActivity, beanList, "时政要闻");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mLrecy.setAdapter(mLRecyclerViewAdapter);
        mLrecy.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        mLrecy.setRefreshProgressStyle(17);
        mLrecy.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        // The footer stays until a news page with fewer than 10 items arrives and onSuccess
        // removes it.
        SampleFooter sampleFooter = new SampleFooter(mBaseActivity);
        mLRecyclerViewAdapter.addFooterView(sampleFooter);


    }

    @Override
    protected void addListeners() {
        super.addListeners();
        mLrecy.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
                mLrecy.refreshComplete();
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
            }

            @Override
            public void onScrollStateChanged(int state) {
            }
        });

        mLrecy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the next non-empty page replace beanList instead of
                // appending to it.
                offset = 1;
                String hotUrl = "http://www.news-portal.example:8038/ggfj/news/getNewsByModule.do";
                HashMap<String, String> map1 = new HashMap<String, String>();
                map1.put("pageSize", "10");
                map1.put("offset", offset + "");
                map1.put("moduleName", "时政要闻");
                // Refresh asks only for news with flag 0; the header views added at startup are
                // not rebuilt.
                mPresenter.getNetData(hotUrl, map1, mProgressDialog, 0);


            }
        });
        mLrecy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, after two load-more calls the offset is 3. A request that fails
                // steps it back in onException, so that page is asked for again.
                offset++;

                String hotUrl = "http://www.news-portal.example:8038/ggfj/news/getNewsByModule.do";
                HashMap<String, String> map1 = new HashMap<String, String>();
                map1.put("pageSize", "10");
                map1.put("offset", offset + "");
                map1.put("moduleName", "时政要闻");
                mPresenter.getNetData(hotUrl, map1, mProgressDialog, 0);
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onSuccess(String result, int flag) {
        // Stopping the refresh animation first means it ends whichever flag answered.
        mLrecy.refreshComplete();
        LogUtil.d("home", result);
        Gson gson = new Gson();
        switch (flag) {
            case 0:
                Log.e("B", "B");
                HomeInfo homeInfo = gson.fromJson(result, HomeInfo.class);
                // An empty page leaves beanList and the adapter unchanged.
                if (homeInfo.getObj().getNewsList().size() > 0) {
                    // For example, a refresh at offset 1 returning 10 items replaces the list,
                    // while a load-more at offset 2 appends its items after those 10.
                    if (offset == 1) {
                        beanList.clear();
                    }
                    beanList.addAll(homeInfo.getObj().getNewsList());
                    mDataAdapter.notifyDataSetChanged();
                }
                // Fewer than the pageSize of 10 means no further pages, so the load-more footer
                // goes; a page of 7 removes it, a page of 10 keeps it.
                if (homeInfo.getObj().getNewsList().size() < 10) {
                    mLRecyclerViewAdapter.removeFooterView();
                }
                break;

            case 1:
                Log.e("a", "a");
                HomeBean homeBean = gson.fromJson(result, HomeBean.class);
                lunboListBeen.clear();
                lunboListBeen.addAll(homeBean.getObj().getLunboList());
                mNoticeListBeen.clear();
                mNoticeListBeen.addAll(homeBean.getObj().getNoticeList());
                dzdtBeen = homeBean.getObj().getDzdt();

                // Headers appear in the order added: pictures with notices, the two style images,
                // then two views built from the same dzdt data.
                mLRecyclerViewAdapter.addHeaderView(new PicHeader(mBaseActivity, lunboListBeen, mNoticeListBeen));
                mLRecyclerViewAdapter.addHeaderView(new StyleHeader(mBaseActivity, homeBean.getObj().getDyxfImg(), homeBean.getObj().getDyxyImg()));
                mLRecyclerViewAdapter.addHeaderView(new DynamicHeader(mBaseActivity, dzdtBeen));
                mLRecyclerViewAdapter.addHeaderView(new DynamicsHeader(mBaseActivity, dzdtBeen));

                String hotUrl = "http://www.news-portal.example:8038/ggfj/news/getNewsByModule.do";
                HashMap<String, String> map1 = new HashMap<String, String>();
                map1.put("pageSize", "10");
                map1.put("offset", offset + "");
                map1.put("moduleName", "时政要闻");
                // Sent with flag 0 and no progress dialog, so its answer lands in the news branch
                // above.
                mPresenter.getNetData(hotUrl, map1, null, 0);
                break;
        }
    }

    /**
     * Set in the flag 1 branch and handed to both DynamicHeader and DynamicsHeader.
     */
    private HomeBean.ObjBean.DzdtBean dzdtBeen;

    @Override
    public void onException(Exception e, int flag) {
        mLrecy.refreshComplete();
        // This handler runs for failures of either flag; offset is only lowered while above 1, so
        // it never drops below the first page.
        if (offset > 1) {
            offset--;
        }
        ToastUtil.showToast("网络异常，请稍后再试");
    }
}
