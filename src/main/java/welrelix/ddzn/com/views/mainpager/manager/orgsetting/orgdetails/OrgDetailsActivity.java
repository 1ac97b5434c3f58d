/*
 * Shows the details of one org. It reads an org ID from the launching Intent and posts it through
 * the presenter. The JSON reply fills the header text views and two LRecyclerView lists. initViews
 * starts the request and builds both list adapters over the userList and sonList fields. The
 * presenter passes the raw reply to onSuccess, which changes those two lists in place and notifies
 * both adapters. onResume recolors the header from mCurrent_color each time the screen comes back
 * to the front.
 */
package welrelix.ddzn.com.views.mainpager.manager.orgsetting.orgdetails;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.Orgxiaozuadapter;
import welrelix.ddzn.com.adapter.Orgzhizeadapter;
import welrelix.ddzn.com.bean.OrgsmallBean;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.DividerDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/*机构详情*/
public class OrgDetailsActivity extends MVPBaseActivity<BaseConstract.View, OrgDetailsPresenter> implements BaseConstract.View{

    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.rl_top)
    RelativeLayout mTop;

    /*机构标题*/
    @Bind(R.id.org_title)
    TextView mOrgTitle;


    @Bind(R.id.org_name)
    TextView mOrgName;//机构类型

    @Bind(R.id.org_time)
    TextView mOrgTime;//建立时间

    @Bind(R.id.org_all)
    TextView mOrgAll;//上级机构

    @Bind(R.id.org_com)
    TextView mOrgCom;//所属单位

    @Bind(R.id.org_nums)
    TextView mOrgNums;//机构人数



    @Bind(R.id.recy_org)
    LRecyclerView mRecyOrg;
    @Bind(R.id.recy_org1)
    LRecyclerView mRecyOrg1;

    /*获取数据集合*/
    private static final String TAG = "OrgDetailsActivity";
    /**
     * Member list shown by mRecyOrg; created once, then changed in place by onSuccess rather than
     * reassigned.
     */
    private List<OrgsmallBean.ObjBean.OtherUserListBean>userList = new ArrayList<>();
    private Orgzhizeadapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    /**
     * Sub-org list shown by mRecyOrg1, filled the same way from the reply.
     */
    private List<OrgsmallBean.ObjBean.SonListBean>sonList = new ArrayList<>();
    private Orgxiaozuadapter mDataAdapter1 = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter1 = null;

    /**
     * Org ID taken from the "myid" extra and sent as the orgId request parameter.
     */
    private String id;

    /**
     * Handles the reply to getinfo's flag 0 request; the flag is not checked because getinfo is
     * the only request this class sends.
     */
    @Override
    public void onSuccess(String result, int flag) {
        Gson gson = new Gson();
        Log.e(TAG, "success: "+result );
        OrgsmallBean orgInfo = gson.fromJson(result, OrgsmallBean.class);
        // A reply without obj leaves every view and both lists as they were.
        if (orgInfo.getObj()!= null) {
            // Clearing first means a repeated reply replaces the member rows instead of adding to
            // them.
            userList.clear();
            userList.addAll(orgInfo.getObj().getOtherUserList());

            sonList.addAll(orgInfo.getObj().getSonList());
            mOrgTitle.setText(orgInfo.getObj().getOrgName());
            // orgType codes "0", "1" and "2" each select their own label; any other code falls
            // through to the last label.
            if (orgInfo.getObj().getOrgType().equals("0")){
                mOrgName.setText("机关党委");
            }else if (orgInfo.getObj().getOrgType().equals("1")){
                mOrgName.setText("党委");
            }else if(orgInfo.getObj().getOrgType().equals("2")){
                mOrgName.setText("党支部");
            }else{
                mOrgName.setText("党组");
            }
            mOrgCom.setText(orgInfo.getObj().getCompany());
            // The member count gets the unit suffix appended, so 12 is shown as "12人".
            mOrgNums.setText(orgInfo.getObj().getDangyuanNum()+"人");
            mOrgAll.setText(orgInfo.getObj().getParentOrgName());

            String strDate = orgInfo.getObj().getSetupTime();
            // A null or empty setup time skips this block, leaving mOrgTime with whatever it
            // showed before.
            if (!TextUtils.isEmpty(strDate)){
                String pat1 = "yyyy-MM-dd HH:mm:ss" ;//输入可能的模式
                String pat2 = "yyyy-MM-dd" ;//最后输出的格式
                // The value is parsed with the full date-time pattern and re-formatted with the
                // date-only one, so only the date part reaches the screen.
                SimpleDateFormat  sdf1 = new SimpleDateFormat(pat1);
                SimpleDateFormat sdf2 = new SimpleDateFormat(pat2);
                Date d= null;//将字符串转为时间日期
                try {
                    d = sdf1.parse(strDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (d != null) {
                    mOrgTime.setText(sdf2.format(d));
                }

            }

            // Both adapters must already exist here, since they are notified unconditionally;
            // initViews creates them.
            mDataAdapter.notifyDataSetChanged();
            mDataAdapter1.notifyDataSetChanged();
        }
    }

    @Override
    public void onException(Exception e, int flag) {

    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout is set before ButterKnife.bind so the binder can find every required view.
        setContentView(R.layout.orgdetail_org);
        ButterKnife.bind(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        // Null when the extra is absent; getinfo's string concatenation then sends the text "null"
        // as orgId.
        id = intent.getStringExtra("myid");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume so the header follows mCurrent_color's current value;
        // Color.parseColor needs a valid color string such as "#RRGGBB".
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
        mOrgTitle.setBackgroundColor(Color.parseColor(mCurrent_color));
    }

    @Override
    protected void initViews() {
        super.initViews();
        // getinfo reads id, so this relies on getIntentData having already stored it.
        getinfo();
        // One divider instance is shared by both lists.
        final DividerDecoration divider = new DividerDecoration.Builder(mvpBaseActivity)
                .setHeight(R.dimen.default_divider_heights)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.color_ff)
                .build();
        mRecyOrg.addItemDecoration(divider);
        mDataAdapter = new Orgzhizeadapter(mvpBaseActivity, userList);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);

        mRecyOrg.setAdapter(mLRecyclerViewAdapter);

        mRecyOrg.setLayoutManager(new LinearLayoutManager(mvpBaseActivity));

        mRecyOrg.setRefreshProgressStyle(17);
        mRecyOrg.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // Both lists only display data: pull-to-refresh is disabled, so no refresh listener is
        // set.
        mRecyOrg.setPullRefreshEnabled(false);


        mRecyOrg1.addItemDecoration(divider);
        mDataAdapter1 = new Orgxiaozuadapter(mvpBaseActivity, sonList);

        mLRecyclerViewAdapter1 = new LRecyclerViewAdapter(mDataAdapter1);

        mRecyOrg1.setAdapter(mLRecyclerViewAdapter1);

        mRecyOrg1.setLayoutManager(new LinearLayoutManager(mvpBaseActivity));

        mRecyOrg1.setRefreshProgressStyle(17);
        mRecyOrg1.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        mRecyOrg1.setPullRefreshEnabled(false);
    }

/*根据id查询党组详细信息*/
    private void getinfo() {
        HashMap<String, String> map1 = new HashMap<>();
        // Sent with flag 0 and the shared progress dialog; the same flag comes back in onSuccess
        // or onException.
        map1.put("orgId", ""+id);
        mPresenter.getNetData("http://api.example:8038/ggfj/org/queryOrgInfoByIdNew.do"
                    , map1,
                    mProgressDialog, 0);
        }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the binder's unbind, which nulls every bound view field.
        ButterKnife.unbind(this);

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        // Closes the screen and returns to the activity below it.
        finish();
    }
}
