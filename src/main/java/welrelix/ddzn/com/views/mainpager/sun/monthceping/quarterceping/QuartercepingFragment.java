/*
 * Shows a quarterly evaluation summary for the logged-in user: a header filled from the global
 * user info, and four lists of question names with counts. initViews fills the header and builds
 * one adapter per list over the fragment's own list fields. Each onResume builds a
 * year-plus-quarter code and asks the presenter to fetch counts with flag 0. The presenter hands
 * the JSON back to onSuccess, which refills those same list instances in place and notifies the
 * adapters. onSuccess therefore relies on initViews having created the adapters first.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.quarterceping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import welrelix.ddzn.com.bean.JiDU;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseFragment;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.quarterceping.fanxiangceping.FanxiangcepingActivity;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.quarterceping.zhengxiangceping.ZhengxiangcepingActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class QuartercepingFragment extends MVPBaseFragment<BaseConstract.View, QuartercepingPresenter> implements BaseConstract.View {


    @Bind(R.id.rv_zhengxiang)
    RecyclerView rv_zhengxiang;
    @Bind(R.id.rv_contentone)
    RecyclerView rv_contentone;
    @Bind(R.id.rv_contenttwo)
    RecyclerView rv_contenttwo;
    @Bind(R.id.rv_other)
    RecyclerView rv_other;
    @Bind(R.id.iv_bianjione)
    ImageView iv_bianjione;
    @Bind(R.id.iv_bianjitwo)
    ImageView iv_bianjitwo;
    @Bind(R.id.iv_bianjithree)
    ImageView iv_bianjithree;
    @Bind(R.id.iv_icon)
    ImageView iv_icon;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_pingfen)
    TextView tv_pingfen;
    @Bind(R.id.tv_zhiwei)
    TextView tv_zhiwei;
    /**
     * Data behind rv_zhengxiang; the adapter is built over this instance, so it is only cleared
     * and refilled, never reassigned.
     */
    private List<JiDU.ObjBean.PositiveQuestionBean> list_zhengxiang  =new ArrayList<>();
    private List<JiDU.ObjBean.ReverseQuestionBean> list_contentone=new ArrayList<>();
    private List<JiDU.ObjBean.ReverseQuestionBean> list_contenttwo=new ArrayList<>();
    /**
     * Staging list holding every reverse question from a response, before it is split by index
     * parity into list_contentone and list_contenttwo.
     */
    private List<JiDU.ObjBean.ReverseQuestionBean> list_total=new ArrayList<>();
    private List<JiDU.ObjBean.ComprehensiveQuestionBean> list_other=new ArrayList<>();
    private BaseHolderAdapter<JiDU.ObjBean.PositiveQuestionBean> adapter;
    private BaseHolderAdapter<JiDU.ObjBean.ReverseQuestionBean> adapter_contentone;
    private BaseHolderAdapter<JiDU.ObjBean.ReverseQuestionBean> adapter_contenttwo;
    private BaseHolderAdapter<JiDU.ObjBean.ComprehensiveQuestionBean> adapter_other;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_jidu, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * Runs on every resume, so the counts are requested again each time the fragment comes back to
     * the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        int mYear;
        int mMonth;
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR); // 获取当前年份
        // Calendar.MONTH counts from 0, so adding 1 gives months 1 to 12 for the quarter test
        // below.
        mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
        String season;//获取季度
        // Months 1–3 map to quarter 1, 4–6 to 2 and 7–9 to 3; any other month, 10–12, falls
        // through to 4. For example, May is month 5 and gives "2".
        if (mMonth == 1 || mMonth == 2 || mMonth == 3) {
            season = "1";
        } else if (mMonth == 4 || mMonth == 5 || mMonth == 6) {
            season = "2";
        } else if (mMonth == 7 || mMonth == 8 || mMonth == 9) {
            season = "3";
        } else {
            season = "4";
        }
        // The year and quarter are concatenated as text, not added: August of a year gives that
        // four-digit year followed by "3".
        String finalSeason = String.valueOf(mYear) + season;
        Log.e("finalSeason", finalSeason);
        Log.e("orgName", MyApplication.mUserInfo.getOrgName());
        HashMap<String, String> map = new HashMap<>();
        map.put("orgName", MyApplication.mUserInfo.getOrgName());
        map.put("month", finalSeason);
        map.put("bcpId", MyApplication.mUserInfo.getId());
        // The quarter code is sent under the key "month" together with the user's org name and id.
        // Flag 0 comes back unchanged in onSuccess and onException.
        mPresenter.getNetData("http://eval-server.example:8038/ggfj/evaluation/showEvaluationCount.do", map, mProgressDialog, 0);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The header is filled only when a user id is present; the list setup below runs either
        // way.
        if(!TextUtils.isEmpty(MyApplication.mUserInfo.getId())){
            tv_name.setText(MyApplication.mUserInfo.getName());
            int isIdentity = MyApplication.mUserInfo.getIsIdentity();
            // With identity 1 and an authority list present, the authority org names are joined
            // with line breaks and no trailing break, so three names give two breaks.
            if (isIdentity == 1&&MyApplication.authorityList!=null) {
                StringBuffer org = new StringBuffer();
                for (int i = 0; i < MyApplication.authorityList.size(); i++) {
                    if (i < MyApplication.authorityList.size() - 1) {
                        org.append(MyApplication.authorityList.get(i).getAuthorityOrgName() + "\n");
                    } else {
                        org.append(MyApplication.authorityList.get(i).getAuthorityOrgName());
                    }
                }
                tv_zhiwei.setText(org.toString());
            } else if (isIdentity == 0) {
                tv_zhiwei.setText(MyApplication.mUserInfo.getOrgName());
            }
            // Each 、 separator becomes a line break so every listed item shows on its own line; a
            // null or empty value shows the fixed placeholder text.
            String partyMembership = MyApplication.mUserInfo.getPartyMembership();//获取政治面貌,可能为空
            if (!TextUtils.isEmpty(partyMembership)) {
                tv_zhiwei.setText(partyMembership.replace("、", "\n"));
            } else {
                tv_zhiwei.setText("未设置");
            }
            // Sex 0 uses the man image as Glide's fallback when the head image fails to load; any
            // other value uses the woman image.
            int sex = MyApplication.mUserInfo.getSex();
            if (sex == 0) {//男
                Glide.with(this).load(MyApplication.mUserInfo.getHeadUrl()).error(R.mipmap.man_gg).into(iv_icon);
            } else {
                Glide.with(this).load(MyApplication.mUserInfo.getHeadUrl()).error(R.mipmap.woman_gg).into(iv_icon);
            }
        }

        // Each of the three count lists scrolls horizontally.
        LinearLayoutManager ms=new LinearLayoutManager(getContext());
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_zhengxiang.setLayoutManager(ms);
        adapter = new BaseHolderAdapter<JiDU.ObjBean.PositiveQuestionBean>(getContext(), list_zhengxiang, R.layout.item_hegeshuzi) {
            @Override
            protected void convert(Context mContext, BaseViewHolder holder, JiDU.ObjBean.PositiveQuestionBean s, int position) {
                TextView tv_contentone = (TextView) holder.getView(R.id.tv_contentone);
                tv_contentone.setText(s.getEvaluationQue().getName());
                RelativeLayout rl_biaozhuone = (RelativeLayout) holder.getView(R.id.rl_biaozhuone);
                TextView textView = new TextView(getActivity());
                textView.setTextColor(getResources().getColor(R.color.white));
                // Holders are recycled, so the old count view is removed first; otherwise every
                // rebind would stack another TextView in the badge.
                rl_biaozhuone.removeAllViews();
                textView.setText(s.getCount());
                rl_biaozhuone.addView(textView);
                RelativeLayout rl_content= (RelativeLayout) holder.getView(R.id.rl_content);
                // Square cells a quarter of the screen width wide: at 1080 pixels each cell is 270
                // by 270, so four fit across.
                int weith=getScreenWidthPixels(getActivity())/4;
                int height=weith;
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(weith, height);
                rl_content.setLayoutParams(mParams);
            }
        };
        rv_zhengxiang.setAdapter(adapter);

        LinearLayoutManager ms1=new LinearLayoutManager(getContext());
        ms1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_contentone.setLayoutManager(ms1);
        adapter_contentone = new BaseHolderAdapter<JiDU.ObjBean.ReverseQuestionBean>(getContext(), list_contentone, R.layout.item_fanxiang) {
            @Override
            protected void convert(Context mContext, BaseViewHolder holder, JiDU.ObjBean.ReverseQuestionBean s, int position) {
                TextView tv_contentone = (TextView) holder.getView(R.id.tv_contentone);
                tv_contentone.setText(s.getEvaluationQue().getName());
                RelativeLayout rl_biaozhuone = (RelativeLayout) holder.getView(R.id.rl_biaozhuone);
                TextView textView = new TextView(getActivity());
                textView.setTextColor(getResources().getColor(R.color.white));
                rl_biaozhuone.removeAllViews();
                textView.setText(s.getCount());
                rl_biaozhuone.addView(textView);
                RelativeLayout rl_content= (RelativeLayout) holder.getView(R.id.rl_content);
                // Half the screen width, so two reverse-question cells fill one screen width: 1080
                // pixels gives 540 by 540.
                int weith=getScreenWidthPixels(getActivity())/2;
                int height=weith;
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(weith, height);
                rl_content.setLayoutParams(mParams);
            }
        };
        rv_contentone.setAdapter(adapter_contentone);

        LinearLayoutManager ms2=new LinearLayoutManager(getContext());
        ms2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_contenttwo.setLayoutManager(ms2);
        // Same cell layout as rv_contentone, but it receives the odd-index reverse questions.
        adapter_contenttwo = new BaseHolderAdapter<JiDU.ObjBean.ReverseQuestionBean>(getContext(), list_contenttwo, R.layout.item_fanxiang) {
            @Override
            protected void convert(Context mContext, BaseViewHolder holder, JiDU.ObjBean.ReverseQuestionBean s, int position) {
                TextView tv_contentone = (TextView) holder.getView(R.id.tv_contentone);
                tv_contentone.setText(s.getEvaluationQue().getName());
                RelativeLayout rl_biaozhuone = (RelativeLayout) holder.getView(R.id.rl_biaozhuone);
                TextView textView = new TextView(getActivity());
                textView.setTextColor(getResources().getColor(R.color.white));
                rl_biaozhuone.removeAllViews();
                textView.setText(s.getCount());
                rl_biaozhuone.addView(textView);

                RelativeLayout rl_content= (RelativeLayout) holder.getView(R.id.rl_content);
                int weith=getScreenWidthPixels(getActivity())/2;
                int height=weith;
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(weith, height);
                rl_content.setLayoutParams(mParams);
            }
        };
        rv_contenttwo.setAdapter(adapter_contenttwo);

        // A GridLayoutManager with span 1 lays the comprehensive questions out as a single column
        // with no count badge.
        rv_other.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        adapter_other = new BaseHolderAdapter<JiDU.ObjBean.ComprehensiveQuestionBean>(getContext(), list_other, R.layout.item_other) {
            @Override
            protected void convert(Context mContext, BaseViewHolder holder, JiDU.ObjBean.ComprehensiveQuestionBean s, int position) {
                TextView tv_content = (TextView) holder.getView(R.id.tv_content);
                tv_content.setText(s.getEvaluationQue().getName());
            }
        };
        rv_other.setAdapter(adapter_other);

        // The user's org name, id and name are read at click time and passed as extras to the
        // target activity.
        iv_bianjione.setOnClickListener(new View.OnClickListener() {//正向测评
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ZhengxiangcepingActivity.class).putExtra("orgName", MyApplication.mUserInfo.getOrgName())
                        .putExtra("ids", MyApplication.mUserInfo.getId()).putExtra("name", MyApplication.mUserInfo.getName()));
            }
        });

        iv_bianjitwo.setOnClickListener(new View.OnClickListener() {//反向测评
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), FanxiangcepingActivity.class).putExtra("orgName", MyApplication.mUserInfo.getOrgName())
                        .putExtra("ids", MyApplication.mUserInfo.getId()).putExtra("name", MyApplication.mUserInfo.getName()));
            }
        });

        iv_bianjithree.setOnClickListener(new View.OnClickListener() {//综合素质测评
            @Override
            public void onClick(View view) {

            }
        });




    }

    /**
     * The flag is not checked, so every response is parsed as JiDU.
     */
    @Override
    public void onSuccess(String result, int flag) {
        LogUtil.e("Quarterceping", result);
        JiDU jiDU = GsonUtil.parseJsonToBean(result, JiDU.class);
        // All five lists are cleared before refilling, so repeated resumes replace the rows rather
        // than appending duplicates.
        list_total.clear();
        list_zhengxiang.clear();
        list_contentone.clear();
        list_contenttwo.clear();
        list_other.clear();
        list_zhengxiang.addAll(jiDU.getObj().getPositiveQuestion());
        list_total.addAll(jiDU.getObj().getReverseQuestion());
        // Even indices go to the first row and odd ones to the second; reverse questions r0 to r4
        // give r0, r2, r4 and r1, r3.
        for (int i = 0; i < list_total.size(); i++) {
            if(i%2==0){
                list_contentone.add(list_total.get(i));
            }else{
                list_contenttwo.add(list_total.get(i));
            }
        }
        list_other.addAll(jiDU.getObj().getComprehensiveQuestion());
        // The adapters are notified only after every list has been refilled, so each one redraws
        // from complete data.
        adapter.notifyDataSetChanged();
        adapter_contentone.notifyDataSetChanged();
        adapter_contenttwo.notifyDataSetChanged();
        adapter_other.notifyDataSetChanged();
    }

    @Override
    public void onException(Exception e, int flag) {

    }

}
