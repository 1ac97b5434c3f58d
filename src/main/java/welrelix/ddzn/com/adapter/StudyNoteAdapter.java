/*
 * Binds the study notes of one date into rows of topic, content and publish date. It keeps the
 * caller's list by reference and uses the item_study_note layout. The rows have no click handling
 * of their own.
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
import welrelix.ddzn.com.bean.StudyNoteResponse;

/** Binds the study notes of a date: topic, content and date. Clicks are set by the wrapping list adapter. */
public class StudyNoteAdapter extends RecyclerView.Adapter<StudyNoteAdapter.ViewHolder> {

    private List<StudyNoteResponse.ObjBean> mData;
    private Context mContext;

    public StudyNoteAdapter(List<StudyNoteResponse.ObjBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's context. The stored mContext is not used for inflating.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_study_note, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Sets all three fields on every bind, so recycled rows never show stale text.
        StudyNoteResponse.ObjBean item = mData.get(position);
        holder.topic.setText(item.getTopic());
        holder.content.setText(item.getContent());
        // Shows the publish date exactly as given, with no trimming.
        holder.time.setText(item.getPublishDate());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return mData.size();
    }

    /**
     * Looks up the three views once per row view and keeps them for later binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView topic, content, time;

        public ViewHolder(View view) {
            super(view);
            topic = (TextView) view.findViewById(R.id.topic);
            content = (TextView) view.findViewById(R.id.content);
            time = (TextView) view.findViewById(R.id.time);
        }
    }
}
