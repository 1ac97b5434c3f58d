/*
 * Shows news items from the list passed in, one item_innermost row each, with the topic, the
 * keyword after a fixed publisher label, and a picture from the first attached file. Tapping a row
 * opens VanDetailsActivity with the whole item as the list extra and iv set to 1.
 */
package welrelix.ddzn.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.DangBean;
import welrelix.ddzn.com.bean.ItemModel;
import welrelix.ddzn.com.views.mainpager.home.vandetails.VanDetailsActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InnermostAdapter extends ListBaseAdapter<ItemModel> {
    private List<DangBean.ObjBean.NewsListBean> newsListBeen =new ArrayList<>();
    private Context mContent;

    public InnermostAdapter(Context context, List<DangBean.ObjBean.NewsListBean> newsListBeens) {
        super(context);
        this.newsListBeen = newsListBeens;
        mContent = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_innermost;
    }



    @Override
    public int getItemCount() {
        return newsListBeen.size();
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        DangBean.ObjBean.NewsListBean item = newsListBeen.get(position);
        TextView titleText = holder.getView(R.id.title_tv);
        TextView come = holder.getView(R.id.tv_come);
        TextView view = holder.getView(R.id.tv_cn);

        titleText.setText(item.getTopic());
        come.setText("发布者："+item.getKeyword());

        ImageView iv = holder.getView(R.id.pics_iv);
        // Only the first file is loaded, through Glide with a centre crop and a default image both
        // while loading and on error; with no files the image is hidden. Both branches set the
        // visibility, so a recycled row does not show an image it loaded for another item.
        if (newsListBeen.get(position).getFiles().size() != 0) {
            iv.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(newsListBeen.get(position).getFiles().get(0).getFileUrl()).centerCrop().
                    placeholder(R.mipmap.home_big_default).error(R.mipmap.home_big_default).into(iv);
        }else{
            iv.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is sent whole as a Serializable extra, not by id.
                mContent.startActivity(new Intent(mContent, VanDetailsActivity.class).
                        putExtra("list",(Serializable)newsListBeen.get(position)).putExtra("iv","1"));
            }
        });

    }




}
