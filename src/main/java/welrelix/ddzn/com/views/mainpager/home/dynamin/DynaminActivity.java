/*
 * Shows a paged, pull-to-refresh list of news from the 党建动态 module. getinfo sends every request
 * through DynaminPresenter with flag 1, using the shared offset as the page number; refresh resets
 * it to 1 and load-more raises it. Results come back in onSuccess, which replaces the rows on page
 * 1, appends otherwise, and drops the load-more footer on a short page; onException steps offset
 * back and shows a toast.
 */
package welrelix.ddzn.com.views.mainpager.home.dynamin;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.Result.HomeInfo;
import welrelix.ddzn.com.bean.HomeAdapter;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.DividerDecoration;
import welrelix.ddzn.com.utils.SampleFooter;
import welrelix.ddzn.com.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Describe: 党建动态列表界面
 */
public class DynaminActivity extends MVPBaseActivity<BaseConstract.View, DynaminPresenter> implements BaseConstract.View {

    @Bind(R.id.recy_dy)
    LRecyclerView recyDy;
    @Bind(R.id.back)
    ImageView mBack;

    /**
     * Top bar, repainted with mCurrent_color on each onResume.
     */
    @Bind(R.id.content)
    RelativeLayout mTop;

    private HomeAdapter homeAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private List<HomeInfo.ObjBean.NewsListBean> beanList = new ArrayList<>();
    /**
     * Page number for getinfo; starts at 1 and onException never takes it below 1.
     */
    private int offset = 1;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.dynamin);
        // Binds recyDy, mBack and mTop, which initViews, addListeners and onResume dereference.
        ButterKnife.bind(this);

    }

    @Override
    protected void initViews() {
        super.initViews();
        //请求数据
        getinfo();
        //设置decoration
        DividerDecoration divider = new DividerDecoration.Builder(mvpBaseActivity)
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.color999)
                .build();
        recyDy.addItemDecoration(divider);

        //////////////////////    adapter对接了
        homeAdapter = new HomeAdapter(mvpBaseActivity, beanList, "党建动态");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(homeAdapter);
        recyDy.setAdapter(mLRecyclerViewAdapter);
        recyDy.setLayoutManager(new LinearLayoutManager(mvpBaseActivity));
        recyDy.setRefreshProgressStyle(17);
        recyDy.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        SampleFooter sampleFooter = new SampleFooter(mvpBaseActivity);
        mLRecyclerViewAdapter.addFooterView(sampleFooter);

    }

    /**
     * Requests the page at offset with pageSize 10; flag 1 is the only flag onSuccess handles, and
     * no progress dialog is passed.
     */
    private void getinfo() {
        String hotUrl = "http://www.news-portal.example:8038/ggfj/news/getNewsByModule.do";
        HashMap<String, String> map1 = new HashMap<String, String>();
        map1.put("pageSize", "10");
        map1.put("offset", offset + "");
        map1.put("moduleName", "党建动态");
        mPresenter.getNetData(hotUrl, map1, null, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Color.parseColor throws IllegalArgumentException if mCurrent_color is not a color string
        // it understands.
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        recyDy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With offset 1 the next non-empty result replaces beanList instead of appending.
                offset = 1;
                getinfo();
            }
        });
        recyDy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // E.g. with page 1 shown this asks for page 2; if that fails, onException sets
                // offset back to 1.
                offset++;
                getinfo();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onSuccess(String result, int flag) {
        // Only flag 1 is handled; any other flag leaves the rows and the refresh indicator as they
        // are.
        switch (flag) {
            case 1:
                recyDy.refreshComplete();
                Gson gson = new Gson();
                HomeInfo homeInfo = gson.fromJson(result, HomeInfo.class);
                // An empty result keeps the current rows, even on refresh.
                if (homeInfo.getObj().getNewsList().size() > 0) {
                    if (offset == 1) {
                        beanList.clear();
                    }
                    beanList.addAll(homeInfo.getObj().getNewsList());
                    homeAdapter.notifyDataSetChanged();
                }

                // A page shorter than the pageSize of 10 is the last one.
                if (homeInfo.getObj().getNewsList().size() < 10) {
                    mLRecyclerViewAdapter.removeFooterView();
                }
                break;
        }
    }

    @Override
    public void onException(Exception e, int flag) {
        recyDy.refreshComplete();
        // Only a load-more can have raised offset above 1, so only that step is undone.
        if (offset > 1) {
            offset--;
        }
        ToastUtil.showToast("网络异常，请稍后再试");
    }
}
