/*
 * Screen that pages a news list from the server into a pull-to-refresh list and shows one
 * crowdfunding card above it. Requests go through ServicePresenter with an integer flag, and every
 * reply comes back through onSuccess, which switches on that flag: 2 for a news page, 3 for the
 * crowdfunding query, 1 for a function-switch check. The offset field is the shared paging state:
 * the listeners reset or advance it before calling getinfo, and onSuccess reads it to decide
 * whether to clear the rows or append to them. Views must be inflated and bound in findViews
 * before initViews and addListeners use them.
 */
package welrelix.ddzn.com.views.mainpager.sun.service;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import welrelix.ddzn.com.adapter.ServiceAdapter;
import welrelix.ddzn.com.bean.AnswerTopicResponse;
import welrelix.ddzn.com.bean.DangBean;
import welrelix.ddzn.com.bean.LikepayBean;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.DividerDecoration;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.utils.SampleFooter;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.views.login.LoginActivity;
import welrelix.ddzn.com.views.mainpager.sun.service.crowd.CrowdActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用于展示关爱服务首页的页面
 */

public class ServiceActivity extends MVPBaseActivity<BaseConstract.View, ServicePresenter> implements BaseConstract.View {

    /**
     * Page number sent as the offset parameter, starting at 1; pull-to-refresh sets it back to 1
     * and load-more adds 1, so a second load-more after the first page requests page 3.
     */
    private int offset = 1;
    /**
     * Backing rows for the news list; this same instance is passed to ServiceAdapter in initViews,
     * and onSuccess clears or appends to it before notifying the adapter.
     */
    private List<DangBean.ObjBean.NewsListBean> newsListBeen = new ArrayList<>();
    /**
     * Latest crowdfunding entries from the flag 3 reply; only the first entry reaches the card.
     */
    private List<LikepayBean.ObjBean> mObjBeanList = new ArrayList<>();
    private ServiceAdapter mDataAdapter = null;

