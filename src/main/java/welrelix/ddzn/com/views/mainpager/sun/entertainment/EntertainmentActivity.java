/*
 * Builds a themed screen that pairs a monthly birthday list with a block of activity news cards.
 * findViews fixes the current year and two-digit month, then fires two presenter requests whose
 * answers come back through onSuccess under flag 1 (news cards) and flag 2 (birthday list). The
 * birthday list fills a horizontal RecyclerView whose click handler records one selected person in
 * foruseid and forusename. Four buttons forward that person and the month string to other screens,
 * but only for a logged-in user who has made a selection. A month picker reloads the birthday
 * list, and onResume re-applies the colour and drawable theme each time the screen returns.
 */
package welrelix.ddzn.com.views.mainpager.sun.entertainment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.GalleryAdapter;
import welrelix.ddzn.com.bean.BirthPerson;
import welrelix.ddzn.com.bean.EnterBean;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.SharePrefUtil;
import welrelix.ddzn.com.views.login.LoginActivity;
import welrelix.ddzn.com.views.mainpager.home.newsdetails.NewsDetailsActivity;
import welrelix.ddzn.com.views.mainpager.sun.entertainment.blessing.BlessingActivity;
import welrelix.ddzn.com.views.mainpager.sun.entertainment.experience.ExperienceActivity;
import welrelix.ddzn.com.views.mainpager.sun.entertainment.message.MessageActivity;
import welrelix.ddzn.com.views.mainpager.sun.entertainment.review.ReviewActivity;
import welrelix.ddzn.com.views.mainpager.sun.two.TwoActivity;
import welrelix.ddzn.com.widget.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class EntertainmentActivity extends MVPBaseActivity<BaseConstract.View, EntertainmentPresenter> implements BaseConstract.View {
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv_data)
    TextView tvData;
    @Bind(R.id.recy_entainment)
    RecyclerView recyEntainment;
    @Bind(R.id.tv_jiyu)
    TextView tvJiyu;
    @Bind(R.id.tv_chongwen)
    TextView tvChongwen;
    @Bind(R.id.tv_zhufu)
    TextView tvZhufu;
    @Bind(R.id.tv_tihui)
    TextView tvTihui;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_more)
    TextView tvMore;
    @Bind(R.id.tv_come)
    TextView tvCome;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_nums)
    TextView tvNums;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.pics_iv)
    ImageView picsIv;
    @Bind(R.id.lin1)
    LinearLayout lin1;
    @Bind(R.id.tv_come1)
    TextView tvCome1;
    @Bind(R.id.tv_time1)
    TextView tvTime1;
    @Bind(R.id.tv_nums1)
    TextView tvNums1;
    @Bind(R.id.title_tv1)
    TextView titleTv1;
    @Bind(R.id.pics_iv1)
    ImageView picsIv1;
    @Bind(R.id.lin2)
    LinearLayout lin2;
    @Bind(R.id.tv_come2)
    TextView tvCome2;
    @Bind(R.id.tv_time2)
    TextView tvTime2;
    @Bind(R.id.tv_nums2)
    TextView tvNums2;
    @Bind(R.id.title_tv2)
    TextView titleTv2;
    @Bind(R.id.pics_iv2)
    ImageView picsIv2;
    @Bind(R.id.lin3)
    LinearLayout lin3;
    @Bind(R.id.tv_come3)
    TextView tvCome3;
    @Bind(R.id.tv_time3)
    TextView tvTime3;
    @Bind(R.id.tv_nums3)
    TextView tvNums3;
    @Bind(R.id.title_tv3)
    TextView titleTv3;
    @Bind(R.id.pics_iv3)
    ImageView picsIv3;
    @Bind(R.id.lin4)
    LinearLayout lin4;
    /**
     * Year and month joined as "yyyy-MM". It is set in findViews and by the month picker, and sent
     * as the "data" extra by the four member buttons.
     */
    private String times;
    /**
     * Two-digit month sent as the birthdayTime request parameter. Both findViews and the date
     * picker callback write it before calling getmessage.
     */
    private String mymonth;
    /**
     * Stays null until the first flag-2 response creates it through setAdapter; later responses
     * only notify it.
     */
    private GalleryAdapter galleryAdapter;
    @Bind(R.id.tv_danfsize)
    TextView mTvDanfsize;
    @Bind(R.id.content)
    RelativeLayout mTop;
    /**
     * Id of the person picked in the gallery, kept as a string. While it is empty, the four member
     * buttons show a toast instead of opening a screen.
     */
    private String foruseid;
    /**
     * Name of the same picked person, sent as the "name" extra alongside foruseid.
     */
    private String forusename;
    /**
     * Single list instance handed to GalleryAdapter. Each flag-2 response refills it with clear
     * and addAll and then notifies the adapter, so the field is never reassigned.
     */
    private List<BirthPerson.ObjBean> myCatagoryList = new ArrayList<>();
    /**
     * Created in initViews and shown from the tv_data click. Its callback is the only place that
     * changes the month after startup.
     */
    private CustomDatePicker mCustomDatePicker;
    private ImageView back;
    private int offset = 1;


    /**
     * Sets the layout, binds views and starts both requests. setContentView must run before
     * findViewById and ButterKnife.bind, or neither finds any view. Calendar.MONTH is zero-based,
     * so a value of 4 becomes "5" after the +1 and is padded to "05"; times then reads the year, a
     * dash and "05". getinfo and getmessage answer through onSuccess with flags 1 and 2.
     */
    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.fragment_entainment);
        back = (ImageView) findViewById(R.id.back);
        ButterKnife.bind(this);
        Calendar c = Calendar.getInstance();
        mymonth = (c.get(Calendar.MONTH) + 1) + "";
        if (Integer.valueOf(mymonth) < 10) {
            mymonth = "0" + mymonth;
        }
        times = c.get(Calendar.YEAR) + "-" + mymonth;
        tvData.setText(times);
        getinfo();
        getmessage();
    }


    /**
     * Clears the view fields that bind filled in, by way of the binder's unbind.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * The back arrow simply closes this screen.
     */
    @Override
    protected void addListeners() {
        super.addListeners();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs on every resume, so a colour or theme chosen on another screen shows here when the user
     * comes back. mCurrent_color comes from the base class and goes through Color.parseColor,
     * which throws IllegalArgumentException for text it cannot parse. The stored theme defaults to
     * 1. Only the values 0, 1 and 2 change the button backgrounds; any other value leaves them as
     * they were.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
        tv1.setBackgroundColor(Color.parseColor(mCurrent_color));
        tvData.setTextColor(Color.parseColor(mCurrent_color));
        tvJiyu.setTextColor(Color.parseColor(mCurrent_color));
        tvChongwen.setTextColor(Color.parseColor(mCurrent_color));
        tvZhufu.setTextColor(Color.parseColor(mCurrent_color));
        tvTihui.setTextColor(Color.parseColor(mCurrent_color));
        tvName.setBackgroundColor(Color.parseColor(mCurrent_color));
        int theme = SharePrefUtil.getInt(mvpBaseActivity, "current_theme", 1);
        switch (theme) {
            case 0:
                tvData.setBackgroundResource(R.drawable.data_selector_01);
                tvJiyu.setBackgroundResource(R.drawable.data_selector_01);
                tvChongwen.setBackgroundResource(R.drawable.data_selector_01);
                tvZhufu.setBackgroundResource(R.drawable.data_selector_01);
                tvTihui.setBackgroundResource(R.drawable.data_selector_01);
                break;
            case 1:
                tvData.setBackgroundResource(R.drawable.data_selector);
                tvJiyu.setBackgroundResource(R.drawable.data_selector);
                tvChongwen.setBackgroundResource(R.drawable.data_selector);
                tvZhufu.setBackgroundResource(R.drawable.data_selector);
                tvTihui.setBackgroundResource(R.drawable.data_selector);
                break;
            case 2:
                tvData.setBackgroundResource(R.drawable.data_selector_02);
                tvJiyu.setBackgroundResource(R.drawable.data_selector_02);
                tvChongwen.setBackgroundResource(R.drawable.data_selector_02);
                tvZhufu.setBackgroundResource(R.drawable.data_selector_02);
                tvTihui.setBackgroundResource(R.drawable.data_selector_02);
                break;
        }
    }

    /**
     * Builds the month picker once, so the tv_data click can show it.
     */
    @Override
    protected void initViews() {
        super.initViews();
        initDatePicker();
    }

    /**
     * Attaches a horizontal gallery over myCatagoryList. The adapter receives the colour and theme
     * as they are read at this moment.
     */
    private void setAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyEntainment.setLayoutManager(linearLayoutManager);
        galleryAdapter = new GalleryAdapter(mvpBaseActivity, myCatagoryList, mCurrent_color, SharePrefUtil.getInt(
                mvpBaseActivity, "current_theme", 1
        ));
        // Keeps exactly one item selected. Every flag is cleared and the tapped one is set, its id
        // and name are stored for the member buttons, and a full refresh redraws the highlight.
        // Tapping item 2 after item 0 leaves only item 2 flagged.
        galleryAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < myCatagoryList.size(); i++) {
                    myCatagoryList.get(i).setSelect(false);
                }
                myCatagoryList.get(position).setSelect(true);
                foruseid = myCatagoryList.get(position).getId() + "";
                forusename = myCatagoryList.get(position).getName() + "";
                galleryAdapter.notifyDataSetChanged();
            }
        });
        recyEntainment.setAdapter(galleryAdapter);

    }

    /**
     * The picker runs from its fixed start literal up to the present minute. Because the day
     * column is hidden, the user effectively picks a year and a month.
     */
    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        mCustomDatePicker = new CustomDatePicker(mvpBaseActivity, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tvData.setText(time);
                // Replaces the full text set just above with the year and month only. A pick
                // shaped like "YYYY-07-01 00:00" splits on '-' into "YYYY", "07" and the rest, so
                // the label shows "YYYY-07" and mymonth becomes "07" before getmessage reloads the
                // list.
                tvData.setText(time.split("-")[0] + "-" + time.split("-")[1]);
                mymonth = time.split("-")[1];
                times = time.split("-")[0] + "-" + mymonth;
                getmessage();
            }
        }, "2010-01-01 00:00", now);
        mCustomDatePicker.showDay(false); // 不显示日
        mCustomDatePicker.setIsLoop(true); // 允许循环滚动
    }


    /**
     * Routes every bound click by view id. The four member buttons share one rule. With an empty
     * user id, the login screen opens. Otherwise a picked person is needed: the target screen
     * receives "data" (times), "id" and "name", and with no pick a long toast asks for a
     * selection.
     */
    @OnClick({R.id.tv_data, R.id.tv_jiyu, R.id.tv_chongwen, R.id.tv_zhufu, R.id.tv_tihui, R.id.tv_more, R.id
            .lin1, R.id.lin2, R.id.lin3, R.id.lin4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_data:
                // The picker opens positioned on the current time, formatted down to seconds.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date();
                String s = format.format(date);
                mCustomDatePicker.show(s);

                break;
            case R.id.tv_jiyu:
                if (TextUtils.isEmpty(MyApplication.mUserInfo.getId()))
                    startActivity(new Intent(MyApplication.mContext, LoginActivity.class));
                else
                {
                    if (!TextUtils.isEmpty(foruseid))
                    {
                        startActivity(new Intent(getApplicationContext(), MessageActivity.class)
                                .putExtra("data", times)
                                .putExtra("id", foruseid)
                                .putExtra("name", forusename)
                        );
                    }
                    else
                    {
                        Toast.makeText(getContext(),"请选择党员",Toast.LENGTH_LONG).show();
                    }
                }

                break;
            case R.id.tv_chongwen:

                if (TextUtils.isEmpty(MyApplication.mUserInfo.getId()))
                    startActivity(new Intent(MyApplication.mContext, LoginActivity.class));
                else
                {

                    if (!TextUtils.isEmpty(foruseid))
                    {
                        startActivity(new Intent(getApplicationContext(), ReviewActivity.class)
                                .putExtra("data", times)
                                .putExtra("id", foruseid)
                                .putExtra("name", forusename)
                        );
                    }
                    else
                    {
                        Toast.makeText(getContext(),"请选择党员",Toast.LENGTH_LONG).show();
                    }
                }

                break;
            case R.id.tv_zhufu:
                if (TextUtils.isEmpty(MyApplication.mUserInfo.getId()))
                    startActivity(new Intent(MyApplication.mContext, LoginActivity.class));
                else
                {
                    if (!TextUtils.isEmpty(foruseid))
                    {
                        startActivity(new Intent(getApplicationContext(), BlessingActivity.class)
                                .putExtra("data", times)
                                .putExtra("id", foruseid)
                                .putExtra("name", forusename)
                        );
                    }
                    else
                    {
                        Toast.makeText(getContext(),"请选择党员",Toast.LENGTH_LONG).show();
                    }}

                break;
            case R.id.tv_tihui:
                if (TextUtils.isEmpty(MyApplication.mUserInfo.getId()))
                    startActivity(new Intent(MyApplication.mContext, LoginActivity.class));
                else
                {
                    if (!TextUtils.isEmpty(foruseid))
                    {
                        startActivity(new Intent(getApplicationContext(), ExperienceActivity.class)
                                .putExtra("data", times)
                                .putExtra("id", foruseid)
                                .putExtra("name", forusename)
                        );
                    }
                    else
                    {
                        Toast.makeText(getContext(),"请选择党员",Toast.LENGTH_LONG).show();
                    }}

                break;
            case R.id.tv_more:
                // Opens the list screen with a fixed type string as its "type" extra.
                startActivity(new Intent(getContext(), TwoActivity.class)
                        .putExtra("type", "固定活动")
                );
                break;
            case R.id.lin1:
                // The card ids come from the flag-1 response and stay null until it has been
                // handled, so a tap before then sends a null "myid".
                startActivity(new Intent(mvpBaseActivity, NewsDetailsActivity.class)
                        .putExtra("myid", id)
                );
                break;
            case R.id.lin2:
                startActivity(new Intent(mvpBaseActivity, NewsDetailsActivity.class)
                        .putExtra("myid", id1)
                );
                break;
            case R.id.lin3:
                startActivity(new Intent(mvpBaseActivity, NewsDetailsActivity.class)
                        .putExtra("myid", id2)
                );
                break;
            case R.id.lin4:
                startActivity(new Intent(mvpBaseActivity, NewsDetailsActivity.class)
                        .putExtra("myid", id3)
                );
                break;
        }
    }

    /**
     * Requests the news cards with an empty parameter map and no progress dialog; the reply comes
     * back under flag 1.
     */
    private void getinfo() {
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getNetData("http://www.server.example:8038/ggfj/news/getActHomePage.do", map, null, 1);
    }

    /**
     * Requests the birthday list for mymonth and passes mProgressDialog to the presenter; the
     * reply comes back under flag 2.
     */
    private void getmessage() {
        HashMap<String, String> map = new HashMap<>();
        map.put("birthdayTime", mymonth);
        mPresenter.getNetData("http://www.server.example:8038/ggfj/birthday/queryBirthdayMan.do", map, mProgressDialog, 2);
    }

    /**
     * Ids of the news cards, filled by the flag-1 branch of onSuccess and read by the lin clicks.
     */
    private String id, id1, id2, id3;


    /**
     * Dispatches on the flag given to getNetData. Flag 1 fills the news cards and flag 2 refills
     * the birthday gallery.
     */
    @Override
    public void onSuccess(String result, int flag) {
        Gson gson = new Gson();
        switch (flag)
        {
            case 1:
                Log.e("aaa", result);
                EnterBean enterBean = gson.fromJson(result, EnterBean.class);
                // the first three entries are shown
                if (enterBean.getObj().getGudingList().size() >= 3)
                {
                    // With fewer than three entries, none of the cards change. With three or more,
                    // entries 0 to 2 supply the id, topic, click count, image and publish date for
                    // their card.
                    id = enterBean.getObj().getGudingList().get(0).getId() + "";
                    id1 = enterBean.getObj().getGudingList().get(1).getId() + "";
                    id2 = enterBean.getObj().getGudingList().get(2).getId() + "";
                    titleTv.setText(enterBean.getObj().getGudingList().get(0).getTopic());
                    titleTv1.setText(enterBean.getObj().getGudingList().get(1).getTopic());
                    titleTv2.setText(enterBean.getObj().getGudingList().get(2).getTopic());
                    tvCome.setText("管理处");
                    tvCome1.setText("管理处");
                    tvCome2.setText("管理处");
                    tvCome3.setText("管理处");
                    // Click count followed by a fixed suffix, so 12 clicks read "12人阅读".
                    tvNums.setText(enterBean.getObj().getGudingList().get(0).getClicks() + "人阅读");
                    tvNums1.setText(enterBean.getObj().getGudingList().get(1).getClicks() + "人阅读");
                    tvNums2.setText(enterBean.getObj().getGudingList().get(2).getClicks() + "人阅读");

                    // Each entry's first file URL is loaded center-cropped, with the default
                    // picture shown while loading or on failure. get(0) requires every shown entry
                    // to carry at least one file.
                    Glide.with(mvpBaseActivity).load(enterBean.getObj().getGudingList().get(0).getFiles().get(0).getFileUrl())
                            .centerCrop()
                            .placeholder(R.mipmap.home_big_default)
                            .error(R.mipmap.home_big_default).into(picsIv);
                    Glide.with(mvpBaseActivity).load(enterBean.getObj().getGudingList().get(1).getFiles().get(0).getFileUrl())
                            .centerCrop()
                            .placeholder(R.mipmap.home_big_default)
                            .error(R.mipmap.home_big_default).into(picsIv1);
                    Glide.with(mvpBaseActivity).load(enterBean.getObj().getGudingList().get(2).getFiles().get(0).getFileUrl())
                            .centerCrop()
                            .placeholder(R.mipmap.home_big_default)
                            .error(R.mipmap.home_big_default).into(picsIv2);
                    // getDate trims each publish time down to its date part.
                    tvTime.setText(getDate(enterBean.getObj().getGudingList().get(0).getPublishTime()));
                    tvTime1.setText(getDate(enterBean.getObj().getGudingList().get(1).getPublishTime()));
                    tvTime2.setText(getDate(enterBean.getObj().getGudingList().get(2).getPublishTime()));
                }
                break;
            case 2:
                // The list is cleared first in both branches, so a reply with a null obj also
                // empties the gallery and sets the count to zero. Otherwise the label uses the
                // list size, so five people read "本月共有5位党员".
                BirthPerson birthInfo = gson.fromJson(result, BirthPerson.class);
                myCatagoryList.clear();
                if (birthInfo.getObj() != null)
                {
                    myCatagoryList.clear();
                    myCatagoryList.addAll(birthInfo.getObj());
                            mTvDanfsize.setText("本月共有" + myCatagoryList.size() + "位党员");
                }
                else
                {
                    mTvDanfsize.setText("本月共有0位党员");
                }
                // The first reply builds the adapter; later ones, such as after a month pick, only
                // refresh it.
                if (galleryAdapter == null)
                {
                    setAdapter();
                }
                else
                    galleryAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onException(Exception e, int flag) {

    }

    /**
     * Keeps only the date of a server timestamp by parsing with the full pattern and formatting
     * with the short one, so "YYYY-MM-DD hh:mm:ss" becomes "YYYY-MM-DD". Both formats use the
     * default locale. A time in another shape is shown as given, a missing one as empty text.
     */
    private String getDate(String gdate) {
        String pat1 = "yyyy-MM-dd HH:mm:ss";
        String pat2 = "yyyy-MM-dd";
        SimpleDateFormat sdf1 = new SimpleDateFormat(pat1);
        SimpleDateFormat sdf2 = new SimpleDateFormat(pat2);
        Date d = null;
        try {
            d = sdf1.parse(gdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d == null ? (gdate == null ? "" : gdate) : sdf2.format(d);// 也可以是任意的格式 ，如：yyyy年MM月dd日 HH时mm分ss秒 SSS毫秒
    }
}
