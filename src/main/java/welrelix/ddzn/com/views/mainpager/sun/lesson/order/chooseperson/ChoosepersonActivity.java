/*
 * Lets the user pick people from a paged, pull-to-refresh list fetched for the current user's
 * organisation name, or pick everyone at once, and returns the choice as an activity result. Pages
 * of ten are requested through the presenter with flag 0. onSuccess parses each page, replaces the
 * list on page 1 or appends to it otherwise, and drops the footer when a page comes back short.
 * Each bean's select flag, the parallel isChooses list and the type string track the selection.
 * The confirm button joins the selected names and ids into comma-terminated strings for the
 * result.
 */
package welrelix.ddzn.com.views.mainpager.sun.lesson.order.chooseperson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChoosepersonActivity extends MVPBaseActivity<BaseConstract.View, ChoosepersonPresenter> implements BaseConstract.View {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.ll_all)
    LinearLayout ll_all;
    @Bind(R.id.iv_choose_all)
    ImageView iv_choose_all;
    @Bind(R.id.rv_dangyuan)
    LRecyclerView rv_dangyuan;
    @Bind(R.id.tv_save)
    TextView tv_save;
    RelativeLayout rl_search;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private BaseHolderAdapter<AllDangYuan.ObjBean> adapter;
    /**
     * One-based page number sent as offset: refresh resets it to 1 and load-more increments it
     * before requesting.
     */
    private int offset = 1;
    /**
     * The adapter is built over this same list, so changes show only after notifyDataSetChanged.
     */
    private List<AllDangYuan.ObjBean> list = new ArrayList<>();
    boolean isChooseAll = false;
    /**
     * Empty until the user acts; it becomes 0 after an individual pick or after clearing
     * choose-all, and 1 after choose-all, and confirm refuses while it is empty.
     */
    String type = "";
    /**
     * Holds one Boolean per loaded row at the same index as list; row clicks read it by position.
     */
    private List<Boolean> isChooses = new ArrayList<>();

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // ButterKnife.bind must come after setContentView so the bound ids can be found in the
        // inflated layout.
        setContentView(R.layout.activity_chooseperson);
        ButterKnife.bind(this);
        getdata();
    }

    @Override
    protected void initViews() {
        super.initViews();
        title.setText("选择支部人员");
        tv_save.setVisibility(View.VISIBLE);
        tv_save.setText("确定");
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example selecting A with id 3 and B with id 7 gives names "A,B," and ids
                // "3,7,", with the trailing comma kept.
                String allChoose = "";
                String allId = "";
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        allChoose += list.get(i).getName() + ",";
                        allId += list.get(i).getId() + ",";
                    }
                }
                // Refuses when nothing has set type or no bean is selected, which also covers
                // choose-all on an empty list.
                if(TextUtils.isEmpty(type)||TextUtils.isEmpty(allChoose)){
                    ToastUtil.showToast("请选择人员");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("zuzhi", allChoose);
                intent.putExtra("id", allId);
                intent.putExtra("type", type);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv_dangyuan.setLayoutManager(new GridLayoutManager(getContext(), 1));
        adapter = new BaseHolderAdapter<AllDangYuan.ObjBean>(getContext(), list, R.layout.item_person) {
            @Override
            protected void convert(Context mContext, BaseViewHolder holder, final AllDangYuan.ObjBean s, final int position) {
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_zhiwei = holder.getView(R.id.tv_zhiwu);
                final ImageView iv_icon = holder.getView(R.id.iv_icon);
                // Sex 0 falls back to the male placeholder when the head image fails to load; any
                // other value uses the female one.
                if (s.getSex() == 0) {
                    Glide.with(ChoosepersonActivity.this.getContext()).load(s.getHeadUrl()).error(R.mipmap.man_gg).into(iv_icon);
                } else {
                    Glide.with(ChoosepersonActivity.this.getContext()).load(s.getHeadUrl()).error(R.mipmap.woman_gg).into(iv_icon);
                }
                tv_name.setText(s.getName());
                tv_zhiwei.setText(s.getOrgName());
                final ImageView iv_choose = holder.getView(R.id.iv_choose);
                // The tick follows the bean's select flag, so choose-all and clear-all show up
                // after the adapter refreshes.
                if (s.isSelect()) {
                    iv_choose.setVisibility(View.VISIBLE);
                    iv_choose.setImageResource(R.mipmap.dangfeijiaona);
                } else {
                    iv_choose.setVisibility(View.INVISIBLE);
                }
                LinearLayout ll_content = holder.getView(R.id.ll_content);
                ll_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle decides by isChooses at this row's position, then writes both
                        // isChooses and the bean's flag.
                        if (isChooses.get(position)) {
                            isChooses.set(position, false);
                            iv_choose.setVisibility(View.INVISIBLE);
                            s.setSelect(false);
                        } else {
                            type = "0";
                            isChooses.set(position, true);
                            iv_choose.setVisibility(View.VISIBLE);
                            iv_choose.setImageResource(R.mipmap.dangfeijiaona);
                            s.setSelect(true);
                            // Picking a single row while choose-all is on switches choose-all off
                            // and hides its tick, leaving type at 0.
                            if (isChooseAll) {
                                isChooseAll = false;
                                iv_choose_all.setVisibility(View.INVISIBLE);
                                type = "0";
                            }
                        }
                    }
                });
            }
        };
        // Wrapping in LRecyclerViewAdapter lets the list hold the footer added below next to the
        // pull-to-refresh support.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rv_dangyuan.setAdapter(mLRecyclerViewAdapter);
        rv_dangyuan.setLayoutManager(new LinearLayoutManager(mvpBaseActivity));
        rv_dangyuan.setRefreshProgressStyle(17);
        rv_dangyuan.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        SampleFooter sampleFooter = new SampleFooter(mvpBaseActivity);
        // The footer is added once here and removed in onSuccess when a page has fewer than ten
        // rows.
        mLRecyclerViewAdapter.addFooterView(sampleFooter);
    }

    /**
     * Requests the page in offset with ten rows per page, showing mProgressDialog; flag 0 routes
     * the reply to the matching case in onSuccess.
     */
    private void getdata() {
        HashMap<String, String> map = new HashMap<>();
        map.put("partOrgName", MyApplication.mUserInfo.getOrgName());
        map.put("userId", MyApplication.mUserInfo.getId());
        map.put("offset", offset + "");
        map.put("pagesize", "10");
        mPresenter.getNetData("http://api.partyapp.example:8038/ggfj/user/queryUserByPage.do", map, mProgressDialog, 0);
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
                // Ends any running refresh indicator when the list is scrolled down.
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
                // Resetting to page 1 makes onSuccess clear the list and isChooses before adding
                // the new rows.
                offset = 1;
                getdata();
            }
        });
        rv_dangyuan.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request, so after two loaded pages this asks for offset
                // 3.
                offset++;
                getdata();
            }
        });
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning choose-all on hides the list, sets type to 1 and marks every loaded bean
                // selected; turning it off shows the list again, sets type to 0 and clears every
                // bean's flag.
                if (isChooseAll) {
                    rv_dangyuan.setVisibility(View.VISIBLE);
                    isChooseAll = false;
                    iv_choose_all.setVisibility(View.INVISIBLE);
                    type = "0";
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    rv_dangyuan.setVisibility(View.GONE);
                    isChooseAll = true;
                    type = "1";
                    iv_choose_all.setVisibility(View.VISIBLE);
                    iv_choose_all.setImageResource(R.mipmap.dangfeijiaona);
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onSuccess(String result, int flag) {
        Log.e("result", result);
        // Only flag 0, the page request from getdata, is handled; any other flag is ignored.
        switch (flag) {
            case 0:
                rv_dangyuan.refreshComplete();
                AllDangYuan allDangYuan = GsonUtil.parseJsonToBean(result, AllDangYuan.class);
                // Page 1 replaces all previous rows, and any later page is appended.
                if (offset == 1) {
                    list.clear();
                    isChooses.clear();
                }
                list.addAll(allDangYuan.getObj());
                // Adds one false per new row so isChooses stays the same length as list.
                for (int i = 0; i < allDangYuan.getObj().size(); i++) {
                    isChooses.add(false);
                }
                adapter.notifyDataSetChanged();
                // A short page means there are no more rows, for example seven results on page 3,
                // so the footer is removed.
                if (allDangYuan.getObj().size() < 10) {
                    mLRecyclerViewAdapter.removeFooterView();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onException(Exception e, int flag) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here nulls the bound view fields through the generated binder.
        ButterKnife.unbind(this);
    }
}
