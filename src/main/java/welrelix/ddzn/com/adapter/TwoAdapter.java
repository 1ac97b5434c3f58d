/*
 * Binds news entries to item_service rows. Each row shows the title, click count, author label,
 * publish date and the first attached image. Tapping a row opens NewsDetailsActivity with the
 * entry's id. Rows and count come from the list given to the constructor.
 */
package welrelix.ddzn.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.ItemModel;
import welrelix.ddzn.com.bean.TwoBean;
import welrelix.ddzn.com.views.mainpager.home.newsdetails.NewsDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 新闻列表的适配器
 */
public class TwoAdapter extends ListBaseAdapter<ItemModel> {
    /**
     * Replaced by the constructor argument; every row and the count are read from it.
     */
    private List<TwoBean.ObjBean> newsListBeen = new ArrayList<>();
    /**
     * Used to start the details screen; the Glide call below uses mContext instead.
     */
    private Context mContent;

    public TwoAdapter(Context context, List<TwoBean.ObjBean> newsListBeens) {
        super(context);
        this.newsListBeen = newsListBeens;
        mContent = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_service;
    }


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
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        TwoBean.ObjBean item = newsListBeen.get(position);
        TextView titleText = holder.getView(R.id.title_tv);
        TextView time = holder.getView(R.id.tv_time);
        TextView host = holder.getView(R.id.tv_host);
        TextView click = holder.getView(R.id.tv_read);

        titleText.setText(item.getTopic());
        // Shows the click count followed by a read-count label.
        click.setText(item.getClicks() + "人阅读");
        // TextUtils.isEmpty is true for both null and "", so either shows the fixed administrator
        // label.
        if (TextUtils.isEmpty(item.getKeyword())){
            host.setText("管理员");
        }else{
            host.setText(item.getKeyword());
        }

        String strDate = newsListBeen.get(position).getPublishTime();
        String pat1 = "yyyy-MM-dd HH:mm:ss";
        String pat2 = "yyyy-MM-dd";
        SimpleDateFormat sdf1 = new SimpleDateFormat(pat1);
        SimpleDateFormat sdf2 = new SimpleDateFormat(pat2);
        Date d = null;
        // A publish time in "yyyy-MM-dd HH:mm:ss" is shown as its date; any other is shown as given.
        try {
            d = sdf1.parse(strDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        time.setText(d != null ? sdf2.format(d) : strDate);
        ImageView iv = holder.getView(R.id.pics_iv);
        // getFiles must not be null. Only the first file's URL is loaded, and the default image
        // shows while loading and on failure. With no files the default is set directly, which
        // also replaces any image left in a recycled view.
        if (newsListBeen.get(position).getFiles().size() != 0) {
            Glide.with(mContext)
                    .load(newsListBeen.get(position).getFiles().get(0).getFileUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.home_big_default)
                    .error(R.mipmap.home_big_default)
                    .into(iv);
        } else {
            iv.setImageResource(R.mipmap.home_big_default);
        }
        // Set on every bind, so a reused row opens the entry it is currently showing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is passed as a string under the key "myid".
                mContent.startActivity(new Intent(mContent, NewsDetailsActivity.class)
                        .putExtra("myid", "" + newsListBeen.get(position).getId()));
            }
        });

    }
}
