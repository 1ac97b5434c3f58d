/*
 * Shows one organisation's ranking for each month of a year, and lets the user change the year
 * and, with enough authority, the organisation. initViews starts with the logged-in user's
 * organisation and the current year and requests the ranking. Every request goes through the
 * presenter, whose callback returns to onSuccess with the flag it was given: 1 for a ranking
 * reply, 2 for an organisation list. Picking a year or an organisation in a dialog stores the
 * choice and requests the ranking again. Names are shown with a fixed prefix and suffix removed,
 * both in the title and in the dialog.
 */
package welrelix.ddzn.com.views.mainpager.check.branchcheck.yearforms;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.OrgBean;
import welrelix.ddzn.com.bean.YearRankResponse;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.widget.ChangeGanDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class YearFormsActivity extends MVPBaseActivity<BaseConstract.View, YearFormsPresenter>
        implements BaseConstract.View {
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.search)
    TextView mSearch;
    @Bind(R.id.january)
    TextView mJanuary;
    @Bind(R.id.february)
    TextView mFebruary;
    @Bind(R.id.march)
    TextView mMarch;
    @Bind(R.id.april)
    TextView mApril;
    @Bind(R.id.may)
    TextView mMay;
    @Bind(R.id.june)
    TextView mJune;
    @Bind(R.id.july)
    TextView mJuly;
    @Bind(R.id.august)
    TextView mAugust;
    @Bind(R.id.september)
    TextView mSeptember;
    @Bind(R.id.october)
    TextView mOctober;
    @Bind(R.id.november)
    TextView mNovember;
    @Bind(R.id.december)
    TextView mDecember;
    @Bind(R.id.iv_choose_org)
    ImageView mIvChooseOrg;
    @Bind(R.id.top)
    LinearLayout mTop;
    /**
     * Organisation whose ranking is on screen. It is set in initViews and replaced only when a
     * picked name matches an entry. The year dialog reuses it, so changing the year keeps the
     * organisation.
     */
    private String mOrgId, mOrgName;
    private static final String TAG = "YearFormsActivity";

    @Override
    public void onSuccess(String results, int flag) {
        LogUtil.d(TAG,results);
        switch (flag) {
            case 1:
                // Flag 1 replies come from getData. The reply's obj must be present, or reading
                // the ranks below throws.
                YearRankResponse response = GsonUtil
                        .parseJsonToBean(results, YearRankResponse.class);
                YearRankResponse.ObjBean ranking = response.getObj();
                // A rank of 0 means no rank for that month and shows the no-ranking text; any
                // other value N shows as rank N, so 3 becomes 第3名.
                mJanuary.setText(ranking.getOneRank() == 0 ? "暂无排名" : "第" + ranking.getOneRank() + "名");
                mFebruary.setText(ranking.getTwoRank() == 0 ? "暂无排名" : "第" + ranking.getTwoRank() + "名");
                mMarch.setText(ranking.getThreeRank() == 0 ? "暂无排名" : "第" + ranking.getThreeRank() + "名");
                mApril.setText(ranking.getFourRank() == 0 ? "暂无排名" : "第" + ranking.getFourRank() + "名");
                mMay.setText(ranking.getFiveRank() == 0 ? "暂无排名" : "第" + ranking.getFiveRank() + "名");
                mJune.setText(ranking.getSixRank() == 0 ? "暂无排名" : "第" + ranking.getSixRank() + "名");
                mJuly.setText(ranking.getSevenRank() == 0 ? "暂无排名" : "第" + ranking.getSevenRank() + "名");
                mAugust.setText(ranking.getEightRank() == 0 ? "暂无排名" : "第" + ranking.getEightRank() + "名");
                mSeptember.setText(ranking.getNineRank() == 0 ? "暂无排名" : "第" + ranking.getNineRank() + "名");
                mOctober.setText(ranking.getTenRank() == 0 ? "暂无排名" : "第" + ranking.getTenRank() + "名");
                mNovember.setText(ranking.getElevenRank() == 0 ? "暂无排名" : "第" + ranking.getElevenRank() + "名");
                mDecember.setText(ranking.getTwelveRank() == 0 ? "暂无排名" : "第" + ranking.getTwelveRank() + "名");
                break;
            case 2:
                // Flag 2 replies list the organisations the user may pick. Each full name is
                // shortened for display, keeping the list's order.
                OrgBean orgResponse = GsonUtil
                        .parseJsonToBean(results, OrgBean.class);
                final List<OrgBean.ObjBean> list = orgResponse.getObj();
                ArrayList<String> arrayList = new ArrayList<>();
                for (OrgBean.ObjBean bean : list) {
                    arrayList.add(bean.getOrgName().replace("中共示范市样板区工作局", "").replace("委员会", ""));
                }
                // The dialog takes its choices as a JSON array string, which is why the short
                // names are serialized with Gson.
                ChangeGanDialog mChangeBaseDialog1 = new ChangeGanDialog(this, new Gson().toJson(arrayList), "部门选择");
                mChangeBaseDialog1.show();
                mChangeBaseDialog1.setAddresskListener(new ChangeGanDialog.OnAddressCListener() {
                    @Override
                    public void onClick(String orgName) {
                        // The title takes the picked text even when the lookup below finds no
                        // organisation.
                        mTitle.setText(orgName.replace("中共示范市样板区工作局", "").replace("委员会", ""));
                        // The picked text is a shortened name, so it is matched against the full
                        // names shortened the same way. On -1 the stored organisation and the
                        // ranking stay as they were.
                        int position = getPosition(orgName, list);
                        if (position != -1) {
                            mOrgId = list.get(position).getId();
                            mOrgName = list.get(position).getOrgName();
                            // The year is read back from the search label, so the new ranking is
                            // for the year currently shown.
                            getData(list.get(position).getId(), mSearch.getText().toString(), list.get(position).getOrgName());
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onException(Exception e, int flag) {

    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it.
        setContentView(R.layout.activity_year_forms);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // mUserInfo must already be filled in, since its organisation name, id and authority are
        // read without a null check.
        mTitle.setText(MyApplication.mUserInfo.getOrgName().replace("中共示范市样板区工作局", "").replace("委员会", ""));
        // The search label serves both as the year picker and as the year source when the
        // organisation changes.
        mSearch.setText(Calendar.getInstance().get(Calendar.YEAR) + "");
        // The chooser is shown only when the authority list is non-empty and the user has
        // authority type 0 or level 1. onClick repeats this test before requesting organisations,
        // so for other users the title still takes taps but does nothing.
        if (MyApplication.authorityList != null && MyApplication.authorityList.size() > 0
                && (MyApplication.mUserInfo.getAuthorityType() == 0 || MyApplication.mUserInfo.getLevel() == 1)) {
            mIvChooseOrg.setVisibility(View.VISIBLE);
        } else {
            mIvChooseOrg.setVisibility(View.GONE);
        }
        mOrgId = MyApplication.mUserInfo.getOrgId();
        mOrgName = MyApplication.mUserInfo.getOrgName();
        getData(MyApplication.mUserInfo.getOrgId(), Calendar.getInstance().get(Calendar.YEAR) + "", MyApplication.mUserInfo.getOrgName());
    }

    /**
     * Sends the three parameters with flag 1, so the reply lands in the first case of onSuccess;
     * the progress dialog is handed to the presenter with them.
     */
    private void getData(String orgId, String year, String orgName) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("orgId", orgId);
        mHashMap.put("yearTime", year);
        mHashMap.put("orgName", orgName);
        mPresenter.getNetData("http://www.app-server.example:8038/ggfj/examine/getYearRanking.do", mHashMap, mProgressDialog, 1);
    }

    @Override
    protected void addListeners() {
        super.addListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mCurrent_color is parsed each time the screen resumes, so a colour changed while the
        // screen was away is applied. Color.parseColor throws IllegalArgumentException for a
        // string it cannot read.
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated binder, after the base class has run
        // its own teardown.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.back, R.id.title, R.id.search, R.id.iv_choose_org})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title:
            case R.id.iv_choose_org:
                //判断当前用户是否具有管理其他部门的权限，如果具有，请求获取有权限的部门数据
                if (MyApplication.authorityList != null && MyApplication.authorityList.size() > 0
                        && (MyApplication.mUserInfo.getAuthorityType() == 0 || MyApplication.mUserInfo.getLevel() == 1)) {
                    // Requests organisations with orgId 1 and page size 100 under flag 2; the
                    // reply opens the picker in onSuccess.
                    HashMap<String, String> map1 = new HashMap<>();
                    map1.put("pageSize", "100");
                    map1.put("orgId", "1");
                    mPresenter.getNetData("http://www.app-server.example:8038/ggfj/org/queryOrgByParent.do"
                            , map1, mProgressDialog, 2);
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.search:
                // Offers each year from a fixed first year up to the current one, in ascending
                // order; the list would be empty if the current year came before that first year.
                ArrayList<String> arrayList = new ArrayList<>();
                for (int i = 2018; i <= Calendar.getInstance().get(Calendar.YEAR); i++) {
                    arrayList.add(i + "");
                }
                ChangeGanDialog mChangeBaseDialog1 = new ChangeGanDialog(this, new Gson().toJson(arrayList), "部门时间");
                mChangeBaseDialog1.show();
                mChangeBaseDialog1.setAddresskListener(new ChangeGanDialog.OnAddressCListener() {
                    @Override
                    public void onClick(String year) {
                        mSearch.setText(year);
                        // The stored organisation is reused, so after picking an organisation and
                        // then a year, both choices apply.
                        getData(mOrgId, year, mOrgName);
                    }
                });
                break;
        }
    }


    /**
     * Returns the index of the first organisation whose shortened name, as the dialog shows it, is
     * the picked text, or -1 when none is or the list is empty.
     */
    private int getPosition(String name, List<OrgBean.ObjBean> list) {
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            // The name must be shortened exactly as it is for display, or no picked name would
            // ever match.
            if (list.get(i).getOrgName().replace("中共示范市样板区工作局", "").replace("委员会", "").equals(name) ) {
                position = i;
                break;
            }
        }
        return position;
    }
}
