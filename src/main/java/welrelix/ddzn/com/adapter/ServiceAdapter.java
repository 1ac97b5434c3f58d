/*
 * Binds news items into rows that show a title, a read count, a source label, a publish day and a
 * first image. Tapping a row opens VanDetailsActivity with the whole item. The row count comes
 * from the list passed to the constructor.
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
import welrelix.ddzn.com.bean.DangBean;
import welrelix.ddzn.com.bean.ItemModel;
import welrelix.ddzn.com.views.mainpager.home.vandetails.VanDetailsActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;


public class ServiceAdapter extends ListBaseAdapter<ItemModel> {

    private List<DangBean.ObjBean.NewsListBean> newsListBeen = new ArrayList<>();
    private Context mContent;

    public ServiceAdapter(Context context,List<DangBean.ObjBean.NewsListBean> newsListBeens) {
        super(context);
        this.newsListBeen = newsListBeens;
        this.mContent = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_service;
    }

    @Override
    public int getItemCount() {
        return newsListBeen.size();
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        final DangBean.ObjBean.NewsListBean item = newsListBeen.get(position);

        TextView titleText = holder.getView(R.id.title_tv);
        TextView time = holder.getView(R.id.tv_time);
        TextView host = holder.getView(R.id.tv_host);
        TextView click = holder.getView(R.id.tv_read);
        titleText.setText(item.getTopic());
        click.setText(item.getClicks()+"人阅读");
        // TextUtils.isEmpty treats both null and "" as empty, and either case shows the fixed
        // label "管理员".
        if (TextUtils.isEmpty(item.getTypeName())){
            host.setText("管理员");
        }else {
            host.setText(item.getTypeName());
        }
        // The publish time is parsed with the full date-time pattern and shown with only its day
        // part. A value such as "yyyy-MM-dd HH:mm:ss" text is cut down to "yyyy-MM-dd". If parsing
        // throws, d stays null and the raw text is shown instead.
        String strDate = newsListBeen.get(position).getPublishTime();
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
        // fall back to the raw text when the date could not be parsed
        time.setText(d != null ? sdf2.format(d) : strDate);
        ImageView iv  = holder.getView(R.id.pics_iv);
        // With at least one file, the first file's URL is loaded, and the default image is used
        // while loading and on error. With no files, the default is set directly, so a recycled
        // ImageView never keeps an older image.
        if (newsListBeen.get(position).getFiles().size() != 0) {
            Glide.with(mContext).load(newsListBeen.get(position).getFiles().get(0).getFileUrl())
                    .placeholder(R.mipmap.home_big_default)
                    .error(R.mipmap.home_big_default).into(iv);
        } else {
            iv.setImageResource(R.mipmap.home_big_default);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The item goes into the intent under "list", cast to Serializable. Any
                    // exception from the cast or from starting the activity is caught and ignored,
                    // so the tap then does nothing.
                    mContent.startActivity(new Intent(mContent,VanDetailsActivity.class).putExtra("list",(Serializable) newsListBeen.get(position)));
                }catch (Exception e){

                }

            }
        });



    }


}
