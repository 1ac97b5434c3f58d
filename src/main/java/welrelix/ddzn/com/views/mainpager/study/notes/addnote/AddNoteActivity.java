/*
 * Screen for writing a new study note, or for editing one passed in the "item" extra.
 * getIntentData reads that extra first, then initViews picks the heading and pre-fills the fields.
 * The commit button validates the input and hands a parameter map to the presenter with flag 1 for
 * adding or 2 for editing. The presenter calls back onSuccess or onException with the same flag,
 * and onSuccess parses the reply, shows a toast and closes the screen when the server reports
 * success. onResume tints the header and the button with the shared theme colour.
 */
package welrelix.ddzn.com.views.mainpager.study.notes.addnote;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.AnswerTopicResponse;
import welrelix.ddzn.com.bean.StudyNoteResponse;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.views.login.LoginActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class AddNoteActivity extends MVPBaseActivity<BaseConstract.View, AddNotePresenter> implements BaseConstract.View {
    private static final String TAG = "AddNoteActivity";

    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.search)
    ImageView mSearch;
    @Bind(R.id.top)
    RelativeLayout mTop;
    @Bind(R.id.topic)
    EditText mTopic;
    @Bind(R.id.content)
    EditText mContent;
    @Bind(R.id.buttom_commit)
    Button mButtomCommit;
    //要修改的item
    private StudyNoteResponse.ObjBean mItem;

    /**
     * A single handler serves all three bound clicks and dispatches on the clicked view's id.
     */
    @OnClick({R.id.back, R.id.buttom_commit, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.buttom_commit:
                // Add mode runs its checks in order, and the first one that fails shows its toast
                // and returns. Nothing is sent until the title and content are non-empty, a user
                // id exists and the content length is in range.
                if (mItem == null) {//添加笔记
                    String topic = mTopic.getText().toString().trim();
                    String content = mContent.getText().toString().trim();
                    if (TextUtils.isEmpty(topic)) {
                        ToastUtil.showToast("请输入标题");
                        return;
                    }
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showToast("请输入内容");
                        return;
                    }
                    //获取当前时间
                    Calendar calendar = Calendar.getInstance();
                    Date date = calendar.getTime();
                    // Only the device's current local date is sent, formatted as year-month-day
                    // with no time part.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String time = simpleDateFormat.format(date);
                    //获取当前用户的id
                    String userId = MyApplication.mUserInfo.getId();
                    // An empty user id is treated as not logged in. The login screen opens on top
                    // and this screen stays open with the typed text, so nothing is sent.
                    if (TextUtils.isEmpty(userId)) {
                        Intent i = new Intent(mvpBaseActivity, LoginActivity.class);
                        startActivity(i);
                        return;
                    }
                    //判断内容长度
                    if (content.trim().length()<20){
                        ToastUtil.showToast("笔记内容不能小于20字");
                        return;
                    }

                    if (content.trim().length()>100){
                        ToastUtil.showToast("笔记内容不能大于100字");
                        return;
                    }
                    // The keys are the parameter names of the add request. Flag 1 tells onSuccess
                    // to treat the reply as an add result.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("userId", userId);
                    map.put("publishDate", time);
                    map.put("topic", topic);
                    map.put("content", content);
                    mPresenter.getNetData("http://www.notes-server.example:8038/ggfj/studyNotes/addStudyNotes.do", map, mProgressDialog, 1);
                } else {//修改笔记
                    String topic = mTopic.getText().toString().trim();
                    String content = mContent.getText().toString().trim();
                    if (TextUtils.isEmpty(topic)) {
                        ToastUtil.showToast("请输入标题");
                        return;
                    }
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showToast("请输入内容");
                        return;
                    }
                    HashMap<String, String> map = new HashMap<>();
                    // Appending an empty string turns the id into its text form, whatever numeric
                    // or object type getId returns.
                    map.put("sid", mItem.getId() + "");
                    map.put("topic", topic);
                    map.put("content", content);
                    mPresenter.getNetData("http://www.notes-server.example:8038/ggfj/studyNotes/updateStudyNotes.do", map, mProgressDialog, 2);
                }
                break;
        }
    }

    @Override
    public void onSuccess(String result, int flag) {
        // Both kinds of reply parse into the same AnswerTopicResponse type, and only its success
        // flag is read. A failed save leaves the screen open, so the input can be sent again.
        Gson gson = new Gson();
        switch (flag) {
            case 1://添加笔记
                AnswerTopicResponse addresponse = gson.fromJson(result, AnswerTopicResponse.class);
                if (addresponse.isSuccess()) {
                    ToastUtil.showToast("添加笔记成功！");
                    finish();
                } else {
                    ToastUtil.showToast("添加笔记失败");
                }
                break;
            case 2://修改笔记
                AnswerTopicResponse response = gson.fromJson(result, AnswerTopicResponse.class);
                if (response.isSuccess()) {
                    ToastUtil.showToast("修改笔记成功！");
                    finish();
                } else {
                    ToastUtil.showToast("修改笔记失败");
                }
                break;
        }
        // The raw reply is logged after handling, whatever the flag.
        LogUtil.d(TAG, result);
    }

    @Override
    public void onException(Exception e, int flag) {
        // Every failure shows the same generic network toast for both flags, and the screen keeps
        // its input.
        ToastUtil.showToast("网络异常，请稍后再试");
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the views
        // inside it.
        setContentView(R.layout.activity_add_note);
        ButterKnife.bind(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // When the extra is absent, mItem stays null, and that null is what selects add mode.
        mItem = (StudyNoteResponse.ObjBean) getIntent().getSerializableExtra("item");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // This relies on getIntentData having already set mItem. In edit mode the stored topic and
        // content are placed in the fields for changing.
        if (mItem == null) {
            mTitle.setText("添加笔记");
        } else {
            mTitle.setText("编辑笔记");
            mTopic.setText(mItem.getTopic());
            mContent.setText(mItem.getContent());
        }

    }

    @Override
    protected void addListeners() {
        super.addListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the view fields that bind filled in.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mCurrent_color comes from the base activity and must be a string that Color.parseColor
        // accepts, or that call throws. It is re-applied on every resume, so the header and button
        // follow its current value.
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
        mButtomCommit.setBackgroundColor(Color.parseColor(mCurrent_color));
    }


}
