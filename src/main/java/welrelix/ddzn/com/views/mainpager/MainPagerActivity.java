/*
 * Runs the main screen's tabs and today's question. A tab change in the radio group calls showTab,
 * which hides the current top bar and content and then shows or adds the chosen pair in one
 * transaction. onResume tints the tab labels and may ask for today's question. Both network
 * answers come back to onSuccess, sorted by a request flag: 1 for the question and 2 for the saved
 * answer.
 */
package welrelix.ddzn.com.views.mainpager;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.HashMap;

import butterknife.Bind;
import butterknife.ButterKnife;
import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.AnswerTopicResponse;
import welrelix.ddzn.com.bean.DayQuestionDialog;
import welrelix.ddzn.com.bean.DayTopicResponse;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.SharePrefUtil;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.views.mainpager.check.CheckFragment;
import welrelix.ddzn.com.views.mainpager.home.HomeFragment;
import welrelix.ddzn.com.views.mainpager.manager.ManagerFragment;
import welrelix.ddzn.com.views.mainpager.study.StudyFragment;
import welrelix.ddzn.com.views.mainpager.sun.SunFragment;
import welrelix.ddzn.com.views.mainpager.top.CheckTopFragment;
import welrelix.ddzn.com.views.mainpager.top.HomeTopFragment;
import welrelix.ddzn.com.views.mainpager.top.ManagerTopFragment;
import welrelix.ddzn.com.views.mainpager.top.StudyTopFragment;
import welrelix.ddzn.com.views.mainpager.top.SunTopFragment;

/**
 * The main screen: five tabs, each its top bar above its content. After a first login of the day
 * (pref FIRST) it shows today's question once.
 */
public class MainPagerActivity extends MVPBaseActivity<BaseConstract.View, MainPagerPresenter> implements BaseConstract.View {
    @Bind(R.id.rg_tabs)
    RadioGroup mRgTabs;

    /**
     * Entry i of mTops and mContents belongs to the same tab. The order must match the radio
     * group's children, because showTab is given the checked button's child index.
     */
    private final Fragment[] mTops = {new HomeTopFragment(), new StudyTopFragment(), new SunTopFragment(),
            new CheckTopFragment(), new ManagerTopFragment()};
    private final Fragment[] mContents = {new HomeFragment(), new StudyFragment(), new SunFragment(),
            new CheckFragment(), new ManagerFragment()};
    /**
     * -1 until the first tab is shown, so the first showTab call has nothing to hide.
     */
    private int mCurrent = -1;
    /**
     * Set by answer before the save request and read back in onSuccess case 2.
     */
    private String mRightAnswer;
    private String mFlag;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_main_pager);
        ButterKnife.bind(this);
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        mRgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's position in the group, 0 to 4, picks the fragment pair.
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        // Checking home fires the listener set just above, so this is what first adds the home
        // pair; it must run after the listener is set.
        mRgTabs.check(R.id.rb_home);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent >= 0) {
            transaction.hide(mTops[mCurrent]).hide(mContents[mCurrent]);
        }
        // Both calls add to the same transaction, so the top bar and content change together.
        show(transaction, R.id.fl_top, mTops[index]);
        show(transaction, R.id.fl_content, mContents[index]);
        // commitNow applies the change before returning, so isAdded is already correct on the next
        // switch and mCurrent matches what is on screen.
        transaction.commitNow();
        mCurrent = index;
    }

    private void show(FragmentTransaction transaction, int container, Fragment fragment) {
        // Each fragment is added once and then only hidden and shown, so its views and state live
        // on across tab switches.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(container, fragment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first matching state wins: a checked label takes mCurrent_color and the empty state
        // set paints every other label grey.
        ColorStateList tabText = new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{Color.parseColor(mCurrent_color), Color.GRAY});
        for (int i = 0; i < mRgTabs.getChildCount(); i++) {
            ((RadioButton) mRgTabs.getChildAt(i)).setTextColor(tabText);
        }
        // The flag is cleared before the request is sent, so a failed request is not tried again
        // on the next resume.
        if (SharePrefUtil.getBoolean(this, "FIRST", false) && !TextUtils.isEmpty(MyApplication.mUserInfo.getId())) {
            SharePrefUtil.saveBoolean(this, "FIRST", false);
            HashMap<String, String> map = new HashMap<>();
            map.put("pageSize", "10");
            map.put("offset", "1");
            // No progress dialog is shown for this fetch; flag 1 sends its answer to case 1.
            mPresenter.getNetData("http://www.appserver.example:8038/ggfj/dayQuestion/dayQuestionHomePage.do", map, null, 1);
        }
    }

    @Override
    public void onSuccess(String result, int flag) {
        switch (flag) {
            case 1:
                DayTopicResponse topic = GsonUtil.parseJsonToBean(result, DayTopicResponse.class);
                // The dialog only opens when the call worked and a question is present; otherwise
                // nothing is shown.
                if (topic.isSuccess() && topic.getObj() != null && topic.getObj().getDayQuestionEty() != null) {
                    DayQuestionDialog dialog = new DayQuestionDialog(this, topic.getObj().getDayQuestionEty());
                    dialog.SetOnCommitClickListener(new DayQuestionDialog.CommitClick() {
                        @Override
                        public void OnCommitClick(String id, String correctAnswer, String selectedAnswer, String flag) {
                            // A commit in the dialog sends the pick straight to answer.
                            answer(id, correctAnswer, selectedAnswer, flag);
                        }
                    });
                    dialog.show();
                }
                break;
            case 2:
                AnswerTopicResponse response = GsonUtil.parseJsonToBean(result, AnswerTopicResponse.class);
                // A failed save shows the server's msg. A saved answer with flag "1" shows
                // "Correct!"; any other flag shows "Wrong, the correct answer is:" followed by
                // mRightAnswer.
                if (!response.isSuccess()) {
                    ToastUtil.showToast(response.getMsg());
                } else if (mFlag.equals("1")) {
                    ToastUtil.showToast("回答正确!");
                } else {
                    ToastUtil.showToast("回答错误，正确答案：" + mRightAnswer);
                }
                break;
        }
    }

    /** Sends the pick as TopicActivity.answer does. */
    private void answer(String qid, String trueAnswer, String answer, String flag) {
        // Kept here because the save's reply has only success and msg, and the toast needs both.
        mFlag = flag;
        mRightAnswer = trueAnswer;
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", MyApplication.mUserInfo.getId());
        map.put("userName", MyApplication.mUserInfo.getName());
        map.put("orgId", MyApplication.mUserInfo.getOrgId());
        map.put("orgName", MyApplication.mUserInfo.getOrgName());
        map.put("qId", qid);
        map.put("trueAnswer", trueAnswer);
        map.put("answer", answer);
        map.put("flag", flag);
        // Unlike the question fetch, this request gets the progress dialog; flag 2 sends its
        // answer to case 2.
        mPresenter.getNetData("http://www.appserver.example:8038/ggfj/dayQuestion/saveRecord.do", map, mProgressDialog, 2);
    }

    /**
     * Failures of either request are dropped without any message.
     */
    @Override
    public void onException(Exception e, int flag) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound tab group reference when the screen is destroyed.
        ButterKnife.unbind(this);
    }
}