    /**
     * Wraps mDataAdapter so the list can carry the loading footer, which onSuccess removes once a
     * short page arrives.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.content_tv)
    TextView contentTv;
    @Bind(R.id.lin_like)
    LinearLayout linLike;
    @Bind(R.id.rmb_tv)
    TextView rmbTv;
    @Bind(R.id.like_lin)
    LinearLayout likeLin;
    @Bind(R.id.recy_service)
    LRecyclerView recyService;

    @Bind(R.id.content)
    RelativeLayout mTop;
    /**
     * Looked up by hand in findViews because it has no binding annotation, so the view binder
     * never sets it.
     */
    private ImageView back;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout has to be set before findViewById and ButterKnife.bind, since both look their
        // views up in it.
        setContentView(R.layout.fragment_service);
        back = (ImageView) findViewById(R.id.back);
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a changed mCurrent_color is applied;
        // Color.parseColor throws on a string it cannot parse.
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
        // The crowdfunding card reloads on every resume, while the news list loads once in
        // initViews and afterwards only on refresh or load-more.
        getinfos();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // First news page, with offset still at 1.
        getinfo();
        View empty = View.inflate(mvpBaseActivity, R.layout.layout_empty, null);
        recyService.setEmptyView(empty);
        DividerDecoration divider = new DividerDecoration.Builder(mvpBaseActivity)
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.color999)
                .build();
        recyService.addItemDecoration(divider);
        mDataAdapter = new ServiceAdapter(mvpBaseActivity, newsListBeen);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        recyService.setAdapter(mLRecyclerViewAdapter);
        recyService.setLayoutManager(new LinearLayoutManager(mvpBaseActivity));

        recyService.setRefreshProgressStyle(17);

        recyService.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        SampleFooter sampleFooter = new SampleFooter(mvpBaseActivity);
        // The footer stays until a page with fewer than 10 items comes back.
        mLRecyclerViewAdapter.addFooterView(sampleFooter);
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        recyService.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 so onSuccess replaces the old rows instead of appending to them.
                offset = 1;
                getinfo();
            }
        });
        recyService.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before the request so getinfo sends the next page number.
                offset++;
                getinfo();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getinfo() {
        HashMap<String, String> map1 = new HashMap<>();
        // Page size 10 has to match the size < 10 test in onSuccess that detects the last page.
        map1.put("pageSize", "10");
        map1.put("offset", offset + "");
        map1.put("moduleName", "关爱服务");
        mPresenter.getNetData("http://www.app-host.example:8038/ggfj/news/getNewsByModule.do", map1, mProgressDialog, 2);
    }

    /**
     * Always asks for the first 20 crowdfunding entries under flag 3; only the first of them is
     * shown.
     */
    private void getinfos() {
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("pageSize", "20");
        map1.put("offset", 1 + "");
        mPresenter.getNetData("http://www.app-host.example:8038/ggfj/crowdfunding/queryCrowdfunding.do", map1,
                        mProgressDialog, 3);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    @Override
    public void onSuccess(String result, int flag) {
        // Stops the pull-to-refresh indicator for every reply, whichever flag it carries.
        recyService.refreshComplete();
        Gson gson = new Gson();
        LogUtil.d("TAG", result);
        AnswerTopicResponse response;
        switch (flag) {
            // Flag 1 reply: CrowdActivity opens only when the response reports success; otherwise
            // a toast is shown.
            case 1:
                response = GsonUtil.parseJsonToBean(result, AnswerTopicResponse.class);
                if (response.isSuccess()) {
                    startActivity(new Intent(getContext(), CrowdActivity.class));
                } else {
                    ToastUtil.showToast("支付功能未开启！请联系管理员开启");
                }
                break;
            // Flag 2 reply: a non-empty page replaces the rows when offset is 1 and is appended
            // otherwise; an empty page leaves the rows as they are.
            case 2:
                DangBean dangBean = gson.fromJson(result, DangBean.class);
                if (dangBean.getObj().getNewsList().size() > 0) {
                    if (offset == 1) {
                        newsListBeen.clear();
                    }
                    newsListBeen.addAll(dangBean.getObj().getNewsList());
                    mDataAdapter.notifyDataSetChanged();
                }
                // A short page is taken as the last one: with pageSize 10, a reply of 7 items, or
                // of none, removes the footer.
                if (dangBean.getObj().getNewsList().size() < 10) {
                    //隐藏加载更多
                    mLRecyclerViewAdapter.removeFooterView();
                }
                break;
            // Flag 3 reply: the card is shown and filled from the first entry, or hidden when the
            // list is empty.
            case 3:
                LikepayBean likepayBean = gson.fromJson(result, LikepayBean.class);
                if (likepayBean.getObj().size() > 0) {
                    likeLin.setVisibility(View.VISIBLE);
                    mObjBeanList.clear();
                    mObjBeanList.addAll(likepayBean.getObj());
                    titleTv.setText(mObjBeanList.get(0).getTopic());
                    contentTv.setText(mObjBeanList.get(0).getContent());
                    rmbTv.setText("所需金额:" + mObjBeanList.get(0).getNeedMoney() + "元");
                } else {
                    likeLin.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onException(Exception e, int flag) {
        recyService.refreshComplete();
        if (flag == 2 && offset > 1) {
            offset--;
        }
        ToastUtil.showToast("网络异常，请稍后再试");
    }


    /**
     * Wired to lin_like by the view binder; a null or empty user id sends the user to
     * LoginActivity, otherwise CrowdActivity opens, and an exception from starting it shows a
     * toast instead.
     */
    @OnClick(R.id.lin_like)
    public void onViewClicked() {
        if (TextUtils.isEmpty(MyApplication.mUserInfo.getId())) {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        } else {
            try {
                startActivity(new Intent(getContext(), CrowdActivity.class));
            } catch (Exception e) {
                ToastUtil.showToast("暂无献爱心项目");
            }
        }

    }
}
