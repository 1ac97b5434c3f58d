/*
 * Feeds a RecyclerView with a list of news items, choosing one of three row layouts by how many
 * files an item carries. No files gives a text-only row, one file gives a row with a single large
 * image, and two or more give a row with up to three images. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills title,
 * publisher, date and images and wires a tap that opens NewsDetailsActivity. The list passed to
 * the constructor is the one read at every call, so changes to it must be followed by the usual
 * RecyclerView notify calls.
 */
package welrelix.ddzn.com.bean;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.Result.HomeInfo;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.views.mainpager.home.newsdetails.NewsDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {
    private Context mContent;

    //定义三个具体itemview的类型,便于区分
    private final int EMPTY_LIST = 0x01;
    private final int PROGRESS_BODY = 0x02;
    private final int PROGRESS_PICS = 0x03;
    /**
     * The constructor always overwrites this initial empty list with the caller's list, stored by
     * reference; a null argument would make every method that reads the list throw.
     */
    private List<HomeInfo.ObjBean.NewsListBean> newsListBeen = new ArrayList<>();


    /**
     * Passed on as the typeName extra in every row's tap intent.
     */
    private String moduleName;

    public HomeAdapter(Context context, List<HomeInfo.ObjBean.NewsListBean> newsListBeens, String moduleName) {
        this.mContent = context;
        newsListBeen = newsListBeens;
        this.moduleName = moduleName;

    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // getFiles() is read with no null check, so every item must carry a non-null file list.
        // For example, 0 files gives EMPTY_LIST, 1 gives PROGRESS_BODY and 3 gives PROGRESS_PICS.
        if (newsListBeen.get(position).getFiles().size() == 0) {
            viewType = EMPTY_LIST;
        } else if (newsListBeen.get(position).getFiles().size() == 1) {
            viewType = PROGRESS_BODY;
        } else {
            viewType = PROGRESS_PICS;
        }

        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;

        if (viewType == EMPTY_LIST) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no, parent, false);
            holder = new NoViewHolder(view);

        } else if (viewType == PROGRESS_BODY) {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_one, parent, false);
            holder = new OneViewHolder(view);

        } else {

            // Any type other than the first two falls here, so the multi-image row is the default.
            holder = new MoreViewHolder(LayoutInflater.from(mContent).inflate(R.layout.item_more, parent, false));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Branching on the holder class instead of the view type works because onCreateViewHolder
        // pairs each type with exactly one holder class.
        if (holder instanceof NoViewHolder) {
            final NoViewHolder noViewHolder = (NoViewHolder) holder;

            noViewHolder.mName.setText(newsListBeen.get(position).getTopic());
            noViewHolder.come.setText("发布者：" + newsListBeen.get(position).getKeyword());
            // The publish time is parsed as a full timestamp and shown with only its date part; if
            // parsing throws, the exception is caught, d stays null and the raw string is shown
            // unchanged.
            String strDate = newsListBeen.get(position).getPublishTime();
            String pat1 = "yyyy-MM-dd HH:mm:ss";
            String pat2 = "yyyy-MM-dd";
            SimpleDateFormat sdf1 = new SimpleDateFormat(pat1); // 输入可知的模式，SimpleDateFormat会按照这个模式去解析字符串
            SimpleDateFormat sdf2 = new SimpleDateFormat(pat2); // 将解析结果按照新的模式输出
            Date d = null;
            try {
                d = sdf1.parse(strDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            noViewHolder.time.setText(d != null ? sdf2.format(d) : strDate);
            noViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured when this row was bound; the tap sends the item
                    // id, turned into a String by concatenation, as the myid extra.
                    mContent.startActivity(new Intent(mContent, NewsDetailsActivity.class).putExtra("typeName", moduleName).putExtra("myid", "" + newsListBeen.get(position).getId()));
                }
            });
        } else if (holder instanceof OneViewHolder) {
            OneViewHolder viewHolder = (OneViewHolder) holder;

            viewHolder.mName.setText(newsListBeen.get(position).getTopic());

            viewHolder.onecome.setText("发布者：" + newsListBeen.get(position).getKeyword());

            String strDate = newsListBeen.get(position).getPublishTime();
            String pat1 = "yyyy-MM-dd HH:mm:ss";
            String pat2 = "yyyy-MM-dd";
            SimpleDateFormat sdf1 = new SimpleDateFormat(pat1); // 输入可知的模式，SimpleDateFormat会按照这个模式去解析字符串
            SimpleDateFormat sdf2 = new SimpleDateFormat(pat2); // 将解析结果按照新的模式输出
            Date d = null;
            try {
                d = sdf1.parse(strDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.onetime.setText(d != null ? sdf2.format(d) : strDate);
            // The image height is set to one seventh of the screen height by integer division,
            // e.g. a 1920 px tall display gives 274 px.
            ViewGroup.LayoutParams layoutParams = viewHolder.mIV.getLayoutParams();
            // Screen size comes through the application context held in MyApplication.mContext,
            // which must be set before any row is bound.
            WindowManager wm = (WindowManager) MyApplication.mContext.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            layoutParams.height = height / 7;

            viewHolder.mIV.setLayoutParams(layoutParams);
            // Only the first file is loaded; the image is centre-cropped into the fixed-height
            // view, with the same default drawable shown while loading and on failure.
            Glide.with(mContent).load(newsListBeen.get(position).getFiles().get(0).getFileUrl()).centerCrop().placeholder(R.mipmap.home_big_default).error(R.mipmap.home_big_default).into(viewHolder.mIV);


            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContent.startActivity(new Intent(mContent, NewsDetailsActivity.class).putExtra("typeName", moduleName).putExtra("myid", "" + newsListBeen.get(position).getId()));
                }
            });
        } else {
            MoreViewHolder viewHolder = (MoreViewHolder) holder;

            ViewGroup.LayoutParams params = viewHolder.pic_ll.getLayoutParams();
            WindowManager wm = (WindowManager) MyApplication.mContext.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            // The picture strip gets the same one-seventh-of-screen height as the single-image
            // row.
            params.height = height / 7;
            viewHolder.pic_ll.setLayoutParams(params);
            // Clearing all three images first matters because holders are recycled. An item with
            // two files loads only mOne and mTwo, so without this mThree would still show a
            // picture from an earlier row.
            viewHolder.mOne.setImageBitmap(null);
            viewHolder.mTwo.setImageBitmap(null);
            viewHolder.mThree.setImageBitmap(null);
            if (newsListBeen.get(position).getFiles() != null && newsListBeen.get(position).getFiles().size() > 0) {
                // Only indexes 0 to 2 load an image, so files past the third are looped over but
                // never shown.
                for (int i = 0; i < newsListBeen.get(position).getFiles().size(); i++) {
                    if (i == 0) {

                        Glide.with(mContent).load(newsListBeen.get(position).getFiles().get(0).getFileUrl()).placeholder(R.mipmap.home_big_default).error(R.mipmap.home_big_default).into(viewHolder.mOne);

                    } else if (i == 1) {
                        Glide.with(mContent).load(newsListBeen.get(position).getFiles().get(1).getFileUrl()).placeholder(R.mipmap.home_big_default).error(R.mipmap.home_big_default).into(viewHolder.mTwo);
                    } else if (i == 2) {
                        Glide.with(mContent).load(newsListBeen.get(position).getFiles().get(2).getFileUrl()).placeholder(R.mipmap.home_big_default).error(R.mipmap.home_big_default).into(viewHolder.mThree);
                    }
                }
            }

            viewHolder.mTitle.setText(newsListBeen.get(position).getTopic());
            viewHolder.mcome.setText("发布者：" + newsListBeen.get(position).getKeyword());
            String strDate = newsListBeen.get(position).getPublishTime();
            String pat1 = "yyyy-MM-dd HH:mm:ss";
            String pat2 = "yyyy-MM-dd";
            SimpleDateFormat sdf1 = new SimpleDateFormat(pat1); // 输入可知的模式，SimpleDateFormat会按照这个模式去解析字符串
            SimpleDateFormat sdf2 = new SimpleDateFormat(pat2);
            Date d = null;
            try {
                d = sdf1.parse(strDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same date handling as the text-only row.
            viewHolder.mtime.setText(d != null ? sdf2.format(d) : strDate);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContent.startActivity(new Intent(mContent, NewsDetailsActivity.class).putExtra("typeName", moduleName).putExtra("myid", "" + newsListBeen.get(position).getId()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row per list item; no header or footer rows are added.
        return newsListBeen.size();
    }

    //    定义布局一对应的viewholder
    class NoViewHolder extends RecyclerView.ViewHolder {
        private TextView mName;
        private TextView come;
        private TextView time;
        private TextView nums;

        public NoViewHolder(View view) {
            super(view);
            mName = (TextView) view.findViewById(R.id.info_text);
            come = (TextView) view.findViewById(R.id.tv_come);
            time = (TextView) view.findViewById(R.id.tv_time);
            nums = (TextView) view.findViewById(R.id.tv_nums);
        }
    }

    //    定义布局二对应的viewholder
    class OneViewHolder extends RecyclerView.ViewHolder {
        private TextView mName;
        private ImageView mIV;
        private TextView onecome;
        private TextView onetime;
        private TextView onenums;

        public OneViewHolder(View view) {
            super(view);
            mName = (TextView) view.findViewById(R.id.title_tv);
            mIV = (ImageView) view.findViewById(R.id.pics_iv);
            onecome = (TextView) view.findViewById(R.id.tv_come);
            onetime = (TextView) view.findViewById(R.id.tv_time);
            onenums = (TextView) view.findViewById(R.id.tv_nums);
        }
    }

    //    定义布局三对应的viewholder
    class MoreViewHolder extends RecyclerView.ViewHolder {
        private ImageView mOne, mTwo, mThree;
        private TextView mTitle, mcome, mtime;
        private LinearLayout pic_ll;

        public MoreViewHolder(View view) {
            super(view);
            mOne = (ImageView) view.findViewById(R.id.pic_one_iv);
            mTwo = (ImageView) view.findViewById(R.id.pic_two_iv);
            mThree = (ImageView) view.findViewById(R.id.pic_three_iv);

            mTitle = (TextView) view.findViewById(R.id.title_tv);
            mcome = (TextView) view.findViewById(R.id.tv_come);
            mtime = (TextView) view.findViewById(R.id.tv_time);
            pic_ll = (LinearLayout) view.findViewById(R.id.pic_ll);
        }
    }
}
