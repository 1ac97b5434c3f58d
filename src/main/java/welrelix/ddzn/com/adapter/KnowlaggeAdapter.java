/*
 * Binds one page of 党务知识 news items into list rows of type, title, date and reader count. A tap on
 * a row first credits reading points through the hosting activity and then opens the detail
 * screen. The detail screen gets the item id as a string together with a fixed type name. The list
 * is kept by reference, so the owner fills it and then notifies the adapter.
 */
package welrelix.ddzn.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.KnowladgeResponse;
import welrelix.ddzn.com.views.mainpager.home.newsdetails.NewsDetailsActivity;
import welrelix.ddzn.com.views.mainpager.study.knowladge.KnowLadgeActivity;

/**
 * Binds 党务知识 rows (type, title, date, readers) like LawsAdapter; a row opens its article and asks
 * KnowLadgeActivity to credit the reading points.
 */
public class KnowlaggeAdapter extends RecyclerView.Adapter<KnowlaggeAdapter.ViewHolder> {

    private List<KnowladgeResponse.ObjBean.NewsListBean> mData;
    private Context mContext;

    public KnowlaggeAdapter(List<KnowladgeResponse.ObjBean.NewsListBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row from the parent's context and not from mContext. Passing false leaves
        // attaching to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_laws, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final KnowladgeResponse.ObjBean.NewsListBean item = mData.get(position);
        holder.tv_type.setText(item.getTypeName());
        // Every row gets the same purple tag background, whatever its type name.
        holder.tv_type.setBackgroundResource(R.drawable.shape_purple);
        holder.info_text.setText(item.getTopic());
        // Keeps only the text before the first space. A publish time written as a date, then a
        // space, then a clock time shows as just the date. A null time shows as empty text.
        holder.tv_time.setText(item.getPublishTime() == null ? "" : item.getPublishTime().split(" ")[0]);
        // Clicks are added before the fixed suffix. For example, a value of 12 shows as 12
        // followed by 人阅读.
        holder.tv_nums.setText(item.getClicks() + "人阅读");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((KnowLadgeActivity) mContext).addPoints(item.getId() + "");
                mContext.startActivity(new Intent(mContext, NewsDetailsActivity.class)
                        .putExtra("typeName", "党务知识").putExtra("myid", item.getId() + ""));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Not static, so each holder keeps a reference to its adapter. The four views are looked up
     * once, when the holder is built.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_type, info_text, tv_time, tv_nums;

        public ViewHolder(View view) {
            super(view);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            info_text = (TextView) view.findViewById(R.id.info_text);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_nums = (TextView) view.findViewById(R.id.tv_nums);
        }
    }
}
