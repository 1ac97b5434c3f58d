/*
 * Shows one daily question with two radio options in a dialog. When the commit button is pressed,
 * it works out which option was picked and whether that matches the stored answer. It then hands
 * the question id, the right answer, the pick and a right/wrong flag to a listener registered
 * through SetOnCommitClickListener. The question bean is given to the constructor and read in
 * onCreate, so it must be non-null with its text fields filled by then.
 */
package welrelix.ddzn.com.bean;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.utils.ToastUtil;

public class DayQuestionDialog extends Dialog {

    private DayTopicResponse.ObjBean.DayQuestionEtyBean questionEty;


    private RadioButton mRba;
    private RadioButton mRbb;
    private TextView mTv_empty;

    public DayQuestionDialog(Context context, DayTopicResponse.ObjBean.DayQuestionEtyBean questionEty) {
        super(context, R.style.ShareDialog);
        this.questionEty = questionEty;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_day_question);

        TextView title = (TextView) findViewById(R.id.topic_title);
        mRba = (RadioButton) findViewById(R.id.rba);
        mRbb = (RadioButton) findViewById(R.id.rbb);
        Button buttom_commit = (Button) findViewById(R.id.buttom_commit);
        ImageView close = (ImageView) findViewById(R.id.close);
        title.setText(questionEty.getQuestion());
        mRba.setText("A:" + questionEty.getOptionA());
        mRbb.setText("B:" + questionEty.getOptionB());

        buttom_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so every press of commit closes it whatever the
                // outcome below.
                cancel();
                String selectedAnswer = "C";//C表示未选择
                String flag = "1";//1答对 0答错

                if (mRba.isChecked()) {
                    selectedAnswer = "A";
                    if (questionEty.getAnswer().equals("A")) {
                        flag = "1";
                    } else {
                        flag = "0";
                    }
                }
                // This check runs after the A check, so if both buttons were checked B would win.
                // For a stored answer of "A", picking A gives selectedAnswer "A" and flag "1",
                // while picking B gives "B" and "0".
                if (mRbb.isChecked()) {
                    selectedAnswer = "B";
                    if (questionEty.getAnswer().equals("B")) {
                        flag = "1";
                    } else {
                        flag = "0";
                    }
                }

                if (selectedAnswer.equals("C")) {
                    ToastUtil.showToast("请选择答案");
                } else {
                    // With no listener set, a valid pick goes nowhere.
                    if (mClick != null) {

                        mClick.OnCommitClick("" + questionEty.getId(), questionEty.getAnswer(), selectedAnswer, flag);
                    }
                }

            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();

            }
        });


        init();
    }


    private void init() {

    }

    private CommitClick mClick;

    public void SetOnCommitClickListener(CommitClick listener) {
        mClick = listener;
    }

    /**
     * 提交按钮点击监听
     */
    public interface CommitClick {
        void OnCommitClick(String id, String correctAnswer, String selectedAnswer, String flag);
    }
}
