/*
 * Shows a daily question above a paged list of earlier questions, and sends the user's answers to
 * a server through TopicPresenter. getdata sends page loads tagged 1 and answer sends submissions
 * tagged 2. The presenter returns the raw JSON or the exception with the same tag to onSuccess or
 * onException, which switch on it. Pull-to-refresh resets offset to 1 and load-more increments it;
 * page 1 replaces the accumulated mOldList and later pages append to it. A successful answer shows
 * a result dialog and reloads from page 1.
 */
package welrelix.ddzn.com.views.mainpager.study.topic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.wevey.selector.dialog.NormalAlertDialog;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.TopicAdapter;
import welrelix.ddzn.com.bean.AnswerTopicResponse;
import welrelix.ddzn.com.bean.DayTopicResponse;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.DividerDecoration;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.utils.SampleFooter;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.views.login.LoginActivity;
import welrelix.ddzn.com.views.mainpager.study.topic.answer.AnswerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopicActivity extends MVPBaseActivity<BaseConstract.View, TopicPresenter> implements BaseConstract.View {

    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.search)
    ImageView mSearch;
    @Bind(R.id.recyclerView)
    LRecyclerView mLRecyclerView;
    @Bind(R.id.top)
    RelativeLayout mTop;
    private static final String TAG = "TopicActivity";
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private TopicAdapter mTopicAdapter;
    /**
     * Page number sent to the server, starting at 1; it selects whether a response replaces or
     * extends mOldList.
     */
    private int offset = 1;
    private boolean refresh = true;
    /**
     * All earlier questions loaded so far, across every page fetched since the last page-1
     * response.
     */
    private List<DayTopicResponse.ObjBean.OldListBean> mOldList = new ArrayList<>();
    private DayTopicResponse.ObjBean.DayQuestionEtyBean mDayQuestionEty;
    NormalAlertDialog mDialog;
    /**
     * The correct answer from the last answer call, shown in the dialog when the server reports
     * that submission succeeded.
     */
    String mRight;
    /**
     * The flag from the last answer call: "0" shows the wrong-answer dialog and "1" shows the
     * right-answer dialog.
     */
    String mFlag;

    @Override
    public void onSuccess(String results, int flag) {
        Gson gson = new Gson();
        LogUtil.d(TAG, results);
        switch (flag) {
            //每日一题
            case 1:
                DayTopicResponse topicResponse = gson.fromJson(results, DayTopicResponse.class);

                // A response whose success flag is false only shows its message; mOldList, offset
                // and the list are left as they were.
                if (topicResponse.isSuccess()) {
                    //每日问题
                    mDayQuestionEty = topicResponse.getObj().getDayQuestionEty();
                    //其他问题
                    List<DayTopicResponse.ObjBean.OldListBean> oldList = topicResponse.getObj().getOldList();
                    // Page 1 comes from the first load, a pull-to-refresh or a reload after
                    // answering, so the old rows are dropped before the new ones are added.
                    if (offset == 1) {
                        mOldList.clear();
                        mLRecyclerView.refreshComplete();
                    }
                    mOldList.addAll(oldList);

                    // The adapter, divider, footer and click listener are set up only once, on the
                    // first successful page; later pages only update the daily question and notify
                    // the existing adapter.
                    if (mTopicAdapter == null) {
                        DividerDecoration divider = new DividerDecoration.Builder(mvpBaseActivity)
                                .setHeight(R.dimen.default_divider_height)
                                .setPadding(R.dimen.default_divider_padding)
                                .setColorResource(R.color.colorWhite)
                                .build();
                        mLRecyclerView.addItemDecoration(divider);
                        mTopicAdapter = new TopicAdapter(mDayQuestionEty, mOldList, mvpBaseActivity);
                        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mTopicAdapter);
                        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
                        mLRecyclerView.setLayoutManager(new LinearLayoutManager(mvpBaseActivity));
                        //设置头部加载样式
                        mLRecyclerView.setRefreshProgressStyle(17);
                        mLRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
                        SampleFooter sampleFooter = new SampleFooter(mvpBaseActivity);
                        mLRecyclerViewAdapter.addFooterView(sampleFooter);
                        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Position 0 is skipped, and position n opens mOldList entry n-1;
                                // for example, tapping position 3 opens AnswerActivity with
                                // mOldList.get(2).
                                if (position != 0) {
                                    DayTopicResponse.ObjBean.OldListBean oldListBean = mOldList.get(position - 1);
                                  startActivity(new Intent(mvpBaseActivity, AnswerActivity.class).putExtra("item", oldListBean ));
                                }
                            }
                        });
                    } else {
                        mTopicAdapter.setDayQuestionEty(mDayQuestionEty);
                        mTopicAdapter.notifyDataSetChanged();

                    }
                    // Pages are requested 10 at a time, so a page with fewer than 10 rows (for
                    // example 4) is taken as the last page and the load-more footer is removed.
                    if (oldList.size() < 10) {
                        mLRecyclerViewAdapter.removeFooterView();
                    }
                } else {
                    ToastUtil.showToast(topicResponse.getMsg());
                }
                break;
            //每日一答
            case 2:
                AnswerTopicResponse response = gson.fromJson(results, AnswerTopicResponse.class);
                // A failed submission shows nothing and does not reload the list.
                if (response.isSuccess()) {
                    if (mFlag.equals("0")) {
                        mDialog = new NormalAlertDialog.Builder(mvpBaseActivity)
                                .setHeight(0.23f)
                                .setWidth(0.65f)
                                .setTitleVisible(true)
                                .setTitleText("温馨提示")
                                .setTitleTextColor(R.color.colorPrimary)
                                .setContentText("回答错误，正确答案：" + mRight)
                                .setContentTextColor(R.color.colorPrimaryDark)
                                .setSingleMode(true)
                                .setSingleButtonText("关闭")
                                .setSingleButtonTextColor(R.color.colorAccent)
                                .setCanceledOnTouchOutside(true)
                                .setSingleListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mDialog.dismiss();
                                    }
                                })
                                .build();
                        mDialog.show();
                    }
                    else if (mFlag.equals("1")){
                        mDialog = new NormalAlertDialog.Builder(mvpBaseActivity)
                                .setHeight(0.23f)
                                .setWidth(0.65f)
                                .setTitleVisible(true)
                                .setTitleText("温馨提示")
                                .setTitleTextColor(R.color.colorPrimary)
                                .setContentText("回答正确!")
                                .setContentTextColor(R.color.colorPrimaryDark)
                                .setSingleMode(true)
                                .setSingleButtonText("关闭")
                                .setSingleButtonTextColor(R.color.colorAccent)
                                .setCanceledOnTouchOutside(true)
                                .setSingleListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mDialog.dismiss();
                                    }
                                })
                                .build();
                        mDialog.show();
                    }
                    // Reloading from page 1 brings back the daily question and list as the server
                    // now reports them after the answer was saved.
                    offset = 1;
                    getdata();
                }


                break;
        }
    }

    @Override
    public void onException(Exception e, int flag) {
        mLRecyclerView.refreshComplete();
        // The decrement undoes the increment made by onLoadMore for the page that failed. For
        // example, loading page 3 fails, offset returns to 2, and the next load-more asks for page
        // 3 again. Page 1 and answer submissions (flag 2) leave offset unchanged.
        if (flag == 1 && offset > 1) {
            offset--;
        }
        ToastUtil.showToast("网络异常，请稍后再试");
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_topic);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTitle.setText("每日一题");
        refresh = true;
        getdata();
    }

    /**
     * Asks for pageSize 10 at the current offset, tagged 1 so onSuccess handles the reply as a
     * question page.
     */
    private void getdata() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("offset", offset + "");
        mPresenter.getNetData("http://www.appserver.example:8038/ggfj/dayQuestion/dayQuestionHomePage.do", map, mProgressDialog, 1);
    }

    @Override
    protected void addListeners() {
        super.addListeners();

        mLRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
                // Ends any refresh indicator still showing when the list scrolls down.
                mLRecyclerView.refreshComplete();
            }


            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }

            @Override
            public void onScrollStateChanged(int state) {

            }
        });

        mLRecyclerView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting offset to 1 makes onSuccess clear mOldList before adding the returned
                // rows.
                offset = 1;
                refresh = true;
                getdata();

            }
        });

        mLRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // offset moves forward before the request goes out; onException moves it back if
                // this page fails.
                offset++;
                refresh = false;
                getdata();


            }
        });
    }


    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

    }

    /**
     * With no user id, the login screen opens and nothing is sent. Otherwise flag and trueAnswer
     * are kept in mFlag and mRight for the result dialog, and the user's and organisation's ids
     * and names are sent together with the question id, both answers and the flag. The flag comes
     * from the caller; onSuccess shows "wrong" for "0" and "right" for "1".
     */
    public void answer(String qid, String trueAnswer, String answer, String flag) {
        String userId = MyApplication.mUserInfo.getId();
        String userName = MyApplication.mUserInfo.getName();
        String orgId = MyApplication.mUserInfo.getOrgId();
        String orgName = MyApplication.mUserInfo.getOrgName();
        if (TextUtils.isEmpty(userId) ) {
            startActivity(new Intent(mvpBaseActivity, LoginActivity.class));
        } else {
            mFlag = flag;
            mRight=trueAnswer;
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", userId);
            map.put("userName", userName);
            map.put("orgId", orgId);
            map.put("orgName", orgName);
            map.put("qId", qid);
            map.put("trueAnswer", trueAnswer);
            map.put("answer", answer);
            map.put("flag", flag);
            mPresenter.getNetData("http://www.appserver.example:8038/ggfj/dayQuestion/saveRecord.do",map,mProgressDialog,2);
        }
    }
}
