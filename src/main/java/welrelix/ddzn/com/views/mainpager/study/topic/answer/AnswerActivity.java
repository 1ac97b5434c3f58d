/*
 * Shows one past daily question with two options, sends the user's choice to the server, and
 * reports in a dialog whether it was right. The question arrives as a serializable intent extra in
 * getIntentData and is rendered in initViews, so getIntentData must run first. onClick works out
 * the chosen letter and a correctness flag. answer() stores the flag and the correct letter in
 * mFlag and mRight, then sends the request through the presenter. The presenter's callback reaches
 * onSuccess, which reads those two fields back to pick the dialog. If no user id is stored, the
 * login screen opens instead of sending.
 */
package welrelix.ddzn.com.views.mainpager.study.topic.answer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wevey.selector.dialog.NormalAlertDialog;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.AnswerTopicResponse;
import welrelix.ddzn.com.bean.DayTopicResponse;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.views.login.LoginActivity;

import java.text.DecimalFormat;
import java.util.HashMap;

public class AnswerActivity extends MVPBaseActivity<BaseConstract.View, AnswerPresenter>
        implements BaseConstract.View {

    @Bind(R.id.topic_title)
    TextView mTopicTitle;
    @Bind(R.id.rb_a)
    RadioButton mRbA;
    @Bind(R.id.rb_b)
    RadioButton mRbB;
    @Bind(R.id.rg)
    RadioGroup mRg;
    @Bind(R.id.buttom_commit)
    Button mButtomCommit;
    @Bind(R.id.time)
    TextView mTime;
    @Bind(R.id.answer_nums)
    TextView mAnswerNums;
    @Bind(R.id.right_rate)
    TextView mRightRate;
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.search)
    ImageView mSearch;
    @Bind(R.id.top)
    RelativeLayout mTop;

    /**
     * The question being answered, taken from the "item" extra; initViews and onClick need it
     * non-null.
     */
    private DayTopicResponse.ObjBean.OldListBean mItem;
    NormalAlertDialog mDialog;
    /**
     * "1" for a correct choice, "0" for a wrong one, set only when a request is sent, so the
     * response handler knows which dialog to show.
     */
    String mFlag;
    /**
     * Correct option letter, shown in the wrong-answer dialog.
     */
    String mRight;

    @Override
    public void onSuccess(String result, int flag) {
        // Only a response whose isSuccess is true shows a dialog; otherwise nothing visible
        // happens.
        AnswerTopicResponse answerTopicResponse = GsonUtil.parseJsonToBean(result, AnswerTopicResponse.class);
        if (answerTopicResponse.isSuccess()) {
            // "0" shows the correct answer from mRight; "1" shows a plain success message.
            if (mFlag.equals("0")) {
                mDialog = new NormalAlertDialog.Builder(mvpBaseActivity)
                        .setHeight(0.23f)
                        .setWidth(0.65f)  //屏幕宽度*0.65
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
                                // mDialog already holds this dialog by the time the button can be
                                // tapped, because build() assigns it before show().
                                mDialog.dismiss();
                            }
                        }).build();
                mDialog.show();
            } else if (mFlag.equals("1")) {
                mDialog = new NormalAlertDialog.Builder(mvpBaseActivity)
                        .setHeight(0.23f)
                        .setWidth(0.65f)  //屏幕宽度*0.65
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
                        }).build();
                mDialog.show();
        }



        }
    }

    @Override
    public void onException(Exception e, int flag) {
        // Every failure gets the same generic toast, whatever the request code.
        ToastUtil.showToast("网络异常，请稍后再试");
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_answer);
        // Must follow setContentView, or the bound views would not exist yet.
        ButterKnife.bind(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mItem = (DayTopicResponse.ObjBean.OldListBean) getIntent().getSerializableExtra("item");
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopicTitle.setText(mItem.getQuestion());
        mRbA.setText("A:" + mItem.getOptionA());
        mRbB.setText("B:" + mItem.getOptionB());
        // A missing update time gets a fixed default, so the split below always has a first part.
        if (TextUtils.isEmpty(mItem.getUpdateTime())){
            mItem.setUpdateTime("2017-11-03 8:00");
        }
        // Keeps only the text before the first space, dropping the time of day.
        mTime.setText(mItem.getUpdateTime().split(" ")[0]);
        mAnswerNums.setText("已答 " + mItem.getFinishNum());
        // "0.#" keeps at most one decimal and drops a trailing zero: a ratio of 0.8567 becomes
        // 85.67, shown as "85.7"; 0.5 becomes 50, shown as "50".
        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        mRightRate.setText("正确率 " + decimalFormat.format(Double.valueOf(mItem.getCorrectness())* 100) + "%");
        mTitle.setText("答题");
        mSearch.setVisibility(View.GONE);
    }

    @Override
    protected void addListeners() {
        super.addListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on every resume, so the header and the button follow whatever mCurrent_color
        // holds at that moment; Color.parseColor throws on a string it can't parse.
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
        mButtomCommit.setBackgroundColor(Color.parseColor(mCurrent_color));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields once the activity is torn down.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.buttom_commit, R.id.back})
    public void onClick(View view) {
        // "C" means no option was chosen
        String answer = "C";
        String flag = "1";
        switch (view.getId()) {
            case R.id.buttom_commit:
                // Both checks run, but the RadioGroup lets at most one button be checked, so at
                // most one branch sets answer and flag.
                if (mRbA.isChecked()) {
                    answer = "A";
                    if (mItem.getAnswer().equals("A")) {
                        flag = "1";
                    } else {
                        flag = "0";
                    }
                }

                if (mRbB.isChecked()) {
                    answer = "B";
                    if (mItem.getAnswer().equals("B")) {
                        flag = "1";
                    } else {
                        flag = "0";
                    }
                }
                // Still "C" means neither option is checked, so the user is prompted and nothing
                // is sent.
                if (answer.equals("C")) {
                    ToastUtil.showToast("请选择答案");
                    return;
                }

                // Sends the stored correct answer along with the chosen one and the flag, so the
                // server gets both.
                answer("" + mItem.getId(), mItem.getAnswer(), answer, flag);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    public void answer(String qid, String trueAnswer, String answer, String flag) {
        // The user info is read from application-wide state; an empty id is treated as not logged
        // in.
        String userId = MyApplication.mUserInfo.getId();
        String userName = MyApplication.mUserInfo.getName();
        String orgId = MyApplication.mUserInfo.getOrgId();
        String orgName = MyApplication.mUserInfo.getOrgName();
        if (TextUtils.isEmpty(userId)) {
            startActivity(new Intent(mvpBaseActivity, LoginActivity.class));
        } else {
            // These are set only when a request actually goes out, so onSuccess pairs with the
            // most recent submission.
            mFlag = flag;
            mRight = trueAnswer;
            String answerUrl = "http://www.quiz-server.example:8038/ggfj/dayQuestion/saveRecord.do";
            HashMap<String, String> param = new HashMap<>();
            param.put("userId", userId);
            param.put("userName", userName);
            param.put("orgId", orgId);
            param.put("orgName", orgName);
            param.put("qId", qid);
            param.put("trueAnswer", trueAnswer);
            param.put("answer", answer);
            param.put("flag", flag);
            // The presenter carries request code 2 back as the flag in success or exception; the
            // handlers here ignore it.
            mPresenter.getNetData(answerUrl, param, mProgressDialog, 2);
        }

    }
}
