/*
 * Binds a list of messages into rows that show the writer's name, the text and the creation time.
 * The adapter keeps the caller's list by reference and builds the inflater once, from the context
 * given to the constructor. Each row uses the item_birthday_message layout.
 */
package welrelix.ddzn.com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.ShujiBean;

import java.util.List;

/** Rows of birthday messages, blessings and experiences: writer, text and time. */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
    /**
     * Must not be null, since getItemCount calls size() on it. Edits made by the caller show up
     * after a notify.
     */
    private final List<ShujiBean.ObjBean> mList;
    private final LayoutInflater mInflater;

    public MessageAdapter(List<ShujiBean.ObjBean> list, Context context) {
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(mInflater.inflate(R.layout.item_birthday_message, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Each field is set on every bind, so a recycled row never keeps text from an earlier
        // item.
        ShujiBean.ObjBean item = mList.get(position);
        holder.name.setText(item.getUserName());
        holder.content.setText(item.getContent());
        holder.time.setText(item.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Static, so holders keep no reference to the adapter. The three text views are found once per
     * row view.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name, content, time;

        Holder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.tv_name);
            content = (TextView) v.findViewById(R.id.tv_content);
            time = (TextView) v.findViewById(R.id.tv_time);
        }
    }
}
