/*
 * Displays a RecyclerView list of members, each row showing a name, a summed score and a
 * collapsible panel with four sub-scores. The expanded flag lives on each data item, not on the
 * view. onBindViewHolder copies that flag into the holder's state and sets the panel's visibility
 * from it. Tapping the top row calls animate, which rotates the indicator, shows or hides the
 * panel and writes the new flag back to the item. Holders are recycled, so the item flag is what
 * carries a row's open or closed state across scrolls.
 */
package welrelix.ddzn.com.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.PartyMemberCheckResponse;
import welrelix.ddzn.com.widget.CircleImageView;

import java.util.List;

public class PartyMemberCheckAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference from the constructor; animate writes expanded flags into these same
     * objects, so the caller's list sees the change.
     */
    private List<PartyMemberCheckResponse.ObjBean> mData;

    private Context mContext;

    public PartyMemberCheckAdapter(List<PartyMemberCheckResponse.ObjBean> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_party_member_check, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.org_name.setText(mData.get(position).getUserName());
        // The headline score is the sum of the four sub-scores; for example study 10, duty 5,
        // effect 3 and evaluation 2 show as 20.
        int total = mData.get(position).getStudyTotal() + mData.get(position).getDutyTotal() + mData.get(position).getEffectTotal()
                + mData.get(position).getEvaluationTotal();
        // A recycled holder may still carry another row's state, so it is reset from the item
        // here; without this, a tap could run the wrong branch of animate.
        viewHolder.state = mData.get(position).isExpland() ? INDICATOR_STATE.open : INDICATOR_STATE.close;
        if (mData.get(position).isExpland()) {
            viewHolder.ll_bottom.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_bottom.setVisibility(View.GONE);
        }
        viewHolder.tv_integral.setText(total + "");
        // Each label and its number are split by a newline so they sit on two lines inside the
        // panel.
        viewHolder.tv_study.setText("党员学习\n" + mData.get(position).getStudyTotal());
        viewHolder.tv_duty.setText("党员义务\n" + mData.get(position).getDutyTotal());
        viewHolder.tv_effect.setText("发挥作用\n" + mData.get(position).getEffectTotal());
        viewHolder.tv_test.setText("民主测评\n" + mData.get(position).getEvaluationTotal());
        // A new listener is set on every bind, so it always captures this bind's holder and
        // position.
        viewHolder.ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animate(viewHolder.indicator, viewHolder, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Caches the row's views once per inflated layout so binds skip repeated lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_top;
        private LinearLayout ll_bottom;
        private CircleImageView tv_rank;
        private TextView org_name;
        private TextView tv_integral;
        private ImageView indicator;
        private TextView tv_study;
        private TextView tv_duty;
        private TextView tv_effect;
        private TextView tv_test;
        /**
         * Per-holder toggle state, restored from the data item on each bind like the bottom panel.
         */
        INDICATOR_STATE state = INDICATOR_STATE.close;

        public ViewHolder(View view) {
            super(view);
            ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
            ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
            tv_rank = (CircleImageView) view.findViewById(R.id.tv_rank);
            org_name = (TextView) view.findViewById(R.id.org_name);
            tv_integral = (TextView) view.findViewById(R.id.tv_integral);
            indicator = (ImageView) view.findViewById(R.id.indicator);
            tv_study = (TextView) view.findViewById(R.id.tv_study);
            tv_duty = (TextView) view.findViewById(R.id.tv_duty);
            tv_effect = (TextView) view.findViewById(R.id.tv_effect);
            tv_test = (TextView) view.findViewById(R.id.tv_test);
        }
    }

    /**
     * Two-state toggle kept in ViewHolder.state and mirrored by the item's expanded flag.
     */
    private enum INDICATOR_STATE {
        close, open
    }

    /**
     * 动画效果
     */
    private void animate(View view, ViewHolder holder, int position) {
        // Branches on the holder's state rather than the item flag; onBindViewHolder and this
        // method keep the two equal.
        if (holder.state == INDICATOR_STATE.close) {
            // Rotates the indicator about its x axis from 0 to 179 degrees at a steady rate over
            // 500 ms.
            ObjectAnimator icon_anim = ObjectAnimator.ofFloat(view, "rotationX", 0, 179);
            LinearInterpolator interpolator = new LinearInterpolator();
            icon_anim.setDuration(500);
            icon_anim.setInterpolator(interpolator);
            icon_anim.start();
            holder.state = INDICATOR_STATE.open;
            holder.ll_bottom.setVisibility(View.VISIBLE);
            // Stores the open state on the item so a later rebind, after scrolling, restores the
            // visible panel.
            mData.get(position).setExpland(true);
        } else {
            // Turns from 180 to 359 degrees, continuing in the same direction to complete nearly a
            // full turn.
            ObjectAnimator icon_anim = ObjectAnimator.ofFloat(view, "rotationX", 180, 359);
            LinearInterpolator interpolator = new LinearInterpolator();
            icon_anim.setDuration(500);
            icon_anim.setInterpolator(interpolator);
            icon_anim.start();
            holder.state = INDICATOR_STATE.close;
            holder.ll_bottom.setVisibility(View.GONE);
            mData.get(position).setExpland(false);
        }
    }
}
