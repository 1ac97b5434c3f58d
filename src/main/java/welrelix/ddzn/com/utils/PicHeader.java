/*
 * Home-page header combining an auto-scrolling image banner, two notice marquees and a link to the
 * full notice list. The list constructor stores the banner and notice data, then runs init. init
 * inflates the layout, splits the notices into two halves for the marquees, wires clicks to detail
 * screens and attaches ImageAdapter to the banner. The attribute constructors reach init with the
 * initial empty lists, so they get one placeholder page and two hidden marquees.
 */
package welrelix.ddzn.com.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.Result.HomeBean;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.views.mainpager.home.messagedetails.MessageDetailsActivity;
import welrelix.ddzn.com.views.mainpager.home.moremessageactivty.MoreMessageActivtyActivity;
import welrelix.ddzn.com.views.mainpager.home.newsdetails.NewsDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class PicHeader extends RelativeLayout {
    private AutoScrollViewPager mBanner;
    private LinearLayout liContain;
    LinearLayout details;
    private ImageAdapter mImageAdapter;
    /**
     * Read by ImageAdapter each time it builds a page; the list constructor replaces it by
     * reference.
     */
    private List<HomeBean.ObjBean.LunboListBean> bannerLists = new ArrayList<>();
    MarqueeView marqueeView;
    MarqueeView marqueeView1;
    /**
     * Source list that init splits into list1 and list2, which back marqueeView and marqueeView1
     * in the same order.
     */
    private List<HomeBean.ObjBean.NoticeListBean> mListBeen = new ArrayList<>();
    private List<HomeBean.ObjBean.NoticeListBean> list1 = new ArrayList<>();
    private List<HomeBean.ObjBean.NoticeListBean> list2 = new ArrayList<>();
    /**
     * The context the banner adapter inflates and starts with; init sets it for every constructor.
     */
    private Context mContent;

    public PicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PicHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PicHeader(Context context, List<HomeBean.ObjBean.LunboListBean> been, List<HomeBean.ObjBean.NoticeListBean> mNoticeListBeen) {
        super(context);
        mContent = context;
        bannerLists = been;
        mListBeen = mNoticeListBeen;
        // Both lists must be assigned before init, which reads them straight away.
        init(context);
    }

    public void init(final Context context) {
        mContent = context;
        // One copy of the layout; the lookups below find its views.
        inflate(context, R.layout.info_banner_item, this);
        mBanner = findViewById(R.id.vp_car);
        liContain = findViewById(R.id.li_contain);
        marqueeView = findViewById(R.id.marqueeview);
        marqueeView1 = findViewById(R.id.marqueeview1);
        details = findViewById(R.id.re_details);
        TextView more = findViewById(R.id.more);
        // The first half takes size/2 notices and the second the rest: 5 notices give indices 0 to
        // 1 and 2 to 4.
        for (int i = 0; i < mListBeen.size() / 2; i++) {
            list1.add(mListBeen.get(i));
        }
        for (int j = mListBeen.size() / 2; j < mListBeen.size(); j++) {
            list2.add(mListBeen.get(j));
        }
        if (list2.size() == 0) {
            list2.addAll(list1);
        }
        List<String> stringList1 = new ArrayList<>();
        List<String> stringList2 = new ArrayList<>();
        for (HomeBean.ObjBean.NoticeListBean listBean : list1) {
            stringList1.add(listBean.getTopic());
        }
        for (HomeBean.ObjBean.NoticeListBean listBean : list2) {
            stringList2.add(listBean.getTopic());
        }
        marqueeView.startWithList(stringList1);
        marqueeView1.startWithList(stringList2);
        // With one notice only marqueeView1 shows it; with none, both marquees are hidden.
        if (stringList2.size() == 0) {
            marqueeView1.setVisibility(GONE);
        } else {
            marqueeView1.setVisibility(VISIBLE);
        }
        if (stringList1.size() == 0) {
            marqueeView.setVisibility(GONE);
        } else {
            marqueeView.setVisibility(VISIBLE);
        }
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, TextView textView) {
                // position indexes list1 because this marquee was started with list1's topics in
                // the same order. Starting from the application context needs
                // FLAG_ACTIVITY_NEW_TASK, because that context is not an Activity.
                MyApplication.mContext.startActivity(new Intent(MyApplication.mContext, MessageDetailsActivity.class).putExtra("myid", list1.get(position).getId() + "").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        marqueeView1.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Same lookup as above, against list2, which backs marqueeView1.
                MyApplication.mContext.startActivity(new Intent(MyApplication.mContext, MessageDetailsActivity.class).putExtra("myid", list2.get(position).getId() + "").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

            }
        });
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the header's own context, so no new-task flag is added here.
                getContext().startActivity(new Intent(getContext(), MoreMessageActivtyActivity.class));
            }
        });
        mImageAdapter = new ImageAdapter();
        if (mBanner != null) {
            mBanner.setAdapter(mImageAdapter);
        }
        liContain.setVisibility(VISIBLE);
        mBanner.setInterval(1000000);
        // The dot count is the banner item count, not the adapter's page count: 3 items give 3
        // dots though getCount reports Integer.MAX_VALUE.
        mBanner.initPointView(liContain, 10, bannerLists.size(), R.mipmap.red_round, R.mipmap.gray_round);
        // Started only after the adapter and dots are set up.
        mBanner.startAutoScroll();
    }

    /**
     * Banner pages. With two or more items it reports Integer.MAX_VALUE pages and maps each
     * position to an item with position % size, so swiping seems endless.
     */
    class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // One page for zero or one item, so a single image does not wrap. With 3 items, page 7
            // shows item 7 % 3 = 1.
            return bannerLists.size() == 0 || bannerLists.size() == 1 ? 1 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the page view itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Inflated with no parent; this method adds the view to the container itself, and
            // destroyItem removes it.
            View view = LayoutInflater.from(mContent).inflate(
                    R.layout.item_cars, null);
            ImageView imageView = view
                    .findViewById(R.id.iv_ok);
            TextView tvtitle = view.findViewById(R.id.tv_title);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // With no banner data, shows a launcher placeholder that a click does not open.
            if (bannerLists.size() == 0) {
                // The placeholder page uses the launcher image and an empty title.
                imageView.setImageResource(R.mipmap.ic_launcher);
                tvtitle.setText("");
            } else {
                // Each banner item needs at least one file, since the first file's URL is loaded.
                Glide.with(mContent).load(bannerLists.get(position % bannerLists.size()).getFiles().get(0).getFileUrl()).fitCenter().into(imageView);
                tvtitle.setText("  " + bannerLists.get(position % bannerLists.size()).getTopic());
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Guards the modulo below, which would divide by zero when there are no items.
                    if (bannerLists.size() != 0) {
                        mContent.startActivity(new Intent(mContent, NewsDetailsActivity.class).putExtra("myid", bannerLists.get(position % bannerLists.size()).getId() + ""));
                    }
                }
            });
            container.addView(view);

            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pairs with addView in instantiateItem, so only pages the pager keeps stay attached.
            container.removeView((View) object);
        }
    }
}
