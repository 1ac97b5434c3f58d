/*
 * Shows the logged-in user's profile header, read from MyApplication.mUserInfo, above a two-page
 * pager holding a self evaluation page and an organisation evaluation page. The two tab labels,
 * the pager and mSelected are kept in step: a tab click or a swipe updates mSelected, restyles the
 * tabs through setSelection and decides whether the edit icon shows. Clicking the edit icon opens
 * an activity chosen by mSelected. Views are bound in onCreateView and unbound in onDestroyView,
 * and getData sends a request through the presenter, whose callbacks here do nothing.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.MonthReport;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseFragment;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.dangyuanlist.DangyuanlistActivity;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.pingjiaxuanze.PingjiaxuanzeActivity;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.ziwopingjia.ZiwopingjiaFragment;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.zuzhipingjia.ZuzhipingjiaFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 月报
 */
public class MonthreportFragment extends MVPBaseFragment<BaseConstract.View, MonthreportPresenter> implements BaseConstract.View {
    @Bind(R.id.tv_zuzhi)
    TextView tv_zuzhi;
    @Bind(R.id.tv_ziwo)
    TextView tv_ziwo;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_zhiwu)
    TextView tv_zhiwei;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.iv_bianji)
    ImageView iv_bianji;
    @Bind(R.id.iv_icon)
    ImageView iv_icon;
    @Bind(R.id.tv_birth)
    TextView tv_birth;
    @Bind(R.id.tv_job)
    TextView tv_job;
    @Bind(R.id._tv_rudang)
    TextView tv_rudang;
    private List<MonthReport.ObjBean.ScoresBean> list = new ArrayList<>();
    private MFragmentPagerAdapter mPagerAdapter;
    private ArrayList<Fragment> fragmentList;
    /**
     * Index of the current page, 0 for self evaluation and 1 for organisation evaluation; the edit
     * icon's click handler reads it to pick the activity to open.
     */
    private int mSelected = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_month, container, false);
        // Binding here fills the @Bind fields before any other method touches them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onSuccess(String result, int flag) {

    }

    @Override
    public void onException(Exception e, int flag) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view fields once the view is destroyed.
        ButterKnife.unbind(this);
    }

    public void getData() {
        // Requires MyApplication.mUserInfo to be set; a null user info would throw here.
        String userId = MyApplication.mUserInfo.getId();
        String orgId = MyApplication.mUserInfo.getOrgId();
        Calendar c = Calendar.getInstance();//可以对每个时间域单独修改
        int mYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the month number from 1 to 12.
        int mMonth = c.get(Calendar.MONTH) + 1;
        Log.e("a", mMonth + "");
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // Year and month are joined without zero padding, so March gives the year digits followed
        // by "3" and November the year digits followed by "11".
        map.put("month", String.valueOf(mYear) + String.valueOf(mMonth));
        map.put("orgId", orgId);

        // The last argument is the request flag; this presenter's success and exception methods
        // pass a flag on to the view unchanged.
        mPresenter.getNetData("http://www.app.example:8038/ggfj/activityReport/showActivityReport.do", map, mProgressDialog, 0);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Styles tab 0 as selected before the pager exists, matching the pager's default first
        // page.
        setSelection(mSelected);
        fragmentList = new ArrayList<>();
        Fragment mFragmentziwopingjia = new ZiwopingjiaFragment();
        Fragment mFragmentzuzhipingjia = new ZuzhipingjiaFragment();
        fragmentList.add(mFragmentziwopingjia);
        fragmentList.add(mFragmentzuzhipingjia);
        // Page order must match mSelected: 0 is the self evaluation, 1 the organisation
        // evaluation. The pages are this fragment's children, so they follow its view.
        mPagerAdapter = new MFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        viewpager.setAdapter(mPagerAdapter);
        String id = MyApplication.mUserInfo.getId();
        // Header fields are filled only when the user has a non-empty id; otherwise they keep
        // their layout values.
        if (!TextUtils.isEmpty(id)) {
            tv_name.setText(MyApplication.mUserInfo.getName());
            int isIdentity=MyApplication.mUserInfo.getIsIdentity();
            // For isIdentity 1 the authority org names are joined with newlines and no trailing
            // newline, so names A and B show as the two lines A and B.
            if (isIdentity==1&&MyApplication.authorityList != null) {
                StringBuffer org = new StringBuffer();
                for (int i = 0; i < MyApplication.authorityList.size(); i++) {
                    if (i < MyApplication.authorityList.size() - 1) {
                        org.append(MyApplication.authorityList.get(i).getAuthorityOrgName()+"\n");
                    } else {
                        org.append(MyApplication.authorityList.get(i).getAuthorityOrgName());
                    }
                }
                tv_zhiwei.setText(org.toString());
            } else  if (isIdentity==0){
                tv_zhiwei.setText(MyApplication.mUserInfo.getOrgName());
            }
            // This sets tv_zhiwei again after the branches above: to the party membership with
            // each "、" turned into a line break, or to "未设置" when it is empty.
            String partyMembership=MyApplication.mUserInfo.getPartyMembership();
            if(!TextUtils.isEmpty(partyMembership)){
                tv_zhiwei.setText(partyMembership.replace("、","\n"));
            }else {
                tv_zhiwei.setText("未设置");
            }
            // Sex 0 falls back to the male placeholder if the head image fails to load; every
            // other value uses the female one.
            if (MyApplication.mUserInfo.getSex()==0) {
                Glide.with(this)
                        .load(MyApplication.mUserInfo.getHeadUrl())
                        .error(R.mipmap.man_gg)
                        .into(iv_icon);
            }else {
                Glide.with(this)
                        .load(MyApplication.mUserInfo.getHeadUrl())
                        .error(R.mipmap.woman_gg)
                        .into(iv_icon);
            }
            tv_birth.setText(MyApplication.mUserInfo.getBirth());
           tv_rudang.setText(MyApplication.mUserInfo.getJoinPartyTime());

        }
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        // Tab clicks update mSelected and the pager; when the page actually changes, the pager
        // listener below runs the same logic again.
        tv_ziwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelected = 0;
                setSelection(mSelected);
                viewpager.setCurrentItem(mSelected);
                // The self evaluation page always offers the edit icon.
                iv_bianji.setVisibility(View.VISIBLE);
                iv_bianji.setImageResource(R.mipmap.bianji);
            }
        });
        tv_zuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelected = 1;
                setSelection(mSelected);
                viewpager.setCurrentItem(mSelected);
                // On the organisation page only a secretary (getIsSecretary() == 1) sees the edit
                // icon; otherwise GONE removes it from the layout.
                if (MyApplication.mUserInfo.getIsSecretary()==1) {
                    iv_bianji.setVisibility(View.VISIBLE);
                    iv_bianji.setImageResource(R.mipmap.bianji);
                } else {
                    iv_bianji.setVisibility(View.GONE);
                }


            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes keep mSelected in step with the visible page, so the edit icon opens the
                // activity for that page.
                mSelected = position;
                setSelection(mSelected);
                if (position == 0) {
                    iv_bianji.setVisibility(View.VISIBLE);
                    iv_bianji.setImageResource(R.mipmap.bianji);
                } else {
                    if (MyApplication.mUserInfo.getIsSecretary()==1) {
                        iv_bianji.setVisibility(View.VISIBLE);
                        iv_bianji.setImageResource(R.mipmap.bianji);
                    } else {
                        iv_bianji.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        iv_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Page 0 opens PingjiaxuanzeActivity with type "2"; any other page opens
                // DangyuanlistActivity with type "1".
                if (mSelected == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("type", "2");
                    intent.setClass(getContext(), PingjiaxuanzeActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("type", "1");
                    intent.setClass(getContext(), DangyuanlistActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Serves the prebuilt fragments from the list it was given; the page count is that list's
     * size.
     */
    public class MFragmentPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> list;

        public MFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for an item only when it has no fragment for that position
            // yet; this hands back the instance already in the list.
            return list.get(position);
        }
    }

    /**
     * The chosen tab gets the selected state and white text while the other loses it and turns
     * blue; positions other than 0 and 1 change nothing.
     */
    private void setSelection(int position) {
        switch (position) {
            case 0:
                tv_ziwo.setSelected(true);
                tv_ziwo.setTextColor(Color.WHITE);
                tv_zuzhi.setSelected(false);
                tv_zuzhi.setTextColor(Color.parseColor("#30a5db"));
                break;
            case 1:
                tv_zuzhi.setSelected(true);
                tv_zuzhi.setTextColor(Color.WHITE);
                tv_ziwo.setSelected(false);
                tv_ziwo.setTextColor(Color.parseColor("#30a5db"));
                break;
        }
    }
}
