/*
 * Shows one user's monthly results: a horizontal strip of twelve month labels, two horizontal rows
 * of square count tiles, a one-column list of titled text entries, and a header with the user's
 * name, a text block built from profile data and an avatar. onCreate fills the month labels, marks
 * the current month and asks the presenter for that month's data. Tapping a month marks it and
 * repeats the request for that month. The presenter passes the JSON reply back to onSuccess with
 * flag 0, which parses it, deals the count items alternately into the two tile rows, fills the
 * bottom list and refreshes the adapters. onSuccess relies on the adapters that initViews creates.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.fourqualified;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.BaseHolderAdapter;
import welrelix.ddzn.com.adapter.BaseViewHolder;
import welrelix.ddzn.com.bean.FourHeGe;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseFragment;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.widget.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own view for FourqualifiedPresenter, so the presenter's callbacks land in onSuccess
 * and onException here.
 */
public class FourqualifiedFragment extends MVPBaseFragment<BaseConstract.View,FourqualifiedPresenter> implements BaseConstract.View{

    @Bind(R.id.rv_yuefen)
    RecyclerView recyclerView;

    @Bind(R.id.rv_contentone)
    RecyclerView rv_contentone;

    @Bind(R.id.rv_contenttwo)
    RecyclerView rv_contenttwo;

    @Bind(R.id.rv_bottom)
    RecyclerView rv_bottom;

    @Bind(R.id.iv_icon)
    CircleImageView iv_icon;

    @Bind(R.id.tv_name)
    TextView tv_name;

    @Bind(R.id.tv_zhiwei)
    TextView tv_zhiwei;
    @Bind(R.id.tv_jifen)
    TextView tv_jifen;
    /**
     * Zero-based index into list_month of the highlighted month; the month sent to the server is
     * this index plus one.
     */
    int currentItem=0;
    private BaseHolderAdapter<String> adapter;
    private BaseHolderAdapter<FourHeGe.ObjBean.CountBean> adapter_contentone;
    private BaseHolderAdapter<FourHeGe.ObjBean.CountBean> adapter_contenttwo;
    private BaseHolderAdapter<FourHeGe.ObjBean.ContentBean> adapter_bottom;
    private List<String> list_month = new ArrayList<>();

    private List<FourHeGe.ObjBean.CountBean> list_contentone=new ArrayList<>();
    private List<FourHeGe.ObjBean.CountBean> list_contenttwo=new ArrayList<>();
    /**
     * Holds every count item of the last reply; onSuccess splits it between list_contentone and
     * list_contenttwo.
     */
    private List<FourHeGe.ObjBean.CountBean> list_total=new ArrayList<>();
    private List<FourHeGe.ObjBean.ContentBean> list_total_bottom=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the framework attaches a fragment's view itself;
        // binding right after fills the @Bind fields from this view.
        View view=inflater.inflate(R.layout.fragment_four,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; when Calendar.MONTH is 4,
        // mMonth is 5 and currentItem is 4, the fifth label.
        int mMonth = Calendar.getInstance().get(Calendar.MONTH) +1;
        currentItem=mMonth-1;
        getData(mMonth);
    }

    /**
     * Requests one month's data, with month expected in 1 to 12, and tags the request with flag 0,
     * which onSuccess matches. The year always comes from today's date, not from the chosen month.
     */
    public void  getData(int month){
        String id = MyApplication.mUserInfo.getId();
       Calendar c=Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int i = c.get(Calendar.MONTH) + 1;
        // Keeps the third and fourth digits of the four-digit year, so the key holds a two-digit
        // year.
        String year=String.valueOf(mYear).substring(2,4);
        String finalMonth="";
        // Pads single-digit months with a leading zero, so month 3 becomes 03 and the key reads
        // yy-03, while 11 stays 11.
        if (String.valueOf(month).length()==1){
            finalMonth="0"+String.valueOf(month);
        }else {
            finalMonth=String.valueOf(month);
        }
        HashMap<String,String> map=new HashMap<>();
        map.put("userId",id);
        map.put("month",year+"-"+finalMonth);
        mPresenter.getNetData("http://www.app-server.example:8038/ggfj/gradeByMonth/queryUserGrade.do", map, mProgressDialog, 0);
    }


