/*
 * Shows, for each organization, its meeting counts for a month and for a year in item_lesson rows,
 * with a check mark when every yearly target is met. The month list and the year list are read
 * side by side by position. The row count comes from the month list alone, so the year list must
 * be at least as long and in the same order. Tapping a row opens LessonDetailsActivity with the
 * organization name and the two time strings given to the constructor.
 */
package welrelix.ddzn.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.ItemModel;
import welrelix.ddzn.com.bean.LessonBean;
import welrelix.ddzn.com.views.mainpager.sun.lessondetails.LessonDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class LessonAdapter extends ListBaseAdapter<ItemModel> {
    private Context mContent;
    /**
     * The constructor replaces this with its argument; the empty list only serves until then.
     */
    private List<LessonBean.ObjBean.StatGardenNumListMonthBean> mMonthBeen = new ArrayList<>();
    private List<LessonBean.ObjBean.StatGardenNumListYearBean> mYearBeen = new ArrayList<>();
    /**
     * time1 and time2 are never read here; they are passed on unchanged as intent extras when a
     * row is tapped.
     */
    private String time1;
    private String time2;

    public LessonAdapter(Context context, List<LessonBean.ObjBean.StatGardenNumListMonthBean> statGardenNumListMonth, List<LessonBean.ObjBean.StatGardenNumListYearBean> statGardenNumListYear, String time1, String time2) {
        super(context);
        mMonthBeen = statGardenNumListMonth;
        mYearBeen = statGardenNumListYear;
        this.time1 = time1;
        this.time2 = time2;
        this.mContent = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lesson;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The row count follows the month list only, so mYearBeen.get(position) in
        // onBindItemHolder relies on the year list being at least as long.
        return mMonthBeen.size();
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        LessonBean.ObjBean.StatGardenNumListMonthBean statGardenNumListMonthBean = mMonthBeen.get(position);
        LessonBean.ObjBean.StatGardenNumListYearBean statGardenNumListYearBean = mYearBeen.get(position);
        TextView info_text = holder.getView(R.id.info_text);
        TextView tv1 = holder.getView(R.id.tv1);
        TextView tv2 = holder.getView(R.id.tv2);
        TextView tv3 = holder.getView(R.id.tv3);
        TextView tv4 = holder.getView(R.id.tv4);
        TextView tv5 = holder.getView(R.id.tv5);
        TextView tv6 = holder.getView(R.id.tv6);
        TextView tv7 = holder.getView(R.id.tv7);
        TextView tv8 = holder.getView(R.id.tv8);
        ImageView iv_ok = holder.getView(R.id.iv_ok);
        info_text.setText(statGardenNumListMonthBean.getOrgName());
        // Month figures are shown as plain numbers, and adding "" turns each one into text.
        tv1.setText(statGardenNumListMonthBean.getBranchConventionNum() + "");
        tv2.setText(statGardenNumListMonthBean.getBranchCommitteeNum() + "");
        tv3.setText(statGardenNumListMonthBean.getGroupMeetingNum() + "");
        tv4.setText(statGardenNumListMonthBean.getPartyClassNum() + "");

        // Yearly figures are shown against fixed targets: 4 for the first and last, 12 for the
        // middle two, which match the thresholds checked below.
        tv5.setText(statGardenNumListYearBean.getBranchConventionNum() + "/4");
        tv6.setText(statGardenNumListYearBean.getBranchCommitteeNum() + "/12");
        tv7.setText(statGardenNumListYearBean.getGroupMeetingNum() + "/12");
        tv8.setText(statGardenNumListYearBean.getPartyClassNum() + "/4");

        boolean isok1 = false;
        boolean isok2 = false;
        boolean isok3 = false;
        boolean isok4 = false;

        // The same four yearly values are converted to int for the threshold checks.
        int in1 = Integer.valueOf(statGardenNumListYearBean.getBranchConventionNum());
        int in2 = Integer.valueOf(statGardenNumListYearBean.getBranchCommitteeNum());
        int in3 = Integer.valueOf(statGardenNumListYearBean.getGroupMeetingNum());
        int in4 = Integer.valueOf(statGardenNumListYearBean.getPartyClassNum());

        if (in1 >= 4) {
            isok1 = true;
        }
        if (in2 >= 12) {
            isok2 = true;
        }
        if (in3 >= 12) {
            isok3 = true;
        }
        if (in4 >= 4) {
            isok4 = true;
        }

        // Uses the non-short-circuit & of the four flags. For example, yearly counts 4, 12, 11, 4
        // make isok3 false, so the check mark is hidden.
        boolean isok = isok1 & isok2 & isok3 & isok4;

        if (isok) {
            iv_ok.setVisibility(View.VISIBLE);
        } else {
            // GONE has to be set explicitly because the row view is recycled and may still be
            // VISIBLE from an earlier item.
            iv_ok.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound. The organization name is sent as
                // "myid", with "" in front so that a null name becomes the text "null".
                mContent.startActivity(new Intent(mContent, LessonDetailsActivity.class).putExtra("myid", "" + mMonthBeen.get(position).getOrgName()).putExtra("time1", time1).putExtra(
                        "time2", time2));
            }
        });
    }


}
