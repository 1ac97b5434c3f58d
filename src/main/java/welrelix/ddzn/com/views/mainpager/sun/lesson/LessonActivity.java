/*
 * Shows per-organization statistics for a chosen month as a paged pull-to-refresh list, with a
 * month picker, a search by organization name and a popup that opens the venue or publishing
 * screens. findViews sets the layout and binds fields. initViews fills the current-month range and
 * loads page 1. getinfo sends a paged request through the presenter, whose answer returns in
 * onSuccess or onException. Shared state is the page number offset, the range time1 to time2, and
 * the two result lists the adapter reads. The picker must exist before the time row is tapped, so
 * it is rebuilt in onResume.
 */
package welrelix.ddzn.com.views.mainpager.sun.lesson;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.LessonAdapter;
import welrelix.ddzn.com.bean.LessonBean;
import welrelix.ddzn.com.gloable.Constant;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.DividerDecoration;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.utils.SampleFooter;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.views.login.LoginActivity;
import welrelix.ddzn.com.views.mainpager.sun.lesson.fabu.FabuActivity;
import welrelix.ddzn.com.views.mainpager.sun.lesson.venue.VenueActivity;
import welrelix.ddzn.com.widget.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class LessonActivity extends MVPBaseActivity<BaseConstract.View, LessonPresenter> implements BaseConstract.View {

    private static final String TAG = "LessonFragment";
    @Bind(R.id.ll_time)
    LinearLayout mLlTime;
    @Bind(R.id.lrecy)
    LRecyclerView mLrecy;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.content)
    RelativeLayout mTop;

    private CustomDatePicker mCustomDatePicker;
    /**
     * 1-based page number: refresh, picking a month and opening the screen use 1; load-more raises
     * it; a failed load lowers it again.
     */
    private int offset = 1;
    /**
     * Start of the queried range, as "yyyy-MM-dd"; sent as "time".
     */
    private String time1;
    /**
     * End of the queried range; sent as "time2".
     */
    private String time2;
    /**
     * Month and year lists are filled together from one reply and handed to the adapter by
     * reference.
     */
    private List<LessonBean.ObjBean.StatGardenNumListMonthBean> mMonthBeen = new ArrayList<>();
    private List<LessonBean.ObjBean.StatGardenNumListYearBean> mYearBeen = new ArrayList<>();
    private LessonAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    @Bind(R.id.empty_view)
    View mEmptyView;
    private ImageView back;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.icon_search)
    ImageView mIconSearch;
    @Bind(R.id.chat_room)
    TextView mChatRoom;
    @Bind(R.id.ll_search)
    LinearLayout mLlSearch;
    @Bind(R.id.right)
    ImageView iv_right;
    /**
     * Created lazily on the first tap of iv_right and reused afterwards.
     */
    PopupWindow window;
    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks views up in it.
        setContentView(R.layout.fragment_lesson);
        // back has no annotation, so it is looked up by hand.
        back = (ImageView) findViewById(R.id.back);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        //设置时间
        Date date = new Date();
        SimpleDateFormat formata = new SimpleDateFormat("yyyy-MM");
        mTvTime.setText(formata.format(date));
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, so month field 2 becomes "03" after +1 and %02d, and time1
        // always ends in "-01".
        time1 = String.format(Locale.US, "%d-%02d-01", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        // time2 is today, so the first load covers the month so far.
        time2 = String.format(Locale.US, "%d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        // Only a warning: the load below still runs, and getinfo does its own membership check.
        if (TextUtils.isEmpty(MyApplication.mUserInfo.getId())) {
            Toast.makeText(getContext(), "请先登录", Toast.LENGTH_LONG).show();
        }
        getinfo();
        setadapter();
        // Leaving the search box reloads the unfiltered list.
        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    getinfo();
                }
            }
        });
    }

    /**
     * A new adapter is built over the same lists each call, so time1 and time2 at call time reach
     * LessonAdapter.
     */
    private void setadapter() {
        mLrecy.setEmptyView(mEmptyView);
        DividerDecoration divider = new DividerDecoration.Builder(mvpBaseActivity)
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.color999)
                .build();
        mLrecy.addItemDecoration(divider);
        mDataAdapter = new LessonAdapter(mvpBaseActivity, mMonthBeen, mYearBeen,time1,time2);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mLrecy.setAdapter(mLRecyclerViewAdapter);
        mLrecy.setLayoutManager(new LinearLayoutManager(mvpBaseActivity));
        mLrecy.setRefreshProgressStyle(17);
        mLrecy.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        SampleFooter mRefreshFooter = new SampleFooter(mvpBaseActivity);
        mLRecyclerViewAdapter.addFooterView(mRefreshFooter);
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        //下拉刷新
        mLrecy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down restarts at page 1, so onSuccess replaces the lists instead of
                // appending.
                offset=1;
                getinfo();
            }
        });
        //上拉加载
        mLrecy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Page goes up before the request; onException steps it back if the load fails.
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
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box reloads the default list; typed text waits for the search icon.
                String s = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    getinfo();
                }
            }
        });
        // Tapping the empty placeholder retries the load.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getinfo();
            }
        });
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap builds and shows the popup; later taps toggle it.
                if (window == null) {
                    //初始化popupwindow
                    initPop();
                } else {
                    //弹出或关闭popupwindow
                    if (window.isShowing()) {
                        window.dismiss();
                    } else {
                        window.showAsDropDown(iv_right, 0, 0);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on each resume so the picker's end bound is the current moment.
        initDatePicker();
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
    }

    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        // 时间选择器
        mCustomDatePicker = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                mTvTime.setText(time);
                // The picker's string is split on "-": piece 0 is the year, piece 1 the month;
                // both also go to Constant's shared fields.
                Constant.YEAR = time.split("-")[0];
                Constant.MONTH = time.split("-")[1];
                mTvTime.setText(Constant.YEAR + "-" + Constant.MONTH);
                time1 = Constant.YEAR + "-" + Constant.MONTH+"-"+"01";
                // The end day is always "31", whatever the month's length.
                time2 = Constant.YEAR + "-" + Constant.MONTH+"-"+"31";
                // A new month restarts paging at page 1.
                offset=1;
                getinfo();
            }
        }, "2010-01-01 00:00", now);
        // Only year and month are picked.
        mCustomDatePicker.showDay(false);
        //循环滚动
        mCustomDatePicker.setIsLoop(true);
    }

    private void getinfo() {
        int whetherPartier = MyApplication.mUserInfo.getWhetherPartier();
        // Any value other than 1 blocks the load and closes a showing progress dialog.
        if (whetherPartier!=1){
            ToastUtil.showToast("非党员无查看权限！");
            if (mProgressDialog.isShowing()){
                mProgressDialog.cancel();
            }
        }else {
            String orgName = MyApplication.mUserInfo.getAuthorityOrgName();
            // Falls back to the user's own org name when no authority org name is set.
            if (TextUtils.isEmpty(orgName)){
                orgName = MyApplication.mUserInfo.getOrgName();
            }
            LogUtil.d(TAG,orgName);
            HashMap<String, String> map1 = new HashMap<>();
            // Ten rows per page, the page chosen by offset.
            map1.put("pageSize", "10");
            map1.put("offset", offset + "");
            map1.put("time", time1);
            map1.put("time2", time2);
            map1.put("orgName", orgName);
            // Flag 1 makes onSuccess parse the reply as a LessonBean.
            mPresenter.getNetData("http://server.example:8038/ggfj/meeting/getStatGardenNumByParent.do", map1, mProgressDialog, 1);
        }
    }

    @OnClick({R.id.ll_time, R.id.icon_search, R.id.chat_room})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                // The current time is passed as the picker's first selection.
                SimpleDateFormat formata = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date();
                String time = formata.format(date);
                mCustomDatePicker.show(time);
                break;
            case R.id.icon_search:
                // Search needs, in order: a user id, membership value 1, and non-empty text; each
                // failed check only shows a toast.
                HashMap<String, String> map1 = new HashMap<>();
                String orgId = MyApplication.mUserInfo.getAuthorityOrgId();
                if (TextUtils.isEmpty(orgId)){
                    orgId = MyApplication.mUserInfo.getOrgId();
                }
                String orgName = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(MyApplication.mUserInfo.getId())) {
                    ToastUtil.showToast("请先登录");
                } else {
                    if (MyApplication.mUserInfo.getWhetherPartier() != 1) {
                        ToastUtil.showToast("请先加入共产党");
                    } else {
                        if (TextUtils.isEmpty(orgName)) {
                            ToastUtil.showToast("请输入搜索内容");
                        } else {
                            map1.put("orgId", orgId);
                            map1.put("orgName", orgName);
                            // One page of up to 100 rows from page 1; offset itself is not
                            // changed.
                            map1.put("pageSize", "100");
                            map1.put("offset", "1");
                            map1.put("time", time1);
                            map1.put("time2", time2);
                            mPresenter.getNetData("http://server.example:8038/ggfj/meeting/queryByOrgName.do", map1, mProgressDialog, 1);
                        }
                    }
                }
                break;
            case R.id.chat_room:
                if (TextUtils.isEmpty(MyApplication.mUserInfo.getId())) {
                    Intent intent = new Intent(MyApplication.mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // register only starts a thread, so the venue screen opens without waiting for
                    // the account call.
                    register();
                    Intent intent = new Intent(this, VenueActivity.class);
                    startActivity(intent);
                }
                break;
        }

    }

    private void register() {
        // The account call runs on a new thread so the UI thread is not held; a HyphenateException
        // is only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String account = MyApplication.mUserInfo.getId();
                    LogUtil.d(TAG, "注册用户：" + account);
                    EMClient.getInstance().createAccount(account, "123456");

                } catch (HyphenateException e) {
                    e.printStackTrace();
                    LogUtil.e(TAG, e.getErrorCode() + "," + e.getMessage());
                }
            }
        }).start();
    }

    @Override
    public void onSuccess(String result, int flag) {
        // The refresh indicator is stopped first, for every flag.
        mLrecy.refreshComplete();
        LogUtil.d(TAG, result);
        Gson gson = new Gson();
        switch (flag) {
            case 1:
                LessonBean lessonBean = gson.fromJson(result, LessonBean.class);
                // A non-null month list replaces both lists on page 1 and appends on later pages;
                // a null one clears both.
                if (lessonBean.getObj().getStatGardenNumListMonth() != null) {
                    if (offset == 1) {
                        mMonthBeen.clear();
                        mYearBeen.clear();
                    }
                    mMonthBeen.addAll(lessonBean.getObj().getStatGardenNumListMonth());
                    mYearBeen.addAll(lessonBean.getObj().getStatGardenNumListYear());
                    setadapter();
                }
                if (lessonBean.getObj().getStatGardenNumListMonth() == null) {
                    mMonthBeen.clear();
                    mYearBeen.clear();
                    setadapter();
                } else {
                    // Fewer than 4 month rows removes the footer: 3 rows removes it, 4 keeps it.
                    if (lessonBean.getObj().getStatGardenNumListMonth().size() < 4) {
                        mLRecyclerViewAdapter.removeFooterView();
                    }
                }
                break;
        }
    }

    @Override
    public void onException(Exception e, int flag) {
        mLrecy.refreshComplete();
        // A failed page is stepped back: failing on page 3 leaves offset 2, so the next load-more
        // asks for page 3 again. Page 1 stays 1.
        if (offset > 1) {
            offset--;
        }
        ToastUtil.showToast("网络异常，请稍后再试");
    }

    public void initPop() {
        View popupView = getLayoutInflater().inflate(R.layout.pop_sanhuiyike, null);
        LinearLayout ll_xuni = (LinearLayout) popupView.findViewById(R.id.ll_xuni);
        LinearLayout ll_fabu = (LinearLayout) popupView.findViewById(R.id.ll_fabu);
        Log.e("aaAA",""+MyApplication.mUserInfo.getIsAdministrators());
        // Publishing appears only for a secretary or administrator; the venue entry is always
        // visible.
        if(MyApplication.mUserInfo.getIsSecretary()==1 || MyApplication.mUserInfo.getIsAdministrators()==1){
            ll_fabu.setVisibility(View.VISIBLE);
            ll_xuni.setVisibility(View.VISIBLE);
        }else{
            ll_fabu.setVisibility(View.GONE);
            ll_xuni.setVisibility(View.VISIBLE);
        }
        ll_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1=new Intent(getContext(), FabuActivity.class);
                startActivity(intent1);
                // The popup closes after starting the publish screen.
                window.dismiss();
            }
        });
        ll_xuni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是否已登录
                if (TextUtils.isEmpty(MyApplication.mUserInfo.getId())) {
                    Intent intent = new Intent(MyApplication.mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    register();
                    Intent intent = new Intent(LessonActivity.this, VenueActivity.class);
                    startActivity(intent);
                }
                window.dismiss();
            }
        });
        //创建popup
        window = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击弹出窗口后消失问题
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.showAsDropDown(iv_right, 0, 0);
    }
}
