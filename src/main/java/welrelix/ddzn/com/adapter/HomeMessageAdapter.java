/*
 * Shows message summaries from the list passed in, one item_message row each, and opens the detail
 * screen when a row is tapped. onBindItemHolder fills in the topic, content, read count, source
 * organisation and type name. It colours the type label with mCurrent_color from the hosting
 * activity and shows the unread marker for messages not yet looked at. The detail screen gets the
 * message id as a string extra named myid.
 */
package welrelix.ddzn.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.ItemModel;
import welrelix.ddzn.com.bean.MessagesBean;
import welrelix.ddzn.com.views.mainpager.home.messagedetails.MessageDetailsActivity;
import welrelix.ddzn.com.views.mainpager.home.moremessageactivty.MoreMessageActivtyActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeMessageAdapter extends ListBaseAdapter<ItemModel> {
    private List<MessagesBean.ObjBean> newsListBeen = new ArrayList<>();
    private Context mContent;


    /**
     * The context must be a MoreMessageActivtyActivity, because every bind casts it to that type,
     * and a context of any other type throws ClassCastException.
     */
    public HomeMessageAdapter(Context context, List<MessagesBean.ObjBean> newsListBeens) {
        super(context);
        this.newsListBeen = newsListBeens;
        mContent = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message;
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
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final MessagesBean.ObjBean item = newsListBeen.get(position);
        final TextView titleText = holder.getView(R.id.title_tv);
        final TextView content = holder.getView(R.id.content_tv);
        final ImageView ok = holder.getView(R.id.ifok);
        final TextView type = holder.getView(R.id.tvpe);
        final TextView time = holder.getView(R.id.tv_time);
        final TextView read = holder.getView(R.id.tv_nums);
        final TextView come = holder.getView(R.id.tv_come);

        titleText.setText(item.getTopic());
        // The click count is followed directly by a fixed suffix label.
        read.setText(item.getClicks() + "阅读");
        come.setText(item.getLookOrgName());
        type.setText(item.getTypeName());

        // The colour is read from the activity at bind time, so rows bound after mCurrent_color
        // changes use the new value, while rows already on screen keep the old one until they are
        // rebound.
        type.setBackgroundColor(Color.parseColor(((MoreMessageActivtyActivity) mContent).mCurrent_color));

        titleText.setText(item.getTopic());
        content.setText(item.getContent());
        // An isLook of 0 marks the message unread; INVISIBLE rather than GONE keeps the marker's
        // space, so the row layout does not shift.
        if (item.getIsLook() == 0) {
            ok.setVisibility(View.VISIBLE);
        } else {
            ok.setVisibility(View.INVISIBLE);
        }

        // Only the date part of "yyyy-MM-dd HH:mm:ss" is shown; on a parse failure d is null and
        // the time is shown as given.
        String strDate =newsListBeen.get(position).getCreateTime();

        String pat1 = "yyyy-MM-dd HH:mm:ss";
        String pat2 = "yyyy-MM-dd";
        SimpleDateFormat sdf1 = new SimpleDateFormat(pat1);
        SimpleDateFormat sdf2 = new SimpleDateFormat(pat2);
        Date d = null;
        try {
            d = sdf1.parse(strDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        time.setText(d == null ? strDate : sdf2.format(d));



        ImageView iv = holder.getView(R.id.pics_iv);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is turned into a String by appending an empty string, so the extra is a
                // String, not an int.
                mContent.startActivity(new Intent(mContent, MessageDetailsActivity.class).
                        putExtra("myid", newsListBeen.get(position).getId() + ""));
            }
        });
    }

}
