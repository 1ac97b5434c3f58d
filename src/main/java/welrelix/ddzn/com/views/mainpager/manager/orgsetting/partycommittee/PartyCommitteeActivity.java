/*
 * Shows the details of one party committee, loaded by two chained requests. initViews sets fixed
 * header text and sends flag 1, a lookup by a fixed org name. When the flag 1 reply succeeds with
 * an obj, onSuccess fills the setup date and company and sends flag 2 with the returned org ID.
 * The flag 2 reply fills the member count and info text. Flag 2 is sent only from the flag 1
 * branch, so the second request runs only after a successful first reply.
 */
package welrelix.ddzn.com.views.mainpager.manager.orgsetting.partycommittee;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.PartOrgDetailResponse;
import welrelix.ddzn.com.bean.PartyCommitteeResponse;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.LogUtil;

import java.util.HashMap;

/*党委详情*/
public class PartyCommitteeActivity extends MVPBaseActivity<BaseConstract.View, PartyCommitteePresenter> implements BaseConstract.View {

    private static final String TAG = "PartyCommitteeActivity";
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.search)
    ImageView mSearch;
    @Bind(R.id.top)
    RelativeLayout mTop;
    @Bind(R.id.org_title)
    TextView mOrgTitle;
    @Bind(R.id.org_name)
    TextView mOrgName;
    @Bind(R.id.org_time)
    TextView mOrgTime;
    @Bind(R.id.org_com)
    TextView mOrgCom;
    @Bind(R.id.org_nums)
    TextView mOrgNums;
    @Bind(R.id.lv_org)
    ListView mLvOrg;
    @Bind(R.id.tv_info)
    TextView mTvInfo;

    @Override
    public void onSuccess(String results, int flag) {
        LogUtil.d(TAG, results);
        // The flag given to getNetData is what tells the two replies apart.
        switch (flag) {
            case 1:
                PartyCommitteeResponse response = GsonUtil.parseJsonToBean(results, PartyCommitteeResponse.class);
                if (response.isSuccess() && response.getObj() != null) {
                    // Only the text before the first space is kept, so a "date time" value shows
                    // just its date.
                    mOrgTime.setText(response.getObj().getSetupTime().split(" ")[0]);
                    mOrgCom.setText(response.getObj().getCompany());
                    String id = response.getObj().getId();
                    //根据机构id查询详细信息
                    HashMap<String, String> map = new HashMap<>();
                    map.put("orgId", "" + id);
                    // The follow-up request carries flag 2, so its reply lands in the next case.
                    mPresenter.getNetData("http://api.example:8038/ggfj/org/queryOrgInfoByIdNew.do"
                            , map,
                            mProgressDialog, 2);
                }
                break;
            case 2:
                PartOrgDetailResponse detailResponse = GsonUtil.parseJsonToBean(results, PartOrgDetailResponse.class);
                // A failure reply carries no obj and leaves the count and info as they were.
                if (detailResponse.getObj() == null) {
                    break;
                }
                detailResponse.getObj().getOtherUserList();
                // The member count gets the unit suffix appended, so 30 is shown as "30人".
                mOrgNums.setText(detailResponse.getObj().getDangyuanNum() + "人");
                mTvInfo.setText(detailResponse.getObj().getMemberInfo());
                break;
        }
    }

    @Override
    public void onException(Exception e, int flag) {

    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_party_committee);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // These three texts are set once here and are never replaced by either reply.
        mTitle.setText("党委详情");
        mOrgTitle.setText("示例机构");
        mOrgName.setText("机关党委");
        // 根据机构名称查询机构
        HashMap<String, String> map = new HashMap<>();
        map.put("orgName", "中共泰州市公安局高港分局委员会");
        mPresenter.getNetData("http://api.example:8038/ggfj/org/queryOrgByName.do", map, mProgressDialog, 1);

    }

    @Override
    protected void addListeners() {
        super.addListeners();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume so the header follows mCurrent_color's current value;
        // Color.parseColor needs a valid color string.
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
        mOrgTitle.setBackgroundColor(Color.parseColor(mCurrent_color));
    }

    @OnClick({R.id.back, R.id.title})
    public void onClick(View view) {
        // The back button and the title both arrive here; only back has an effect, finishing the
        // activity.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title:
                break;
        }


    }
}