    /**
     * Appends the twelve month labels, with index 0 as the first month; the list is not cleared
     * first, so each call adds twelve more.
     */
    private void initData() {
        list_month.add("一月");
        list_month.add("二月");
        list_month.add("三月");
        list_month.add("四月");
        list_month.add("五月");
        list_month.add("六月");
        list_month.add("七月");
        list_month.add("八月");
        list_month.add("九月");
        list_month.add("十月");
        list_month.add("十一月");
        list_month.add("十二月");
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        String id = MyApplication.mUserInfo.getId();
        // The header is only filled when the stored user has a non-empty id; otherwise the name,
        // text block and avatar keep their layout defaults.
        if (!TextUtils.isEmpty(id)) {
            tv_name.setText(MyApplication.mUserInfo.getName());
            int isIdentity = MyApplication.mUserInfo.getIsIdentity();
            // With identity 1 and an authority list present, the org names are joined one per
            // line, with no newline after the last one.
            if (isIdentity == 1 && MyApplication.authorityList != null) {
                StringBuffer org = new StringBuffer();
                for (int i = 0; i < MyApplication.authorityList.size(); i++) {
                    if (i < (MyApplication.authorityList.size() - 1)) {
                        org.append(MyApplication.authorityList.get(i).getAuthorityOrgName() + "\n");
                    } else {
                        org.append(MyApplication.authorityList.get(i).getAuthorityOrgName());
                    }
                }
                tv_zhiwei.setText(org.toString());
            } else if (isIdentity == 0) {
                tv_zhiwei.setText(MyApplication.mUserInfo.getOrgName());
            }

            // This step runs after either branch above and sets tv_zhiwei again, so the text shown
            // is the membership text with each 、 turned into a line break, or the fallback text
            // when it is empty.
            String partyMembership = MyApplication.mUserInfo.getPartyMembership();
            if (!TextUtils.isEmpty(partyMembership)) {
                tv_zhiwei.setText(partyMembership.replace("、", "\n"));
            } else {
                tv_zhiwei.setText("未设置");
            }

            // Sex 0 picks one fallback image and any other value picks the other; Glide shows the
            // fallback only when loading the head URL fails.
            if (MyApplication.mUserInfo.getSex() == 0) {
                Glide.with(this).load(MyApplication.mUserInfo.getHeadUrl()).error(R.mipmap.man_gg).dontAnimate().into(iv_icon);
            } else {
                Glide.with(this).load(MyApplication.mUserInfo.getHeadUrl()).error(R.mipmap.woman_gg).dontAnimate().into(iv_icon);
            }
        }

        // The month strip scrolls sideways and gives each label one fixed cell.
        LinearLayoutManager ms = new LinearLayoutManager(getContext());
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(ms);
        adapter = new BaseHolderAdapter<String>(getContext(), list_month, R.layout.item_yuefen) {
            @Override
            protected void convert(Context mContext, BaseViewHolder holder, String s, int position) {
                TextView tv_month= (TextView) holder.getView(R.id.tv_month);
                tv_month.setText(s);

                tv_month.setTextColor(getResources().getColor(R.color.yuefen));
                // Only the label at currentItem is drawn white and all others use the yuefen
                // colour, so the highlight follows currentItem after each refresh.
                if (position==currentItem){
                    tv_month.setTextColor(getResources().getColor(R.color.white));
                }else {
                    tv_month.setTextColor(getResources().getColor(R.color.yuefen));
                }

                /*********************************重点用控制器控制宽高******************************************************************/
                LinearLayout ll_month= (LinearLayout) holder.getView(R.id.ll_month);
                // Each cell is an eighth of the screen width and two thirds of that tall, so a
                // 1080-pixel screen gives 135 by 90 pixels, and about eight months are visible at
                // once.
                int weith = MVPBaseFragment.getScreenWidthPixels(getActivity()) / 8;
                int height = weith*2/3;
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(weith, height);
                ll_month.setLayoutParams(mParams);
            }
        };
        adapter.setOnItemClickListener(new BaseHolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stores the tapped index before refreshing so convert redraws the highlight, then
                // requests position + 1 because the positions start at 0.
                currentItem=position;
                adapter.notifyDataSetChanged();
                getData(position+1);
            }
        });
        recyclerView.setAdapter(adapter);

        LinearLayoutManager ms1 = new LinearLayoutManager(getContext());
        ms1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_contentone.setLayoutManager(ms1);

        LinearLayoutManager ms2 = new LinearLayoutManager(getContext());
        ms2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_contenttwo.setLayoutManager(ms2);
        // Each tile shows the item's field name over a badge; the first row holds the items at
        // even positions of the reply.
        adapter_contentone = new BaseHolderAdapter<FourHeGe.ObjBean.CountBean>(getContext(), list_contentone, R.layout.item_hegeshuzi) {
            @Override
            protected void convert(Context mContext, BaseViewHolder holder, FourHeGe.ObjBean.CountBean s, int position) {
                TextView tv_contentone= (TextView) holder.getView(R.id.tv_contentone);
                tv_contentone.setText(s.getField());

                RelativeLayout rl_biaozhuone= (RelativeLayout) holder.getView(R.id.rl_biaozhuone);
                // Holders are reused while scrolling, so the badge container is emptied before a
                // new badge is added; without this, badges from earlier items would pile up.
                rl_biaozhuone.removeAllViews();
                // Fields whose name contains this marker show 0 when the count is 0 and a tick
                // image for any other count; all other fields show the count as text.
                if (s.getField().contains("党费")){
                    if (s.getCount()==0){
                        TextView textView=new TextView(getActivity());
                        textView.setTextColor(getResources().getColor(R.color.white));
                        textView.setText("0");
                        rl_biaozhuone.addView(textView);
                    }else {
                        ImageView imageView=new ImageView(getActivity());
                        imageView.setImageResource(R.mipmap.whitegou);
                        rl_biaozhuone.addView(imageView);
                    }
                }else {
                    TextView textView=new TextView(getActivity());
                    textView.setTextColor(getResources().getColor(R.color.white));
                    textView.setText(String.valueOf(s.getCount()));
                    rl_biaozhuone.addView(textView);
                }


                /********************设置正方形**********************************************/
                RelativeLayout rl_content= (RelativeLayout) holder.getView(R.id.rl_content);
                // Tiles are square with a quarter of the screen width per side, so a 1080-pixel
                // screen gives 270-pixel tiles and four fit across.
                int weith = MVPBaseFragment.getScreenWidthPixels(getActivity()) / 4;
                int height = weith;
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(weith, height);
                rl_content.setLayoutParams(mParams);
            }
        };
        rv_contentone.setAdapter(adapter_contentone);

        // Draws tiles the same way as the first row, but from list_contenttwo, which holds the
        // items at odd positions.
        adapter_contenttwo = new BaseHolderAdapter<FourHeGe.ObjBean.CountBean>(getContext(), list_contenttwo, R.layout.item_hegeshuzi) {
            @Override
            protected void convert(Context mContext, BaseViewHolder holder, FourHeGe.ObjBean.CountBean s, int position) {
                TextView tv_contentone= (TextView) holder.getView(R.id.tv_contentone);
                tv_contentone.setText(s.getField());

                /*********************用来标注个数的地方******************************************/
                RelativeLayout rl_biaozhuone= (RelativeLayout) holder.getView(R.id.rl_biaozhuone);
                rl_biaozhuone.removeAllViews();
                if (s.getField().contains("党费")){
                    if (s.getCount()==0){
                        TextView textView=new TextView(getActivity());
                        textView.setTextColor(getResources().getColor(R.color.white));
                        textView.setText("0");
                        rl_biaozhuone.addView(textView);
                    }else {
                        ImageView imageView=new ImageView(getActivity());
                        imageView.setImageResource(R.mipmap.whitegou);
                        rl_biaozhuone.addView(imageView);
                    }
                }else {
                    TextView textView=new TextView(getActivity());
                    textView.setTextColor(getResources().getColor(R.color.white));
                    textView.setText(String.valueOf(s.getCount()));
                    rl_biaozhuone.addView(textView);
                }

                /********************设置正方形**********************************************/
                RelativeLayout rl_content= (RelativeLayout) holder.getView(R.id.rl_content);
                int weith = MVPBaseFragment.getScreenWidthPixels(getActivity()) / 4;
                int height = weith;
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(weith, height);
                rl_content.setLayoutParams(mParams);
            }
        };
        rv_contenttwo.setAdapter(adapter_contenttwo);

        // A grid of one span lays the entries out as a single vertical column.
        rv_bottom.setLayoutManager(new GridLayoutManager(getContext(),1));
        adapter_bottom = new BaseHolderAdapter<FourHeGe.ObjBean.ContentBean>(getContext(), list_total_bottom, R.layout.item_jiangcheng) {
            @Override
            protected void convert(Context mContext, BaseViewHolder holder, FourHeGe.ObjBean.ContentBean s, int position) {
                TextView tv_title= (TextView) holder.getView(R.id.tv_title);
                TextView tv_content= (TextView) holder.getView(R.id.tv_content);
                tv_title.setText(s.getField());
                tv_content.setText(s.getContent());
            }
        };
        rv_bottom.setAdapter(adapter_bottom);
    }

    @Override
    public void onSuccess(String result, int flag) {
           switch (flag){
               // Flag 0 is the tag getData puts on its request; other flags are ignored.
               case 0:
                   FourHeGe fourHeGe = GsonUtil.parseJsonToBean(result, FourHeGe.class);
                   // The lists are cleared and refilled in place instead of being replaced, since
                   // the adapters were built with these list objects.
                   list_total.clear();
                   list_total_bottom.clear();
                   list_total.addAll(fourHeGe.getObj().getCount());
                   list_total_bottom.addAll(fourHeGe.getObj().getContent());

                   list_contenttwo.clear();
                   list_contentone.clear();
                   // Deals the items alternately: for five items, positions 0, 2 and 4 go to the
                   // first row and 1 and 3 to the second.
                   for (int i = 0; i < list_total.size(); i++) {
                       if (i%2==0){
                        list_contentone.add(list_total.get(i));
                       }else {
                           list_contenttwo.add(list_total.get(i));
                       }
                   }

                   // All three adapters are notified only after every list is refilled, so each
                   // view redraws once from the finished data.
                   adapter_contentone.notifyDataSetChanged();
                   adapter_contenttwo.notifyDataSetChanged();

                   adapter_bottom.notifyDataSetChanged();
                   break;
           }
    }

    @Override
    public void onException(Exception e, int flag) {

    }
}
