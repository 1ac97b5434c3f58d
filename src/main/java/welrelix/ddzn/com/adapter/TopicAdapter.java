/*
 * Shows today's question and past questions in one RecyclerView list. Row 0 is today's question,
 * or a placeholder when mDayQuestionEty is null. Each later row shows an entry of mOldList,
 * shifted by one. getItemViewType picks the row type, onCreateViewHolder inflates the matching
 * layout and onBindViewHolder fills it. Submitting an answer calls the hosting TopicActivity, so
 * the context must be that activity.
 */
package welrelix.ddzn.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.DayTopicResponse;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.views.mainpager.study.topic.TopicActivity;

import java.text.DecimalFormat;
import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter {

    /**
     * Today's question. Null switches row 0 to the placeholder layout; it is read again when the
     * submit button is clicked.
     */
    private DayTopicResponse.ObjBean.DayQuestionEtyBean mDayQuestionEty;
    /**
     * Past questions. Row n (n ≥ 1) shows element n - 1. Must be non-null because getItemCount
     * reads its size.
     */
    private List<DayTopicResponse.ObjBean.OldListBean> mOldList;
    /**
     * Cast to TopicActivity when an answer is submitted and to MVPBaseActivity for the button
     * color, so it must be an instance of both.
     */
    private Context mContext;

    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder.
     */
    private int today_no = 0; //今日无题目
    private int today = 1;    //今日题目
    private int history = 2;  //历史题目


    public TopicAdapter(DayTopicResponse.ObjBean.DayQuestionEtyBean dayQuestionEty,
                        List<DayTopicResponse.ObjBean.OldListBean> oldList, Context context) {
        mDayQuestionEty = dayQuestionEty;
        mOldList = oldList;
        mContext = context;
    }

    /**
     * Only swaps the reference and notifies nothing, so the caller must refresh the adapter for
     * row 0 to redraw or change between question and placeholder.
     */
    public void setDayQuestionEty(DayTopicResponse.ObjBean.DayQuestionEtyBean dayQuestionEty) {
        mDayQuestionEty = dayQuestionEty;
    }

    /**
     * 创建新View，被LayoutManager所调用
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any code other than the two first-row codes falls through to the history layout.
        RecyclerView.ViewHolder holder;
        if (viewType == today_no) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_today_no, parent, false);
            holder = new ViewHolderTodayNo(view);

        } else if (viewType == today) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_today_topic, parent, false);
            holder = new ViewHolderToday(view);

        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
            holder = new ViewHolderHistory(view);
        }

        return holder;
    }

    /**
     * Only position 0 depends on mDayQuestionEty; every other position is a past question. With
     * three old items, positions 1 to 3 return history.
     */
    @Override
    public int getItemViewType(int position) {
        //Item的position
        if (position == 0) {
            //第一条的标签
            if (mDayQuestionEty == null) {
                return this.today_no;
            }
            return this.today;
        }
        return this.history;
    }

    /**
     * 数据的绑定显示
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Recomputed from the current state rather than read from the holder, so the casts below
        // match only while mDayQuestionEty has stayed null or non-null since the holder was
        // created.
        int itemViewType = getItemViewType(position);

        if (position == 0) {

            if (itemViewType == this.today_no) {
                ViewHolderTodayNo holderTodayNo = (ViewHolderTodayNo) holder;
                holderTodayNo.topic.setText("今日暂无题目");

            } else if (itemViewType == this.today) {

                final ViewHolderToday viewHolderToday = (ViewHolderToday) holder;
                viewHolderToday.topic_title.setText(mDayQuestionEty.getQuestion());
                viewHolderToday.rb_a.setText("A:" + mDayQuestionEty.getOptionA());
                viewHolderToday.rb_b.setText("B:" + mDayQuestionEty.getOptionB());
                // A missing update time is filled in before splitting, so the split below has a
                // string to work on.
                if (TextUtils.isEmpty(mDayQuestionEty.getUpdateTime()))
                    mDayQuestionEty.setUpdateTime("2017-11-03 8:00");
                // Keeps the text before the first space, so "yyyy-MM-dd HH:mm" shows only the date
                // part.
                viewHolderToday.time.setText(mDayQuestionEty.getUpdateTime().split(" ")[0]);
                viewHolderToday.answer_nums.setText("已答 " + mDayQuestionEty.getFinishNum() + " 人");
                // Correctness is read as a fraction, for example "0.856" * 100 formats as "85.6"
                // with the "0.#" pattern; a value that does not parse as a number throws here.
                viewHolderToday.right_rate.setText("正确率 " + new DecimalFormat("0.#").format(Double.valueOf(mDayQuestionEty.getCorrectness()) * 100) + "%");
                // A new listener is set on every bind and replaces the old one. It reads the radio
                // buttons and mDayQuestionEty when clicked, not when bound.
                viewHolderToday.commit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "C" marks that no option is checked; flag becomes "1" for a correct
                        // choice and "0" for a wrong one.
                        String answer = "C";
                        String flag = "1";
                        // If the stored answer is "B" and A is checked, answer becomes "A" and
                        // flag becomes "0".
                        if (viewHolderToday.rb_a.isChecked()) {
                            answer = "A";
                            if (mDayQuestionEty.getAnswer().equals("A")) {
                                flag = "1";
                            } else {
                                flag = "0";
                            }
                        }
                        if (viewHolderToday.rb_b.isChecked()) {
                            answer = "B";
                            if (mDayQuestionEty.getAnswer().equals("B")) {
                                flag = "1";
                            } else {
                                flag = "0";
                            }
                        }
                        // With nothing checked only a toast is shown. Otherwise the question id,
                        // correct answer, chosen answer and flag go to TopicActivity.answer.
                        if (answer.equals("C")) {
                            ToastUtil.showToast("请选择答案");
                        } else {
                            ((TopicActivity) mContext).answer("" + mDayQuestionEty.getId(), mDayQuestionEty.getAnswer(), answer, flag);
                        }
                    }
                });
                // Color.parseColor throws IllegalArgumentException if the activity's color string
                // is not in a recognised format.
                viewHolderToday.commit.setBackgroundColor(Color.parseColor(((MVPBaseActivity) mContext).mCurrent_color));
            }
        } else {

            // Subtracts one because row 0 is today's slot.
            ViewHolderHistory viewHolderHistory = (ViewHolderHistory) holder;
            viewHolderHistory.topic_title.setText(mOldList.get(position - 1).getQuestion());
            if (TextUtils.isEmpty(mOldList.get(position - 1).getUpdateTime()))
                mOldList.get(position - 1).setUpdateTime("2017-11-03 8:00");
            viewHolderHistory.time.setText(mOldList.get(position - 1).getUpdateTime().split(" ")[0]);
            viewHolderHistory.answer_nums.setText("已答 " + mOldList.get(position - 1).getFinishNum() + " 人");
            // Formatted the same way as today's row, so getCorrectness must parse as a double.
            viewHolderHistory.right_rate.setText("正确率 " + new DecimalFormat("0.#").format(Double.valueOf(mOldList.get(position - 1).getCorrectness()) * 100) + "%");
        }

    }

    @Override
    public int getItemCount() {
        // Always one more than the history size, so row 0 is shown even when mOldList is empty.
        return mOldList.size() + 1;
    }

    /**
     * 提供给RecyclerView的ViewHolder类
     */
    public class ViewHolderHistory extends RecyclerView.ViewHolder {
        /**
         * Views of a past-question row, looked up once when the holder is created.
         */
        private TextView topic_title, time, answer_nums, right_rate;

        public ViewHolderHistory(View view) {
            super(view);
            topic_title = (TextView) view.findViewById(R.id.topic_title);
            time = (TextView) view.findViewById(R.id.time);
            answer_nums = (TextView) view.findViewById(R.id.answer_nums);
            right_rate = (TextView) view.findViewById(R.id.right_rate);
        }
    }

    /**
     * Holds the views of today's question row; the checked state of rb_a and rb_b is read only
     * when submit is clicked.
     */
    public class ViewHolderToday extends RecyclerView.ViewHolder {
        private TextView topic_title, time, answer_nums, right_rate;
        private RadioGroup mRadioGroup;
        private RadioButton rb_a, rb_b;
        private Button commit;

        public ViewHolderToday(View view) {
            super(view);
            topic_title = (TextView) view.findViewById(R.id.topic_title);
            mRadioGroup = (RadioGroup) view.findViewById(R.id.rg);
            rb_a = (RadioButton) view.findViewById(R.id.rb_a);
            rb_b = (RadioButton) view.findViewById(R.id.rb_b);
            commit = (Button) view.findViewById(R.id.buttom_commit);
            time = (TextView) view.findViewById(R.id.time);
            answer_nums = (TextView) view.findViewById(R.id.answer_nums);
            right_rate = (TextView) view.findViewById(R.id.right_rate);
        }
    }

    /**
     * Holds the single text view of the no-question placeholder row.
     */
    public class ViewHolderTodayNo extends RecyclerView.ViewHolder {

        private TextView topic;

        public ViewHolderTodayNo(View view) {
            super(view);
            topic = (TextView) view.findViewById(R.id.no_title);
        }
    }

}
