/*
 * Lists an organisation's meeting records page by page in a pull-to-refresh LRecyclerView. The
 * date range comes from the Intent, or, after the see-all button, runs from a fixed start date up
 * to today. The base activity's hooks read the extras, build the list, fire the first request and
 * attach listeners; every request goes through the presenter with flag 1 and returns to onSuccess
 * or onException. offset, refresh and all are shared between the listeners and those callbacks:
 * offset is the page number sent, refresh chooses between replacing and appending, and all picks
 * the range.
 */
package welrelix.ddzn.com.views.mainpager.sun.lessondetails;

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
import welrelix.ddzn.com.adapter.LessonDetailsAdapter;
import welrelix.ddzn.com.bean.LessonDetailsBean;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.DividerDecoration;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.utils.SampleFooter;
import welrelix.ddzn.com.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class LessonDetailsActivity extends MVPBaseActivity<BaseConstract.View, LessonDetailsPresenter>
        implements BaseConstract.View {
    private static final String TAG = "LessonDetailsActivity";

    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.recy_details)
    LRecyclerView mRecyDetails;
    @Bind(R.id.see_all)
    TextView mSeeAll;
    @Bind(R.id.top)
    RelativeLayout mTop;
    /**
     * True while the fixed-start-to-today range is selected; the see-all button flips it as soon
     * as it sends its request, before any response arrives.
     */
    private boolean all=false;
    @Override
    protected void findViews(final Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.lessondetails);
        ButterKnife.bind(this);
    }
    private String org;
    private String time1;
    private String time2;
    private String endtime;
    @Override
    protected void getIntentData() {
        super.getIntentData();
        // These extras feed getinfo, so they must be read before initViews issues the first
        // request.
        org = getIntent().getStringExtra("myid");
        time1=getIntent().getStringExtra("time1");
        time2 =getIntent().getStringExtra("time2");
    }
    @Override
    protected void initViews() {
        super.initViews();
        SimpleDateFormat    formatter    =   new    SimpleDateFormat    ("yyyy-MM-dd");
        Date curDate =  new Date(System.currentTimeMillis());//获取当前时间
         // Today's date as year-month-day, the upper bound of the see-all range.
         endtime = formatter.format(curDate);
        getinfo();
         mEmptyView = findViewById(R.id.empty_view);
        mRecyDetails.setEmptyView(mEmptyView);
        DividerDecoration divider = new DividerDecoration.Builder(mvpBaseActivity)
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.color999)
                .build();
        mRecyDetails.addItemDecoration(divider);
        // The adapter holds newsListBeen itself, so onSuccess changes that same list in place and
        // then notifies.
        mDataAdapter=new LessonDetailsAdapter(mvpBaseActivity,newsListBeen);
        mLRecyclerViewAdapter=new LRecyclerViewAdapter(mDataAdapter);
        mRecyDetails.setAdapter(mLRecyclerViewAdapter);
        mRecyDetails.setLayoutManager(new LinearLayoutManager(mvpBaseActivity));
        mRecyDetails.setRefreshProgressStyle(17);
        mRecyDetails.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        SampleFooter  sampleFooter=new SampleFooter(mvpBaseActivity);
        // The footer is added only here; onSuccess removes it once a page brings back fewer than 7
        // rows.
        mLRecyclerViewAdapter.addFooterView(sampleFooter);
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        mRecyDetails.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 and replaces the list, keeping whichever
                // range all selects.
                offset=1;
                refresh=true;
                if(all){ HashMap<String, String> map1 = new HashMap<>();
                    map1.put("time", "2017-01-01");
                    map1.put("time2", endtime);
                    map1.put("orgName", org);
                    map1.put("pageSize", "10");
                    map1.put("offset", offset + "");
                    mPresenter.getNetData(  "http://server.example:8038/ggfj/meeting/getMeetingInfo.do", map1,
                            mProgressDialog, 1);
                }else {
                    getinfo();
            }}
        });
        mRecyDetails.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the next page and appends it: from offset 1, one load-more
                // sends 2 and a second sends 3.
                offset++;
                refresh=false;
                if(all){
                    HashMap<String, String> map1 = new HashMap<>();
                    map1.put("time", "2017-01-01");
                    map1.put("time2", endtime);
                    map1.put("orgName", org);
                    map1.put("pageSize", "10");
                    map1.put("offset", offset + "");
                    mPresenter.getNetData(  "http://server.example:8038/ggfj/meeting/getMeetingInfo.do", map1,
                            mProgressDialog, 1);
                }else {
                getinfo();
            }}
        });
        mSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the range and reloads from page 1; the button stays disabled until
                // onSuccess or onException enables it again, so two toggles cannot overlap.
                offset=1;
                refresh=true;
                if(all){  mSeeAll.setEnabled(false);
                    getinfo();
                    all=false;
                }else{
                HashMap<String, String> map1 = new HashMap<>();
                map1.put("time", "2017-01-01");
                map1.put("time2", endtime);
                map1.put("orgName", org);
                map1.put("pageSize", "10");
                map1.put("offset", offset + "");
                mPresenter.getNetData(  "http://server.example:8038/ggfj/meeting/getMeetingInfo.do", map1,
                        mProgressDialog, 1);
                mSeeAll.setEnabled(false);
                all=true;}
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
    }

    private void getinfo() {
        HashMap<String, String> map1 = new HashMap<>();
        // Uses the Intent range, ten rows per page, and the page number from offset.
        map1.put("time", time1);
        map1.put("time2", time2);
        map1.put("orgName", org);
        map1.put("pageSize", "10");
        map1.put("offset", offset + "");
        mPresenter.getNetData(  "http://server.example:8038/ggfj/meeting/getMeetingInfo.do", map1,
                mProgressDialog, 1);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the binder's unbind, which clears the bound view fields.
        ButterKnife.unbind(this);
    }
    private View mEmptyView;
    /**
     * Page number sent to the server, starting at 1.
     */
    private int offset=1;
    private List<LessonDetailsBean.ObjBean>newsListBeen=new ArrayList<>();
    private LessonDetailsAdapter mDataAdapter=null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter=null;
    /**
     * True makes the next response replace the list; false makes it append.
     */
    private boolean refresh=true;
    @Override
    public void onSuccess(String result, int flag) {

        switch (flag){
            case 1:
                LogUtil.d(TAG,result);
                // The label offers the other range: while showing all it reads "view this month",
                // and while showing the Intent range it reads "view all".
                if (all){
                    mSeeAll.setText("查看本月");
                }else {
                    mSeeAll.setText("查看全部");
                }
                // Ends the refresh indicator before the rows are applied.
                mRecyDetails.refreshComplete();
                Gson gson = new Gson();
                LessonDetailsBean lessonDetailsBean = gson.fromJson(result, LessonDetailsBean.class);

                // With 20 rows shown, a refresh that returns 10 leaves 10 rows, while a load-more
                // that returns 10 leaves 30.
                if(refresh){
                    newsListBeen.clear();
                }
                if(lessonDetailsBean.getObj().size()>0) {
                    newsListBeen.addAll(lessonDetailsBean.getObj());
                }
                mDataAdapter.notifyDataSetChanged();
                // A page of fewer than 7 rows, including an empty one, removes the footer; with a
                // page size of 10, a page of 7 to 10 rows keeps it.
                if(lessonDetailsBean.getObj().size()<7){
                    mLRecyclerViewAdapter.removeFooterView();
                }
                mSeeAll.setEnabled(true);
                break;
        }

    }

    @Override
    public void onException(Exception e, int flag) {
        mRecyDetails.refreshComplete();
        // A failed 查看全部/查看本月 keeps the range the button's text still names.
        all = "查看本月".equals(mSeeAll.getText().toString());
        mSeeAll.setEnabled(true);
        // A failed load-more steps offset back, so from offset 3 the next load-more sends 3 again;
        // at 1 it stays at 1.
        if (offset > 1) {
            offset--;
        }
        ToastUtil.showToast("网络异常，请稍后再试");
    }
}
