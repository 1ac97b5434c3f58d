/*
 * Binds the user's points records into rows that show the reason, the creation time and the points
 * earned. The adapter keeps the caller's list by reference and uses the item_study_record layout.
 * Binding only sets text and adds no click handling.
 */
package welrelix.ddzn.com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.StudyRexordResponse;

/** Binds the user's points records: what earned them, when, and how many. */
public class StudyRecordAdapter extends RecyclerView.Adapter<StudyRecordAdapter.ViewHolder> {

    private List<StudyRexordResponse.ObjBean> mData;
    private Context mContext;

    public StudyRecordAdapter(List<StudyRexordResponse.ObjBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's context with attach set to false. RecyclerView attaches the
        // row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_study_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StudyRexordResponse.ObjBean item = mData.get(position);
        holder.reason.setText(item.getReason());
        holder.time.setText(item.getCreateTime());
        // Always puts a plus sign before the value, so 5 points shows as +5. A negative value
        // would show as +-5.
        holder.points.setText("+" + item.getPoints());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return mData.size();
    }

    /**
     * Looks up the views once per row so that binding only sets their text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView reason, time, points;

        public ViewHolder(View view) {
            super(view);
            reason = (TextView) view.findViewById(R.id.reason);
            time = (TextView) view.findViewById(R.id.time);
            points = (TextView) view.findViewById(R.id.points);
        }
    }
}
