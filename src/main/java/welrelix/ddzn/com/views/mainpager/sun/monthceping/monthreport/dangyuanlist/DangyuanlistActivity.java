/*
 * Shows a paged, pull-to-refresh list of people in the current user's organization, and opens one
 * of two screens when a row is tapped. findViews reads the "type" extra and requests page one. The
 * presenter hands each response back to onSuccess, which fills the list that the adapter renders.
 * Pull-down resets offset to 1, and load-more increments it before calling getdata again.
 * onException rolls offset back after a failed load-more.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.dangyuanlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.BaseHolderAdapter;
import welrelix.ddzn.com.adapter.BaseViewHolder;
import welrelix.ddzn.com.bean.AllDangYuan;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.SampleFooter;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.pingjiaxuanze.PingjiaxuanzeActivity;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.quarterceping.cepingothers.CepingothersActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 党员列表
 */
public class DangyuanlistActivity extends MVPBaseActivity<BaseConstract.View, DangyuanlistPresenter> implements BaseConstract.View {


    @Bind(R.id.rv_dangyuan)
    LRecyclerView rv_dangyuan;
    @Bind(R.id.back)
    ImageView back;


    /**
     * adapter draws each row from list, and mLRecyclerViewAdapter wraps it to add the footer and
     * item-click support.
     */
    private BaseHolderAdapter<AllDangYuan.ObjBean> adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Page number counted from 1 and sent as offset. Page 1 replaces the list and later pages
     * append to it.
     */
    private int offset = 1;
    /**
     * Rows shown on screen. onSuccess changes it and then notifies the adapter, and the click
     * handler indexes into it by position.
     */
    private List<AllDangYuan.ObjBean> list = new ArrayList<>();
    /**
     * Decides where a row tap leads: "2" opens the person detail screen, and any other value opens
     * the organization evaluation screen.
     */
    private String type;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_dangyuan);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        // Requests the first page as soon as the layout is bound.
        getdata();
    }

    /**
     * Posts the user's organization name, the current page and a fixed page size of 10 with
     * request flag 0, which is the case onSuccess switches on.
     */
    private void getdata() {
        Log.e("offset", offset + "");
        HashMap<String, String> map = new HashMap<>();
        map.put("partOrgName", MyApplication.mUserInfo.getOrgName());
        map.put("offset", offset + "");
        map.put("pagesize", "10");
        mPresenter.getNetData("http://www.server.example:8038/ggfj/evaluation/queryUserByOrg.do", map, mProgressDialog, 0);
    }

    @Override
    protected void initViews() {
        super.initViews();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rv_dangyuan.setLayoutManager(new GridLayoutManager(getContext(), 1));

        adapter = new BaseHolderAdapter<AllDangYuan.ObjBean>(getContext(), list, R.layout.item_zhibu) {
            @Override
            protected void convert(Context mContext, BaseViewHolder holder, AllDangYuan.ObjBean s, int position) {
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_zhiwei = holder.getView(R.id.tv_zhiwu);
                ImageView iv_icon = holder.getView(R.id.iv_icon);

                // If the head image fails to load, sex 0 falls back to the man placeholder and any
                // other value to the woman placeholder.
                if (s.getSex() == 0) {
                    Glide.with(DangyuanlistActivity.this.getContext()).load(s.getHeadUrl()).error(R.mipmap.man_gg).into(iv_icon);
                } else {
                    Glide.with(DangyuanlistActivity.this.getContext()).load(s.getHeadUrl()).error(R.mipmap.woman_gg).into(iv_icon);
                }
                tv_name.setText(s.getName());
                tv_zhiwei.setText(s.getOrgName());
            }
        };


        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rv_dangyuan.setAdapter(mLRecyclerViewAdapter);

        // Replaces the single-column grid manager set above. The list is one column either way.
        rv_dangyuan.setLayoutManager(new LinearLayoutManager(mvpBaseActivity));

        rv_dangyuan.setRefreshProgressStyle(17);
        rv_dangyuan.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        SampleFooter sampleFooter = new SampleFooter(mvpBaseActivity);
        // The footer stays until a page returns fewer than 10 items, and then onSuccess removes
        // it.
        mLRecyclerViewAdapter.addFooterView(sampleFooter);


        mLRecyclerViewAdapter.setOnItemClickListener(new com.github.jdsjlzx.interfaces.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


                // position indexes list directly, so the same row data is used for whichever
                // screen opens.
                if (type.equals("2")) {
                    //进入个人详情
                    Log.e("A", "A");
                    Intent intent = new Intent();
                    intent.putExtra("orgName", list.get(position).getOrgName());
                    // In this branch the id is sent as a string, but the other branch sends the
                    // raw getId value, so the two target screens receive different extra types.
                    intent.putExtra("id", list.get(position).getId() + "");
                    intent.putExtra("name", list.get(position).getName());
                    intent.putExtra("icon_img", list.get(position).getHeadUrl());
                    intent.putExtra("zhiwei", list.get(position).getPartyMembership());
                    intent.putExtra("sex", list.get(position).getSex());
                    intent.setClass(DangyuanlistActivity.this, CepingothersActivity.class);
                    startActivity(intent);
                } else {
                    Log.e("B", "B");
                    //进入组织评价
                    Intent intent = new Intent();
                    intent.putExtra("type", "1");
                    intent.putExtra("id", list.get(position).getId());
                    intent.setClass(DangyuanlistActivity.this, PingjiaxuanzeActivity.class);
                    startActivity(intent);
                }

            }
        });


    }


    @Override
    protected void addListeners() {
        super.addListeners();
        rv_dangyuan.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {
                // Ends any running refresh indicator when the user scrolls down.
                rv_dangyuan.refreshComplete();
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }

            @Override
            public void onScrollStateChanged(int state) {

            }
        });

        rv_dangyuan.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onSuccess clear the list before adding the fresh
                // rows.
                offset = 1;
                getdata();
            }
        });
        rv_dangyuan.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances before the request, and onException undoes the increment if the request
                // fails.
                offset++;
                getdata();
            }
        });
    }

    @Override
    public void onSuccess(String result, int flag) {
        Log.e("result", result);
        switch (flag) {
            case 0:
                // Stops the refresh indicator for both refresh and load-more responses.
                rv_dangyuan.refreshComplete();
                AllDangYuan allDangYuan = GsonUtil.parseJsonToBean(result, AllDangYuan.class);
                // Only page 1 clears the list. For example, offset 3 appends its rows after the 20
                // already shown.
                if (offset == 1) {
                    list.clear();
                }
                list.addAll(allDangYuan.getObj());
                adapter.notifyDataSetChanged();

                // A short page marks the end. With page size 10, a response of 7 rows removes the
                // footer, while exactly 10 rows keeps it for another load-more.
                if (allDangYuan.getObj().size() < 10) {
                    mLRecyclerViewAdapter.removeFooterView();
                }
                break;
        }
    }

    @Override
    public void onException(Exception e, int flag) {
        rv_dangyuan.refreshComplete();
        // Only a load-more failure is rolled back. A failed request for page 3 leaves offset at 2,
        // and a failed page 1 stays at 1.
        if (offset > 1) {
            offset--;
        }
        ToastUtil.showToast("网络异常，请稍后再试");
    }
}
