/*
 * Lists meeting records in lesson_details_item rows, showing topic, host, meeting type, start time
 * and a picture. Type codes are turned into fixed labels. The picture comes from the record's
 * image URL through Glide, or falls back to a bundled image. Tapping a row opens
 * MettingLessonDetailActivity with the whole record as an extra.
 */
package welrelix.ddzn.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.ItemModel;
import welrelix.ddzn.com.bean.LessonDetailsBean;
import welrelix.ddzn.com.views.mainpager.sun.mettinglessondetail.MettingLessonDetailActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class LessonDetailsAdapter extends ListBaseAdapter<ItemModel> {
    private Context mContent;
    /**
     * The constructor replaces this with its argument; the list is then read by position in every
     * bind and every click.
     */
    private List<LessonDetailsBean.ObjBean> newsListBeen = new ArrayList<>();
    public LessonDetailsAdapter(Context context, List<LessonDetailsBean.ObjBean> newsListBeen) {
        super(context);
        this.newsListBeen=newsListBeen;
        this.mContent=context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lesson_details_item;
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
        LessonDetailsBean.ObjBean listBean = newsListBeen.get(position);
        TextView title_tv=holder.getView(R.id.title_tv);
        TextView data_name=holder.getView(R.id.data_name);
        TextView person_tv=holder.getView(R.id.person_tv);
        TextView type=holder.getView(R.id.type);
        title_tv.setText(listBean.getTopic());
        // The host name is shown after the fixed label "主持人：".
        person_tv.setText("主持人：" + listBean.getCompere());

        // Codes 0, 1 and 2 map to their own labels; every other code, including negative ones,
        // shows "党课".
        if (listBean.getType() == 0) {
            type.setText("支部党员大会");
        } else if (listBean.getType() == 1) {
            type.setText("党小组会");
        } else if (listBean.getType() == 2) {
            type.setText("支部委员会");
        } else {
            type.setText("党课");
        }

        String strDate =newsListBeen.get(position).getStartTime();
        String pat1 = "yyyy-MM-dd HH:mm:ss";
        String pat2 = "yyyy-MM-dd";
        SimpleDateFormat sdf1 = new SimpleDateFormat(
                pat1);
        SimpleDateFormat sdf2 = new SimpleDateFormat(
                pat2);
        // The start time is shown as stored, without reformatting.
        data_name.setText(strDate);
        title_tv.setText(listBean.getTopic());
        ImageView pics_iv=holder.getView(R.id.pics_iv);
        // An empty URL skips Glide and sets the fallback image directly. Otherwise Glide shows
        // that same image while loading and again if the load fails.
        if (!newsListBeen.get(position).getImgUrl().equals("")) {
            Glide.with(mContext).load(newsListBeen.get(position).getImgUrl()).placeholder(R.mipmap.back_meetings).error(R.mipmap.back_meetings).
                    into(pics_iv);
        } else {

            pics_iv.setImageResource(R.mipmap.back_meetings);

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is cast to Serializable so it can go into the intent, so the record
                // class must implement Serializable for the tap to succeed.
                mContent.startActivity(new Intent(mContent, MettingLessonDetailActivity.class).putExtra("item", (Serializable) newsListBeen.get(position)));
            }
        });
    }

}
