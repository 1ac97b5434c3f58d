/*
 * Shows three fixed rows built from a single StudyResponse.ObjBean. Each row holds the topic of
 * one of the bean's sections and a colored marker. getItemCount returns 0 when the bean is null
 * and 3 otherwise. onBindViewHolder maps positions 0, 1 and 2 to getDjfg, getGzzd and getDwzz,
 * with a red, orange or purple marker.
 */
package welrelix.ddzn.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.StudyResponse;

public class StudyAdapter extends RecyclerView.Adapter {


    private StudyResponse.ObjBean mBean;

    private Context mContext;

    public StudyAdapter(StudyResponse.ObjBean mBean, Context mContext) {
        this.mBean = mBean;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_study, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        // Matches getItemCount, which reports no rows for a null bean, so binds with a null bean
        // only happen if the count is out of step.
        if (mBean != null) {
            // Only positions 0 to 2 occur because the count is capped at 3; any other position
            // would leave the row as it was.
            switch (position) {
                case 0:
                    viewHolder.topic.setText(mBean.getDjfg().getTopic());
                    // Hex color strings are parsed on every bind; "#EC2222" sets a red marker for
                    // the first row.
                    viewHolder.front.setBackgroundColor(Color.parseColor("#EC2222"));
                    break;

                case 1:
                    viewHolder.topic.setText(mBean.getGzzd().getTopic());
                    viewHolder.front.setBackgroundColor(Color.parseColor("#F39801"));
                    break;

                case 2:
                    viewHolder.topic.setText(mBean.getDwzz().getTopic());
                    viewHolder.front.setBackgroundColor(Color.parseColor("#654FE2"));
                    break;
            }
        }


    }

    @Override
    public int getItemCount() {
        return mBean == null ? 0 : 3;
    }

    /**
     * Holds the topic text and the colored marker view found once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView topic;
        private View front;

        public ViewHolder(View view) {
            super(view);
            topic = (TextView) view.findViewById(R.id.topic);
            front = view.findViewById(R.id.front);
        }
    }
}
