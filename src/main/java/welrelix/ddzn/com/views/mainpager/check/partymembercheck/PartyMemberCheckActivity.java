/*
 * Shows a paged, sortable ranking list that can be filtered by month and branch. getinfo builds a
 * query from the shared state (page offset, sort order, branch id and the month shown in mTvTime)
 * and sends it through the presenter with flag 1. onSuccess then fills or extends mData. A branch
 * tap sends a flag 2 request whose reply opens a picker. Every filter change, sort toggle or
 * pull-to-refresh sets offset to 1 and refresh to true before calling getinfo, while load-more
 * increments offset and appends. onException undoes a failed page step.
 */
package welrelix.ddzn.com.views.mainpager.check.partymembercheck;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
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
import welrelix.ddzn.com.adapter.PartyMemberCheckAdapter;
import welrelix.ddzn.com.bean.OrgBean;
import welrelix.ddzn.com.bean.PartyMemberCheckResponse;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.DividerDecoration;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.utils.SampleFooter;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.views.login.LoginActivity;
import welrelix.ddzn.com.widget.ChangeGanDialog;
import welrelix.ddzn.com.widget.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 党员考核
 */
public class PartyMemberCheckActivity extends MVPBaseActivity<BaseConstract.View, PartyMemberCheckPresenter> implements BaseConstract.View {
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.tv_order)
    TextView mTvOrder;
    @Bind(R.id.iv_order)
    ImageView mIvOrder;
    @Bind(R.id.order)
    LinearLayout mOrder;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.iv_time)
    ImageView mIvTime;
    @Bind(R.id.ll_time)
    LinearLayout mLlTime;
    @Bind(R.id.tv_org)
    TextView mTvOrg;
    @Bind(R.id.iv_org)
    ImageView mIvOrg;
    @Bind(R.id.ll_org)
    LinearLayout mLlOrg;
    @Bind(R.id.recyclerView)
    LRecyclerView mRecyclerView;
    @Bind(R.id.empty_view)
    View mEmptyView;
    @Bind(R.id.top)
    RelativeLayout mTop;
    @Bind(R.id.point_type)
    TextView mPointType;
    private CustomDatePicker mCustomDatePicker;
    private static final String TAG = "PartyMemberCheckActivity";
    /**
     * Page number sent as "offset", starting at 1; onException lowers it again when a page after
     * the first fails.
     */
    private int offset = 1;
    /**
     * Sort flag sent to the server as "flag": 1 pairs with the label "降序" and 0 with "升序"; onClick
     * toggles it.
     */
    private int order = 1;
    /**
     * Tells onSuccess whether to replace mData (true) or append the new rows (false).
     */
    private boolean refresh = true;
    PartyMemberCheckAdapter mDataAdapter;
    LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * The adapter is built on this same list, so it is changed in place and then
     * notifyDataSetChanged is called rather than being replaced.
     */
    List<PartyMemberCheckResponse.ObjBean> mData = new ArrayList<>();
    /**
     * Empty until a branch is chosen, and set back to empty when the picked name matches no
     * branch, such as "全部".
     */
    private String mOrgId = "";// 选择支部ID

    @Override
    public void onSuccess(String result, int flag) {
        LogUtil.d(TAG, result);
        switch (flag) {
            case 1:
                PartyMemberCheckResponse response = GsonUtil.parseJsonToBean(result, PartyMemberCheckResponse.class);
                List<PartyMemberCheckResponse.ObjBean> list = response.getObj();
                // The refresh or load-more indicator is stopped; refresh is true for the first
                // page, so the old rows are replaced; when it is false the new rows are appended.
                mRecyclerView.refreshComplete();
                if (refresh) {
                    mData.clear();
                }
                mData.addAll(list);
                // The empty placeholder and the list swap visibility on the total rows kept, not
                // on this page alone, so an empty later page leaves the list shown.
                if (mData.size() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                // The adapter is created on the first successful page, so initAdapter runs once
                // per activity.
                if (mLRecyclerViewAdapter == null) {
                    initAdapter();
                } else {
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                }
                // A page of fewer than 10 rows removes the load-more footer; for example, a reply
                // with 7 rows drops it.
                if (list.size() < 10) {
                    mLRecyclerViewAdapter.removeFooterView();
                }
                break;
            case 2:
                OrgBean orgBean = GsonUtil.parseJsonToBean(result, OrgBean.class);
                if (orgBean.getObj() != null) {
                    List<OrgBean.ObjBean> beanList = orgBean.getObj();
                    List<String> orgList = new ArrayList<>();
                    for (OrgBean.ObjBean bean : beanList) {
                        // Branch names containing "退休" are left out, and the remaining names have
                        // the prefix literal removed before display.
                        if (!bean.getOrgName().contains("退休")) {
                            orgList.add(bean.getOrgName().replace("示例单位前缀", ""));
                        }
                    }
                    // "全部" is added last and has no entry in beanList, so picking it falls through
                    // to the catch below.
                    orgList.add("全部");
                    ChangeGanDialog mChangeBaseDialog = new ChangeGanDialog(mvpBaseActivity, new Gson().toJson(orgList), "支部选择");
                    mChangeBaseDialog.show();
                    mChangeBaseDialog.setAddresskListener(new ChangeGanDialog.OnAddressCListener() {

                        @Override
                        public void onClick(String orgName) {
                            // The shortened text is only for display; the lookup below uses the
                            // name as picked.
                            String replace = orgName.replace("委员会", "");
                            mTvOrg.setText(replace);
                            try {
                                // getPosition returns -1 for "全部" or any unmatched name, and
                                // get(-1) then throws, so mOrgId becomes empty.
                                int position = getPosition(orgName, beanList);
                                mOrgId = beanList.get(position).getId();
                            } catch (Exception e) {
                                mOrgId = "";
                            }
                            // A new branch restarts from page 1 and replaces the rows.
                            offset = 1;
                            refresh = true;
                            getinfo();
                        }
                    });
                }
                break;

        }
    }

    @Override
    public void onException(Exception e, int flag) {
        mRecyclerView.refreshComplete();
        // A failed load-more asks for the same page again next time.
        if (offset > 1) {
            offset--;
        }
        ToastUtil.showToast("网络异常，请稍后再试");
    }

    /**
     * Returns the index of the first branch whose name, with the prefix removed as shown, is the
     * picked text, or -1 if none is.
     */
    private int getPosition(String name, List<OrgBean.ObjBean> beanList) {
        int mPosition = -1;
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).getOrgName().replace("示例单位前缀", "").equals(name)) {
                mPosition = i;
                break;
            }
        }
        return mPosition;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, which looks views up in it.
        setContentView(R.layout.actiity_party_member_check);
        ButterKnife.bind(this);

    }

    @Override
    protected void initViews() {
        super.initViews();
        mTitle.setText("党员考核");
        //当前时间
        Date date = new Date();
        // The month text set here is what getinfo later sends as "getDate".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String format = sdf.format(date);
        mTvTime.setText(format);
        mTvOrg.setText("全部");
        getinfo();
        initDatePicker();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // mCurrent_color comes from the base activity; it is applied on every resume, so a color
        // change made elsewhere shows on return.
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
    }

    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());

        // The picker lets the user choose between "2010-01-01 00:00" and the current minute.
        mCustomDatePicker = new CustomDatePicker(mvpBaseActivity, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                mTvTime.setText(time);
                // Only year and month are kept: "YYYY-MM-DD HH:mm" splits on "-" into "YYYY", "MM"
                // and "DD HH:mm", giving "YYYY-MM", which replaces the full text set one line
                // above.
                mTvTime.setText(time.split("-")[0] + "-" + time.split("-")[1]);
                // A new month restarts from page 1 and replaces the rows.
                offset = 1;
                refresh = true;
                getinfo();
            }
        }, "2010-01-01 00:00", now);
        // Hiding the day column makes this a month picker, matching the month-only query.
        mCustomDatePicker.showDay(false);
        mCustomDatePicker.setIsLoop(true); // 是否循环滚动
    }

    private void initAdapter() {
        // The divider, adapter, layout manager and footer are all set up together here, so calling
        // this again would add a second divider.
        DividerDecoration divider = new DividerDecoration.Builder(mvpBaseActivity)
                .setHeight(R.dimen.padding)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.color_bg_gray)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mDataAdapter = new PartyMemberCheckAdapter(mData, mvpBaseActivity);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mvpBaseActivity));
        mRecyclerView.setRefreshProgressStyle(17);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        SampleFooter sampleFooter = new SampleFooter(mvpBaseActivity);
        // This footer is the load-more view that onSuccess removes after a short page.
        mLRecyclerViewAdapter.addFooterView(sampleFooter);
    }

    private void getinfo() {
        // With no logged-in user id, the screen opens the login screen and closes itself instead
        // of querying.
        if (TextUtils.isEmpty(MyApplication.mUserInfo.getId())) {
            startActivity(new Intent(mvpBaseActivity, LoginActivity.class));
            finish();
        } else {
            HashMap<String, String> map = new HashMap<>();
            // "offset" carries the page number kept by this activity, not a row index.
            map.put("pageSize", "11");
            map.put("offset", "" + offset);
            map.put("orgId", mOrgId);
            map.put("getDate", mTvTime.getText().toString());
            //排序方式
            map.put("flag", order + "");
            map.put("flag", order + "");
            // Flag 1 routes the reply to the ranking branch of onSuccess or to onException.
            mPresenter.getNetData("http://api.example:8038/app/examine/queryUserRanking.do", map, mProgressDialog, 1);
        }
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        // A pull-to-refresh reloads page 1 with the current filters and replaces the rows.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                offset = 1;
                refresh = true;
                getinfo();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page is requested and its rows are appended; if it fails, onException
                // takes offset back down.
                offset++;
                refresh = false;
                getinfo();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.back, R.id.order, R.id.ll_time, R.id.ll_org, R.id.point_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            //升序 降序
            case R.id.order:
                // animate reads order before it is toggled, so the arrow flips from whichever side
                // matches the old sort direction.
                animate(mIvOrder);
                if (order == 1) {
                    order = 0;
                    mTvOrder.setText("升序");
                } else {
                    order = 1;
                    mTvOrder.setText("降序");
                }
                offset = 1;
                refresh = true;
                getinfo();
                break;
            //选择时间
            case R.id.ll_time:
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date();
                String format = sdf.format(date);
                // The picker opens at the current time each time, not at the month already shown.
                mCustomDatePicker.show(format);
                break;
            //选择支部
            case R.id.ll_org:
                // The branch list is fetched again on each tap with fixed parameters (100 per
                // page, page 1, parent "1"), and its reply goes to case 2.
                HashMap<String, String> map1 = new HashMap<>();
                map1.put("pageSize", "100");
                map1.put("offset", "1");
                map1.put("orgId", "1");
                mPresenter.getNetData("http://api.example:8038/app/org/queryOrgByParent.do", map1, mProgressDialog, 2);
                break;
        }
    }

    /**
     * Turns the arrow half a turn about its X axis over 300 ms. When order is 1 it goes from 0 to
     * 179 degrees; otherwise it goes from 180 to 359, which continues the earlier flip.
     */
    private void animate(View view) {
        if (order == 1) {
            ObjectAnimator icon_anim = ObjectAnimator.ofFloat(view, "rotationX", 0f, 179f);
            LinearInterpolator interpolator = new LinearInterpolator();
            icon_anim.setDuration(300);
            icon_anim.setInterpolator(interpolator);
            icon_anim.start();
        } else {
            ObjectAnimator icon_anim = ObjectAnimator.ofFloat(view, "rotationX", 180f, 359f);
            LinearInterpolator interpolator = new LinearInterpolator();
            icon_anim.setDuration(300);
            icon_anim.setInterpolator(interpolator);
            icon_anim.start();
        }

    }
}
