/*
 * Binds comment entries to item_comm rows through ListBaseAdapter. Each row shows the commenter's
 * name, the content and the creation time shortened to a date. The item count and data come from
 * the list passed to the constructor.
 */
package welrelix.ddzn.com.adapter;

import android.content.Context;
import android.widget.TextView;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.DetailsBean;
import welrelix.ddzn.com.bean.ItemModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 评论列表的适配器
 */
public class TopicsAdapter extends ListBaseAdapter<ItemModel> {
    /**
     * Replaced by the constructor argument; getItemCount and onBindItemHolder both read it, so it
     * must not be null.
     */
    private List<DetailsBean.ObjBean.CommentListBean> newsListBeen = new ArrayList<>();
    private Context mContent;

    public TopicsAdapter(Context context, List<DetailsBean.ObjBean.CommentListBean> newsListBeens) {
        super(context);
        this.newsListBeen = newsListBeens;
        mContent = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comm;
    }


    /**
     * Passes straight to the base class because every row uses the single item_comm layout.
     */
    @Override
    public int getItemViewType(int position) {
        //Item的position
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return newsListBeen.size();
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        DetailsBean.ObjBean.CommentListBean item = newsListBeen.get(position);
        TextView name = holder.getView(R.id.tv_name);
        TextView content = holder.getView(R.id.tv_content);
        TextView time = holder.getView(R.id.tv_time);
        String strDate = item.getCreateTime();
        // The full timestamp is parsed with pat1 and printed again with pat2, dropping the time of
        // day. New formatter instances are created on every bind.
        String pat1 = "yyyy-MM-dd HH:mm:ss";
        String pat2 = "yyyy-MM-dd";
        SimpleDateFormat sdf1 = new SimpleDateFormat(pat1);
        SimpleDateFormat sdf2 = new SimpleDateFormat(pat2);
        Date d = null;
        // If parsing fails, d remains null, and the time is shown as given.
        try {
            d = sdf1.parse(strDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        name.setText(item.getComtName());
        content.setText(item.getContent());
        time.setText(d == null ? strDate : sdf2.format(d));
    }
}
