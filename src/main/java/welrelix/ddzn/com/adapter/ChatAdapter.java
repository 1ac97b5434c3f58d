/*
 * Shows chat entries from the list passed in, one item_comm row each, with the user name, message
 * content and creation time. getItemCount counts that list rather than any data held by the base
 * class, and onBindItemHolder reads the same list by position.
 */
package welrelix.ddzn.com.adapter;

import android.content.Context;
import android.widget.TextView;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.CodeChat;
import welrelix.ddzn.com.bean.ItemModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatAdapter extends ListBaseAdapter<ItemModel> {
    private List<CodeChat.ObjBean> newsListBeen = new ArrayList<>();
    private Context mContent;


    /**
     * The list is kept by reference, so the row count follows whatever the caller later adds or
     * removes.
     */
    public ChatAdapter(Context context, List<CodeChat.ObjBean> newsListBeens) {
        super(context);
        this.newsListBeen = newsListBeens;
        mContent = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comm;
    }


    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return newsListBeen.size();
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final CodeChat.ObjBean item = newsListBeen.get(position);
        TextView name = holder.getView(R.id.tv_name);
        TextView content = holder.getView(R.id.tv_content);
        TextView time = holder.getView(R.id.tv_time);
        String strDate =item.getCreateTime();

        // The time is read with the full date and time pattern and written back with only the date
        // part, dropping the clock time; both formatters are built anew on every bind.
        String pat1 = "yyyy-MM-dd HH:mm:ss";
        String pat2 = "yyyy-MM-dd";
        SimpleDateFormat sdf1 = new SimpleDateFormat(pat1);
        SimpleDateFormat sdf2 = new SimpleDateFormat(pat2);
        Date d = null;
        try {
            // If parsing fails, d stays null and the time is shown as given.
            d = sdf1.parse(strDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        name.setText(item.getUserName());
        content.setText(item.getContent());
        time.setText(d != null ? sdf2.format(d) : strDate);



    }

}
