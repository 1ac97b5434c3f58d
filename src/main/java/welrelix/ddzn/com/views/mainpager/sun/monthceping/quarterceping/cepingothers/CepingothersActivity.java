/*
 * Shows quarterly evaluation counts for one person. onResume reads the person's details from the
 * launching intent, fills the header and asks the presenter for counts for the current year and
 * quarter. initViews sets up three horizontal lists plus the edit and back buttons. onSuccess
 * parses the reply into a JiDU, refills the lists behind those adapters and refreshes them:
 * positive questions go to one row, and reverse questions are split alternately between two rows.
 * The edit icons open the positive or reverse evaluation screens with the same organisation, id
 * and name.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.quarterceping.cepingothers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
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
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.quarterceping.fanxiangceping.FanxiangcepingActivity;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.quarterceping.zhengxiangceping.ZhengxiangcepingActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CepingothersActivity extends MVPBaseActivity<BaseConstract.View, CepingothersPresenter> implements BaseConstract.View {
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
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.iv_icon)
    ImageView iv_icon;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_zhiwei)
    TextView tv_zhiwei;
    /**
     * The adapters hold these exact list instances, and onSuccess clears and refills them in
     * place; reassigning a field would leave its adapter showing the old list.
     */
    private List<JiDU.ObjBean.PositiveQuestionBean> list_zhengxiang = new ArrayList<>();
    private List<JiDU.ObjBean.ReverseQuestionBean> list_contentone = new ArrayList<>();
    private List<JiDU.ObjBean.ReverseQuestionBean> list_contenttwo = new ArrayList<>();
    /**
     * Holds the full reverse-question list from the last reply, used only as the source for
     * splitting into list_contentone and list_contenttwo.
     */
    private List<JiDU.ObjBean.ReverseQuestionBean> list_total= new ArrayList<>();
    private List<JiDU.ObjBean.ComprehensiveQuestionBean> list_other = new ArrayList<>();
    private BaseHolderAdapter<JiDU.ObjBean.PositiveQuestionBean> adapter;
    private BaseHolderAdapter<JiDU.ObjBean.ReverseQuestionBean> adapter_contentone;
    private BaseHolderAdapter<JiDU.ObjBean.ReverseQuestionBean> adapter_contenttwo;
    private BaseHolderAdapter<JiDU.ObjBean.ComprehensiveQuestionBean> adapter_other;
    /**
     * Person details read from intent extras in onResume and reused by the edit-button listeners.
     */
    String id;
    String name;
    String orgName;
    String headUrl;
    String zhiwei;
    /**
     * 0, also the default when the extra is missing, selects the male fallback avatar; any other
     * value selects the female one.
     */
    int sex;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_cepingother);
        // Binding must follow setContentView because the binder looks up each field's id in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so the header is refilled and the counts are
        // requested again each time.
        super.onResume();
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get( Calendar.YEAR);
        // Calendar months are zero-based, so one is added to get 1 to 12.
        int mMonth = calendar.get( Calendar.MONTH)+1;
        // Maps the month to a quarter: 1–3 to 1, 4–6 to 2, 7–9 to 3, and anything else (10–12) to
        // 4.
        int season = 0;
        if (mMonth==1||mMonth==2||mMonth==3){
            season = 1;
        }else if (mMonth==5||mMonth==6||mMonth == 4){
            season = 2;
        }else if (mMonth==9||mMonth==7||mMonth == 8){
            season = 3;
        }else {
            season = 4;
        }
        // Appends the quarter digit to the four-digit year, so May gives the year followed by 2;
        // this string is sent under the month key.
        String finalSeason = String.valueOf(mYear)+String.valueOf(season);
        orgName = getIntent().getStringExtra("orgName");
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        headUrl = getIntent().getStringExtra("icon_img");
        zhiwei = getIntent().getStringExtra("zhiwei");
        sex = getIntent().getIntExtra("sex", 0);
        if (sex==0){
            Glide.with(this).load(headUrl).error(R.mipmap.man_gg).into(iv_icon);
        }else {
            Glide.with(this).load(headUrl).error(R.mipmap.woman_gg).into(iv_icon);
        }
        tv_name.setText(name);
        tv_zhiwei.setText(zhiwei);
        // Request parameters are the organisation name, the year-quarter string under month, and
        // the person id under bcpId.
        HashMap<String, String> map = new HashMap<>();
        Log.e("orgName",orgName);
        Log.e("month",finalSeason);
        map.put("orgName",orgName);
        map.put("month",finalSeason);
        map.put("bcpId",id);
        // Flag 0 comes back unchanged through the presenter in onSuccess or onException; the
        // progress dialog is handed to the presenter's request.
        mPresenter.getNetData("http://www.server.example:8038/ggfj/evaluation/showEvaluationCount.do",map,mProgressDialog,0);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Each list gets its own horizontal LinearLayoutManager, because one layout manager cannot
        // be attached to two RecyclerViews.
        final LinearLayoutManager zhengxiangLayoutManager = new LinearLayoutManager(getContext());
        zhengxiangLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_zhengxiang.setLayoutManager(zhengxiangLayoutManager);
        // Positive-question cells show the question name and its count, read from list_zhengxiang.
        adapter = new BaseHolderAdapter<JiDU.ObjBean.PositiveQuestionBean>(getContext(), list_zhengxiang, R.layout.item_hegeshuzi) {
            @Override
            protected void convert(Context mContext, BaseViewHolder holder, JiDU.ObjBean.PositiveQuestionBean bean, int position) {
                TextView tv_contentone = holder.getView(R.id.tv_contentone);
                tv_contentone.setText(bean.getEvaluationQue().getName());
                RelativeLayout rl_biaozhuone = holder.getView(R.id.rl_biaozhuone);
                TextView textView =new TextView(CepingothersActivity.this.getContext());
                textView.setTextColor(getResources().getColor(R.color.white));
                // Holders are reused while scrolling, so the old count view is removed before a
                // new one is added; otherwise counts would stack up in one cell.
                rl_biaozhuone.removeAllViews();
                textView.setText(bean.getCount());
                rl_biaozhuone.addView(textView);
                RelativeLayout rl_content = holder.getView(R.id.rl_content);
                // Square cells a quarter of the screen width: on a 1080 px screen this gives 270 ×
                // 270 px, so four fit across.
                int weith = getScreenWidthPixels(CepingothersActivity.this)/4;
                int height = weith;
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(weith, height);
                rl_content.setLayoutParams(mParams);
            }
        };
        rv_zhengxiang.setAdapter(adapter);
        final LinearLayoutManager contentOneLayoutManager = new LinearLayoutManager(getContext());
        contentOneLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_contentone.setLayoutManager(contentOneLayoutManager);
        // Reverse-question cells use the same item layout but are half the screen width, 540 × 540
        // px on a 1080 px screen, so two fit across.
        adapter_contentone = new BaseHolderAdapter<JiDU.ObjBean.ReverseQuestionBean>(getContext(), list_contentone, R.layout.item_hegeshuzi) {
            @Override
            protected void convert(Context mContext, BaseViewHolder holder, JiDU.ObjBean.ReverseQuestionBean bean, int position) {
                TextView tv_contentone = holder.getView(R.id.tv_contentone);
                tv_contentone.setText(bean.getEvaluationQue().getName());
                RelativeLayout rl_biaozhuone = holder.getView(R.id.rl_biaozhuone);
                TextView textView =new TextView(CepingothersActivity.this.getContext());
                textView.setTextColor(getResources().getColor(R.color.white));
                rl_biaozhuone.removeAllViews();
                textView.setText(bean.getCount());
                rl_biaozhuone.addView(textView);
                RelativeLayout rl_content = holder.getView(R.id.rl_content);
                int weith = getScreenWidthPixels(CepingothersActivity.this)/2;
                int height = weith;
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(weith, height);
                rl_content.setLayoutParams(mParams);
            }
        };
        rv_contentone.setAdapter(adapter_contentone);
        final LinearLayoutManager contentTwoLayoutManager = new LinearLayoutManager(getContext());
        contentTwoLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_contenttwo.setLayoutManager(contentTwoLayoutManager);
        // The second reverse row takes the odd-indexed questions and renders them the same way as
        // the first.
        adapter_contenttwo = new BaseHolderAdapter<JiDU.ObjBean.ReverseQuestionBean>(getContext(), list_contenttwo, R.layout.item_hegeshuzi) {
            @Override
            protected void convert(Context mContext, BaseViewHolder holder, JiDU.ObjBean.ReverseQuestionBean bean, int position) {
                TextView tv_contentone = holder.getView(R.id.tv_contentone);
                tv_contentone.setText(bean.getEvaluationQue().getName());
                RelativeLayout rl_biaozhuone = holder.getView(R.id.rl_biaozhuone);
                TextView textView =new TextView(CepingothersActivity.this.getContext());
                textView.setTextColor(getResources().getColor(R.color.white));
                rl_biaozhuone.removeAllViews();
                textView.setText(bean.getCount());
                rl_biaozhuone.addView(textView);
                RelativeLayout rl_content = holder.getView(R.id.rl_content);
                int weith = getScreenWidthPixels(CepingothersActivity.this)/2;
                int height = weith;
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(weith, height);
                rl_content.setLayoutParams(mParams);
            }
        };
        rv_contenttwo.setAdapter(adapter_contenttwo);
        // Opens the positive evaluation screen; the person id is passed under the key ids, not id.
        iv_bianjione.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Log.e("ids",id);
                Log.e("names",name);
                intent.putExtra("orgName",orgName);
                intent.putExtra("ids",id);
                intent.putExtra("name",name);
                intent.setClass(CepingothersActivity.this, ZhengxiangcepingActivity.class);
                startActivity(intent);
            }
        });
        // Passes the same extras as the first edit icon but opens the reverse evaluation screen.
        iv_bianjitwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("orgName",orgName);
                intent.putExtra("ids",id);
                intent.putExtra("name",name);
                intent.setClass(CepingothersActivity.this, FanxiangcepingActivity.class);
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onSuccess(String result, int flag) {
        Log.e("cepingotheraActivity",result);
        LogUtil.e("Quarterceping", result);
        // The reply is parsed into a JiDU, and the question lists under getObj feed the rows.
        JiDU jiDU = GsonUtil.parseJsonToBean(result, JiDU.class);
        // Every backing list is cleared before refilling, so the reply to each onResume request
        // replaces the rows rather than appending to them.
        list_total.clear();
        list_zhengxiang.clear();
        list_contentone.clear();
        list_contenttwo.clear();
        list_zhengxiang.addAll(jiDU.getObj().getPositiveQuestion());
        list_total.addAll(jiDU.getObj().getReverseQuestion());
        // Alternates reverse questions between the two rows: with five questions, indexes 0, 2 and
        // 4 go to list_contentone, and 1 and 3 go to list_contenttwo.
        for (int i= 0 ;i<list_total.size();i++){
            if (i%2 == 0){
                list_contentone.add(list_total.get(i));
            }else {
                list_contenttwo.add(list_total.get(i));
            }
        }
        // The adapters read the lists directly, so each must be told that its data changed; all
        // three are created in initViews, which must run before a reply arrives.
        adapter.notifyDataSetChanged();
        adapter_contentone.notifyDataSetChanged();
        adapter_contenttwo.notifyDataSetChanged();
    }

    @Override
    public void onException(Exception e, int flag) {
        Log.e("Exception",e.toString());
    }
}
