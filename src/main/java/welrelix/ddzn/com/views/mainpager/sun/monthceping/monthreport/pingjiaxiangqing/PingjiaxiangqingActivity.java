/*
 * Lets the user write an evaluation and enter a score for one item, then submits it as a self
 * evaluation or an organization evaluation depending on the "type" extra. findViews reads the
 * item's position, name, total score and score id from the intent and shows the total. The save
 * button checks that both text fields are filled and that the entered score does not exceed the
 * total, then picks a submit method. Both submit methods post to the same endpoint with request
 * flag 0, and onSuccess shows a toast and closes the screen.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.pingjiaxiangqing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;

import java.util.Calendar;
import java.util.HashMap;

public class PingjiaxiangqingActivity extends MVPBaseActivity<BaseConstract.View, PingjiaxiangqingPresenter> implements BaseConstract.View {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.et_account)
    EditText et_account;
    @Bind(R.id.tv_wu)
    TextView tv_wu;
    @Bind(R.id.tv_shi)
    TextView tv_shi;
    @Bind(R.id.tv_save)
    TextView tv_save;
    @Bind(R.id.tv_shiwu)
    TextView tv_shiwu;
    @Bind(R.id.tv_ershi)
    TextView tv_ershi;
    @Bind(R.id.tv_total)
    TextView tv_total;


    /**
     * Set by the four option buttons to 5, 10, 15 or 20. It starts at 5 to match setStatus(0) in
     * findViews.
     */
    String score = "5";
    /**
     * Item position from the intent, defaulting to 1. It is sent as sort after adding 1, so
     * position 0 becomes sort 1.
     */
    int position;
    String name;
    /**
     * Kept as a string. The save handler parses it as an int for the upper-bound check, and the
     * self evaluation sends it unchanged.
     */
    String totalScore;

    //    type为1 时是组织评价  0 是自我评价
    String type;


    /**
     * Sent as scoreId by the organization evaluation only.
     */
    String scoreId;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_pingjiaxiangqing);
        ButterKnife.bind(this);
        // Highlights the 5-point option to match the initial score.
        setStatus(0);


        position = getIntent().getIntExtra("position", 1);
        name = getIntent().getStringExtra("name");
        totalScore = getIntent().getStringExtra("totalScore");
        scoreId = getIntent().getStringExtra("scoreId");
        type = getIntent().getStringExtra("type");
        // For example, a totalScore extra of "20" shows 20分. A missing extra concatenates as
        // null分.
        tv_total.setText(totalScore + "分");
    }

    //    将自我评价提交
    public void submitZiWoPingjia(String content, String score) {
        // Uses the logged-in user's id and org id held in MyApplication.mUserInfo.
        String userId = MyApplication.mUserInfo.getId();
        String orgId = MyApplication.mUserInfo.getOrgId();
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // 获取当前年份
        // Calendar.MONTH counts from 0, so 1 is added to get the calendar month.
        int mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // Year and month are joined without padding, so month 3 appends a single digit 3 while
        // month 11 appends 11.
        map.put("month", String.valueOf(mYear) + String.valueOf(mMonth));
        map.put("orgId", orgId);
        map.put("selfScore", score);
        map.put("sort", String.valueOf(position + 1));
        // scoreType 0 goes with selfScore and content. The organization path sends 1 with orgScore
        // and orgContent.
        map.put("scoreType", "0");
        map.put("content", content);
        // The item name is sent under the key type.
        map.put("type", name);
        map.put("totalScore", totalScore);
        mPresenter.getNetData("http://www.server.example:8038/ggfj/activityReport/addActivityReport.do", map, mProgressDialog, 0);
    }

    public void submitZuZhiPingjia(String content, String score) {


        HashMap<String, String> map = new HashMap<>();
        // Only the score id, content, score type and score are sent. User, month and sort are not
        // part of this request.
        map.put("scoreId", scoreId);
        map.put("orgContent", content);
        map.put("scoreType", "1");
        map.put("orgScore", score);

        mPresenter.getNetData("http://www.server.example:8038/ggfj/activityReport/addActivityReport.do", map, mProgressDialog, 0);
    }


    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void addListeners() {
        super.addListeners();


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks show the same message. The score field must be non-empty before it
                // is parsed below.
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(et_account.getText().toString())) {
                    Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_LONG).show();
                    return;
                }

                // Both values are parsed as ints. For example, total 20 with 25 entered is
                // rejected, while 20 is accepted.
                int total = Integer.parseInt(totalScore);
                int entered = Integer.parseInt(et_account.getText().toString());
                if (entered > total) {
                    Toast.makeText(getContext(), "评价分数不能高于总分", Toast.LENGTH_LONG).show();
                    return;
                }


                // type "1" selects the organization evaluation and any other value the self
                // evaluation. In both cases the score sent is the number typed into et_account.
                if (type.equals("1")) {
                    submitZuZhiPingjia(et_content.getText().toString(), et_account.getText().toString());
                } else {
                    submitZiWoPingjia(et_content.getText().toString(), et_account.getText().toString());
                }

            }
        });


        tv_wu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option button sets highlight index 0 to 3 and the matching score of 5, 10,
                // 15 or 20.
                setStatus(0);
                score = "5";
            }
        });

        tv_shi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setStatus(1);
                score = "10";
            }
        });

        tv_shiwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setStatus(2);
                score = "15";

            }
        });

        tv_ershi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setStatus(3);
                score = "20";

            }
        });

    }

    /**
     * Resets all four options to black text on the black-cornered background, then turns the
     * option at position blue. A position outside 0 to 3 leaves all four black. The parameter
     * shadows the position field, so the field is not changed.
     */
    public void setStatus(int position) {
        tv_wu.setTextColor(getResources().getColor(R.color.black));
        tv_wu.setBackground(getResources().getDrawable(R.drawable.black_coner));

        tv_shi.setTextColor(getResources().getColor(R.color.black));
        tv_shi.setBackground(getResources().getDrawable(R.drawable.black_coner));

        tv_shiwu.setTextColor(getResources().getColor(R.color.black));
        tv_shiwu.setBackground(getResources().getDrawable(R.drawable.black_coner));

        tv_ershi.setTextColor(getResources().getColor(R.color.black));
        tv_ershi.setBackground(getResources().getDrawable(R.drawable.black_coner));

        switch (position) {
            case 0:
                tv_wu.setTextColor(getResources().getColor(R.color.blue));
                tv_wu.setBackground(getResources().getDrawable(R.drawable.blue_coner));
                break;
            case 1:
                tv_shi.setTextColor(getResources().getColor(R.color.blue));
                tv_shi.setBackground(getResources().getDrawable(R.drawable.blue_coner));

                break;
            case 2:
                tv_shiwu.setTextColor(getResources().getColor(R.color.blue));
                tv_shiwu.setBackground(getResources().getDrawable(R.drawable.blue_coner));

                break;
            case 3:
                tv_ershi.setTextColor(getResources().getColor(R.color.blue));
                tv_ershi.setBackground(getResources().getDrawable(R.drawable.blue_coner));

                break;
        }
    }


    @Override
    public void onSuccess(String result, int flag) {
        switch (flag) {
            case 0:
                // A flag 0 success closes the screen without reading the response body.
                Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }

    @Override
    public void onException(Exception e, int flag) {

    }
}
