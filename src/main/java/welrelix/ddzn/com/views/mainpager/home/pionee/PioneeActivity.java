/*
 * Shows a paged news list for the module "党员心语" in a pull-to-refresh LRecyclerView, with a button
 * that opens SendInnermostActivity. findViews binds the layout, sends the first request and builds
 * the adapter chain with a footer. addListeners makes a refresh reset offset to 1 and a load-more
 * step it up, and both reload. onSuccess uses offset to decide between replacing and appending
 * rows, and removes the footer when a page comes back short. onResume applies the current theme
 * colour to the top bar.
 */
package welrelix.ddzn.com.views.mainpager.home.pionee;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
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
import welrelix.ddzn.com.adapter.InnermostAdapter;
import welrelix.ddzn.com.bean.DangBean;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.DividerDecoration;
import welrelix.ddzn.com.utils.SampleFooter;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.views.mainpager.home.sendinnermost.SendInnermostActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PioneeActivity extends MVPBaseActivity<BaseConstract.View, PioneePresenter> implements BaseConstract.View {
    @Bind(R.id.recy_innermost)
    LRecyclerView recyInnermost;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.tv_send)
    TextView mTvSend;
    @Bind(R.id.content)
    RelativeLayout mTop;

    /**
     * Page number sent to the server, starting at 1. onSuccess clears the list only when it is 1,
     * so it must be reset before a refresh.
     */
    private int offset = 1;
    private InnermostAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * This list is handed to InnermostAdapter and is changed in place, never reassigned, so
     * notifyDataSetChanged reflects the new rows.
     */
    private List<DangBean.ObjBean.NewsListBean> newsListBeen=new ArrayList<>();

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.innermost);
        ButterKnife.bind(this);
        getinfo();
        DividerDecoration divider = new DividerDecoration.Builder(mvpBaseActivity)
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.color999)
                .build();
        recyInnermost.addItemDecoration(divider);
        mDataAdapter = new InnermostAdapter(mvpBaseActivity,newsListBeen);
        // The wrapping adapter adds header and footer support around InnermostAdapter; the footer
        // added below is the one onSuccess removes on a short page.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        recyInnermost.setAdapter(mLRecyclerViewAdapter);
        recyInnermost.setLayoutManager(new LinearLayoutManager(mvpBaseActivity));
        recyInnermost.setRefreshProgressStyle(17);
        recyInnermost.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        final SampleFooter sampleFooter = new SampleFooter(mvpBaseActivity);
        mLRecyclerViewAdapter.addFooterView(sampleFooter);
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        recyInnermost.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onSuccess clear the old rows instead of appending
                // duplicates.
                offset=1;
                getinfo();
            }
        });
        recyInnermost.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, after the first page offset becomes 2, and the rows that come back
                // are appended below the existing ones.
                offset++;
                getinfo();
            }
        });
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), SendInnermostActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //更改界面颜色
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
    }

    private void getinfo() {
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("pageSize", "10");
        // The request map holds only strings, so the page number is sent in text form.
        map1.put("offset", offset+"");
        map1.put("moduleName", "党员心语");
        mPresenter.getNetData("http://api.example:8038/ggfj/news/getNewsByModule.do", map1, mProgressDialog, 1);
    }

    /**
     * 点击返回
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onSuccess(String result, int flag) {
        switch (flag) {
            case 1:
                // Ends the refresh indicator before parsing, so it stops whether or not the page
                // has rows.
                recyInnermost.refreshComplete();
                Gson gson = new Gson();
                DangBean dangBean = gson.fromJson(result, DangBean.class);
                // An empty page leaves the list untouched, so a refresh that returns nothing keeps
                // the rows already shown.
                if (dangBean.getObj().getNewsList().size() > 0) {
                    if (offset==1){
                        newsListBeen.clear();
                    }
                    newsListBeen.addAll(dangBean.getObj().getNewsList());
                    mDataAdapter.notifyDataSetChanged();
                }
                // A page shorter than the pageSize of 10 is the last one.
                if (dangBean.getObj().getNewsList().size()<10){
                    mLRecyclerViewAdapter.removeFooterView();
                }
                break;
        }

    }

    @Override
    public void onException(Exception e, int flag) {
        recyInnermost.refreshComplete();
        if (offset > 1) {
            offset--;
        }
        ToastUtil.showToast("网络异常，请稍后再试");
    }
}
