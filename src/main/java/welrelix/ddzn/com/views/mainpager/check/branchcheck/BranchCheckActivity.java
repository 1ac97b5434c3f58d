/*
 * Shows a paged ranking list for the month in the time label, sorted by total or average score, in
 * ascending or descending order. Every trigger sets offset and refresh and then calls getinfo: the
 * first load, pull-to-refresh, load-more, picking a month, and flipping the order or score type.
 * getinfo sends the month, the order flags and a 10-row page request to the presenter with flag 0.
 * The presenter hands the reply back to onSuccess, which replaces or appends rows in mData and
 * updates the empty view, the adapter and the footer. mData is shared by whichever adapter is
 * current, so swapping adapters keeps the rows.
 */
package welrelix.ddzn.com.views.mainpager.check.branchcheck;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.BranchCheckAdapter;
import welrelix.ddzn.com.bean.BranchCheckResponse;
import welrelix.ddzn.com.gloable.Constant;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.DividerDecoration;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.utils.SampleFooter;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.views.login.LoginActivity;
import welrelix.ddzn.com.views.mainpager.check.branchcheck.yearforms.YearFormsActivity;
import welrelix.ddzn.com.widget.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 支部考核
 */
public class BranchCheckActivity extends MVPBaseActivity<BaseConstract.View,BranchCheckPresenter> implements BaseConstract.View{

    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.search)
    TextView mSearch;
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
    @Bind(R.id.recyclerView)
    LRecyclerView mRecyclerView;
    @Bind(R.id.empty_view)
    View mEmpty;
    @Bind(R.id.rl_top)
    RelativeLayout mRltop;
    @Bind(R.id.point_type)
    TextView mPointType;
    private CustomDatePicker mCustomDatePicker;
    /**
     * Sent as "flag". animate also reads it to choose its rotation, so animate must run before
     * this value is toggled.
     */
    private int order = 1;//1是降序，0是升序
    /**
     * Sent as "orderBy". The score-type toggle keeps it equal to type.
     */
    private int orderBy=0;//0总分，1均分
    /**
     * One-based page number sent to the server. Every action that restarts the list resets it to
     * 1, and only load-more increments it.
     */
    private int offset = 1;
    /**
     * When true, the next reply replaces mData instead of being appended. It must be set before
     * getinfo, because onSuccess reads it only when the reply arrives.
     */
    private boolean refresh = true;
    private String TAG = "BranchCheckActivity";
    /**
     * The single list instance behind every adapter. It is cleared and refilled in place and never
     * reassigned, so adapters built later still see the same rows.
     */
    List<BranchCheckResponse.ObjBean> mData = new ArrayList<>();
    LRecyclerViewAdapter mLRecyclerViewAdapter;
    BranchCheckAdapter mDataAdapter;
    /**
     * Passed to BranchCheckAdapter to choose how rows render. The toggle keeps it equal to
     * orderBy.
     */
    private int type=0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_check);
        // Binding must happen before init, because init uses the bound views.
        ButterKnife.bind(this);
        init();

    }

    /**
     * Only replies tagged 0 (the ranking request from getinfo) are handled. For example, on a
     * load-more reply with 7 rows after a first page of 10, refresh is false, so mData grows to
     * 17. Because 7 is below 10, the footer is then removed.
     */
    @Override
    public void onSuccess(String result, int flag) {
        LogUtil.d(TAG, result);
        switch (flag) {
            case 0:
                BranchCheckResponse checkResponse = GsonUtil.parseJsonToBean(result, BranchCheckResponse.class);
                List<BranchCheckResponse.ObjBean> list = checkResponse.getObj();
                // A refresh reply replaces the rows. A load-more reply is appended after the
                // existing rows. Either ends its loading, so the next one can start.
                //下拉停止刷新
                mRecyclerView.refreshComplete();
                if (refresh) {
                    mData.clear();
                }
                mData.addAll(list);
                // The check uses all accumulated rows, not this page alone, so an empty later page
                // still leaves the list visible.
                if (mData.size() == 0) {
                    mEmpty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }else {
                    mEmpty.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                // The adapter is built on the first reply only, so the divider and footer are
                // added once. Later replies just notify the existing adapter.
                if (mLRecyclerViewAdapter == null) {
                    initAdapter();
                }else{
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                }
                // A page shorter than the pageSize of 10 sent by getinfo is taken as the last
                // page, so the footer is dropped.
                if(list.size()<10){
                    //不够10条数据，则不显示脚布局
                    mLRecyclerViewAdapter.removeFooterView();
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
     * Runs only while mLRecyclerViewAdapter is null. It wires the divider, the wrapped adapter,
     * the vertical layout, the pull-to-refresh look and the footer. Running it again would add a
     * second divider decoration.
     */
    private void initAdapter() {
        DividerDecoration divider = new DividerDecoration.Builder(mvpBaseActivity)
                .setHeight(R.dimen.padding)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.colorline)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mDataAdapter = new BranchCheckAdapter(mData, mvpBaseActivity,type);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        //设置适配器
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        //设置纵向布局
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mvpBaseActivity));
        //设置下拉刷新样式
        mRecyclerView.setRefreshProgressStyle(17);
        //设置下拉刷新箭头
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        SampleFooter sampleFooter = new SampleFooter(mvpBaseActivity);
        mLRecyclerViewAdapter.addFooterView(sampleFooter);
    }

    /**
     * Sets the label to today's year and month as "yyyy-MM", which getinfo later sends as getDate.
     * It then prepares the picker and the refresh and load-more listeners, and makes the first
     * request.
     */
    private void init() {
        mTitle.setText("支部考核");
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String format = sdf.format(cal.getTime());
        mTvTime.setText(format);
        initDatePicker();
        //设置下拉刷新
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 and replaces the rows.
                offset = 1;
                refresh = true;
                getinfo();
            }
        });
        //设置上滑加载更多
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page and appends it.
                offset++;
                refresh = false;
                getinfo();
            }
        });
        getinfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume, so the header follows mCurrent_color from the base activity
        // whenever the user comes back.
        mRltop.setBackgroundColor(Color.parseColor(mCurrent_color));
    }

    /**
     * The picker range runs from a fixed lower bound up to the current moment, and the day column
     * is hidden, so in practice only a year and month are chosen.
     */
    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        final String now = sdf.format(new Date());
        mCustomDatePicker = new CustomDatePicker(mvpBaseActivity, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {

            mTvTime.setText(time);
                // Splitting on "-" takes the first two parts. For a "yyyy-MM-dd HH:mm" result,
                // that is the year and the month. Both are stored in the static Constant fields,
                // and the label is rebuilt as "yyyy-MM" to match the format set in init.
                Constant.YEAR = time.split("-")[0];
                Constant.MONTH = time.split("-")[1];
                mTvTime.setText(Constant.YEAR + "-" + Constant.MONTH);
                // A new month restarts from page 1 and replaces the rows.
                offset = 1;
                refresh = true;
                getinfo();
            }
        },
                "2010-01-01 00:00", //允许选择的最小时间
                now // 允许选择的最大时间
        );
        mCustomDatePicker.showDay(false);
        mCustomDatePicker.setIsLoop(true);

    }

    @OnClick({R.id.back, R.id.order,  R.id.ll_time,R.id.search,R.id.point_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
                case R.id.point_type:
                    // The current mode is read from the label text itself. Each tap switches
                    // between total and average and keeps orderBy and type equal.
                    if (mPointType.getText().toString().trim().equals("总分")){
                        mPointType.setText("均分");
                        orderBy = 1;
                        type = 1;
                    }else{
                        mPointType.setText("总分");
                        orderBy =0;
                        type = 0;
                    }
                    // New adapters are built with the new type over the same mData so rows render
                    // the other score, and then page 1 is reloaded.
                    mDataAdapter = new BranchCheckAdapter(mData, mvpBaseActivity,type);
                    mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
                    //设置适配器
                    mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                    offset = 1;
                    refresh = true;
                    getinfo();
                    break;
            case R.id.order:
                // animate runs before order flips, so it rotates according to the previous
                // direction.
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
            case R.id.ll_time:
                // Opens the picker at the current moment, which is also the upper bound set in
                // initDatePicker.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date();
                String time = sdf.format(date);
                mCustomDatePicker.show(time);
                break;
            case R.id.search:
                // A user without an id is sent to login. Only users whose getWhetherPartier() is 1
                // can open YearFormsActivity; everyone else gets a toast.
                String id = MyApplication.mUserInfo.getId();
                if (TextUtils.isEmpty(id)){
                    startActivity(new Intent(mvpBaseActivity, LoginActivity.class));
                    return;
                }
                int partier = MyApplication.mUserInfo.getWhetherPartier();
               if(partier==1){
                   startActivity(new Intent(mvpBaseActivity,YearFormsActivity.class));
               }else
                   ToastUtil.showToast("您无权限查看！");
                break;
        }
    }

    /**
     * Without a user id, this redirects to login and closes the screen. Otherwise it requests one
     * page of 10. For example, the second page of averages in descending order sends offset "2",
     * flag "1" and orderBy "1". The reply comes back through the presenter to onSuccess with flag
     * 0.
     */
    private void getinfo() {
        if (TextUtils.isEmpty(MyApplication.mUserInfo.getId())) {
            startActivity(new Intent(mvpBaseActivity, LoginActivity.class));
            finish();
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("pageSize", "10");
            map.put("offset", offset + "");
            map.put("getDate", mTvTime.getText().toString());
            map.put("flag", order + "");
            map.put("orderBy",orderBy+"");
            mPresenter.getNetData("http://api.example:8038/ggfj/examine/queryOrgRanking.do", map, mProgressDialog,0);
        }
    }

    /**
     * When order is 1, the view rotates about the X axis from 0 to 179; otherwise it rotates from
     * 180 to 359. Alternate taps therefore flip the arrow over and back, each within 300 ms at a
     * constant rate.
     */
    private void animate(View view) {
        if (order == 1) {
            final ObjectAnimator icon_anim = ObjectAnimator.ofFloat(view,
                    "rotationX", 0.0F, 179F);
            // 线性插值器
            LinearInterpolator interpolator = new LinearInterpolator();
            icon_anim.setDuration(300);// 设置动画时长
            icon_anim.setInterpolator(interpolator);// 加入插值器
            icon_anim.start();
        } else {
            final ObjectAnimator icon_anim = ObjectAnimator.ofFloat(view,
                    "rotationX", 180.0F, 359F);
            // 线性插值器
            LinearInterpolator interpolator = new LinearInterpolator();
            icon_anim.setDuration(300);// 设置动画时长
            icon_anim.setInterpolator(interpolator);// 加入插值器
            icon_anim.start();
        }
    }
}
