/*
 * Binds ranking items into expandable rows that open or close when the top part is tapped.
 * onBindViewHolder copies the rank, name and points from the item at that position into the
 * holder's views and restores the expanded state from the item. A click on ll_top calls animate,
 * which turns the arrow, shows or hides ll_bottom and writes the new state back to the item. The
 * holder's state field and the item's expanded flag must agree, because animate picks the
 * direction from the holder alone. The type given to the constructor picks which value fills the
 * main points field.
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
import welrelix.ddzn.com.bean.BranchCheckResponse;

import java.util.List;

/**
 * Shows each organisation's rank as the server gives it: ranks 1 to 3 get medal images and the rest
 * show a number, in either sort order.
 */
public class BranchCheckAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference as passed in: getItemCount reads its current size, and the expanded flags
     * are written into its items.
     */
    private List<BranchCheckResponse.ObjBean> mData;
    private Context mContext;
    /**
     * A value of 0 shows each item's total points in tv_integral; any other value shows the party
     * member average points instead.
     */
    private int type;

    public BranchCheckAdapter(List<BranchCheckResponse.ObjBean> data, Context context, int type) {
        super();
        mData = data;
        mContext = context;
        this.type=type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_branch_check, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The rank is one-based and set even when hidden behind the medal image.
        int rank = mData.get(position).getRank();
        viewHolder.tv_rank.setText(""+rank);
        // Every branch sets the visibility of both tv_rank and iv_rank, so a recycled holder that
        // showed a medal before does not keep it for a rank of 4 or more. Ranks outside 1 to 3,
        // including 0 or negative values, fall to the numeric branch.
        if(rank==1){
            viewHolder.tv_rank.setVisibility(View.GONE);
            viewHolder.iv_rank.setVisibility(View.VISIBLE);
            viewHolder.iv_rank.setImageResource(R.mipmap.twolearn_01);
        }else if(rank==2){
            viewHolder.tv_rank.setVisibility(View.GONE);
            viewHolder.iv_rank.setVisibility(View.VISIBLE);
            viewHolder.iv_rank.setImageResource(R.mipmap.twolearn_02);
        }else if(rank==3){
            viewHolder.tv_rank.setVisibility(View.GONE);
            viewHolder.iv_rank.setVisibility(View.VISIBLE);
            viewHolder.iv_rank.setImageResource(R.mipmap.twolearn_03);
        }else{
            viewHolder.tv_rank.setVisibility(View.VISIBLE);
            viewHolder.iv_rank.setVisibility(View.GONE);
        }
        // The expanded state lives on the data item, not the holder, so it survives recycling and
        // rebinding; the holder's toggle state follows it.
        viewHolder.state = mData.get(position).isExpland() ? INDICATOR_STATE.open : INDICATOR_STATE.close;
        if(mData.get(position).isExpland()){
            viewHolder.ll_bottom.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ll_bottom.setVisibility(View.GONE);

        }
        viewHolder.org_name.setText(mData.get(position).getOrgName());
        if(type==0){
            viewHolder.tv_integral.setText(""+mData.get(position).getTotalPoint());
        }else{
            viewHolder.tv_integral.setText(""+mData.get(position).getPartyMemberAvgPoint());
        }
        // Each detail cell is a fixed label, a line break, then the value, so the label sits above
        // the number.
        viewHolder.tv_org_life.setText("组织生活\n"+mData.get(position).getLifeTotal());
        viewHolder.tv_party_integral.setText("党员积分\n"+mData.get(position).getPartyMemberAvgPoint());
        // The listener captures the position at bind time, and animate uses it to find which
        // item's expanded flag to update.
        viewHolder.ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animate(viewHolder.indicator,viewHolder,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_top;
        private LinearLayout ll_bottom;
        private TextView tv_rank;
        private TextView org_name;
        private TextView tv_integral;
        private ImageView indicator;
        private ImageView iv_rank;
        private TextView tv_org_life;
        private TextView tv_party_integral;

        /**
         * Set from the item's expanded flag on each bind; the arrow direction follows this field.
         */
        INDICATOR_STATE state = INDICATOR_STATE.close;
        public ViewHolder(View view) {
            super(view);
            ll_top=(LinearLayout)view.findViewById(R.id.ll_top);
            ll_bottom=(LinearLayout)view.findViewById(R.id.ll_bottom);
            tv_rank=(TextView)view.findViewById(R.id.tv_rank);
            org_name=(TextView)view.findViewById(R.id.org_name);
            tv_integral=(TextView)view.findViewById(R.id.tv_integral);
            indicator=(ImageView)view.findViewById(R.id.indicator);
            iv_rank=(ImageView)view.findViewById(R.id.iv_rank);
            tv_org_life=(TextView)view.findViewById(R.id.tv_org_life);
            tv_party_integral=(TextView)view.findViewById(R.id.tv_party_integral);
        }
    }
    /**
     * The direction comes from holder.state: close plays the opening turn, marks both holder and
     * item open and shows ll_bottom, and open does the reverse.
     */
    private void animate(View view,ViewHolder holder,int position) {
        if(holder.state==INDICATOR_STATE.close){
            // Opening turns the arrow about its horizontal axis from 0 to 179 degrees over 500 ms
            // at a constant rate, leaving it upside down.
            ObjectAnimator icon_anim = ObjectAnimator.ofFloat(view, "rotationX", new float[]{0.0f, 179.0f });
            LinearInterpolator interpolator = new LinearInterpolator();
            icon_anim.setDuration(500);
            icon_anim.setInterpolator(interpolator);
            icon_anim.start();
            holder.state=INDICATOR_STATE.open;
            holder.ll_bottom.setVisibility(View.VISIBLE);
            mData.get(position).setExpland(true);
        }else{
            // Closing starts at 180 and ends at 359 degrees, so the arrow keeps turning the same
            // way and ends almost a full turn from where it began, facing as it did before
            // opening.
            ObjectAnimator icon_anim = ObjectAnimator.ofFloat(view, "rotationX", new float[]{180.0f, 359.0f });
            LinearInterpolator interpolator = new LinearInterpolator();
            icon_anim.setDuration(500);
            icon_anim.setInterpolator(interpolator);
            icon_anim.start();
            holder.state=INDICATOR_STATE.close;
            holder.ll_bottom.setVisibility(View.GONE);
            mData.get(position).setExpland(false);
        }

    }
    /**
     * The holder starts at close, and each bind sets it from the item.
     */
    private enum INDICATOR_STATE {
        close,open
    }
}
