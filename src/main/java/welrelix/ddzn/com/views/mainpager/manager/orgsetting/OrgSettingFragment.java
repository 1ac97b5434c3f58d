/*
 * Shows the organisation structure to party members: a pull-to-refresh list of organisations under
 * mOrgId with a footer of member counts, or a permission message for guests and non-members.
 * getRole picks the org id and requests the counts with flag 2; onSuccess builds a new adapter
 * with an OrgFooter from that reply, then calls getinfo, whose flag 1 request refills orgBeen.
 * OrgSettingPresenter routes both replies to onSuccess, which dispatches on the flag.
 * onCreateView, setUserVisibleHint and the login/logout receiver switch between the list container
 * and the message, while onResume, refresh and login start the requests.
 */
package welrelix.ddzn.com.views.mainpager.manager.orgsetting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.OrgAdapter;
import welrelix.ddzn.com.bean.OrgBean;
import welrelix.ddzn.com.bean.OrgpersonBean;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseFragment;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.views.mainpager.manager.orgsetting.partycommittee.PartyCommitteeActivity;
import welrelix.ddzn.com.widget.OrgFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 组织建设
 *
 */

public class OrgSettingFragment extends MVPBaseFragment<BaseConstract.View,OrgSettingPresenter> implements BaseConstract.View{
    private String TAG = "OrgSettingFragment";

    @Bind(R.id.oriagnzyion_recy)
    LRecyclerView oriagnzyionRecy;
    @Bind(R.id.org_detail)
    TextView mOrgDetail;
    /**
     * Org id chosen by getRole and sent by getinfo, so getRole has to run first.
     */
    private String mOrgId;
    /**
     * Counts from the latest flag-2 reply, kept as strings for OrgFooter.
     */
    private String zhengshi;
    private String jiji;
    private String yubei;
    private String woman;
    private String man;

    /**
     * Found with findViewById for every user rather than bound, so they exist even on a guest's
     * page; each branch that touches them shows one and hides the other.
     */
    private LinearLayout mLl_content;
    private TextView mContent;
    /**
     * Runs after the view may be gone, and mLl_content and mContent are not null-checked. A login
     * broadcast binds the views (a guest's page was not bound) and calls initViews.
     */
    private  BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Branches on the "type" extra, not on the matched action; a missing extra counts as a
            // login and goes on to the membership check.
            String type = intent.getStringExtra("type");
            if (TextUtils.equals("logout",type)){
                LogUtil.d("BroadcastReceiver","我的职责页面接收退出登录到广播");
                mLl_content.setVisibility(View.GONE);
                mContent.setVisibility(View.VISIBLE);
                mContent.setText("游客无此权限");

            }else if (MyApplication.mUserInfo.getWhetherPartier()!=1) {
                mLl_content.setVisibility(View.GONE);
                mContent.setVisibility(View.VISIBLE);
                mContent.setText("非党员无此权限");
            }else {
                LogUtil.d("BroadcastReceiver","我的职责页面接收登录到广播");
                // Binding here makes oriagnzyionRecy non-null for a page first created for a
                // guest, which initViews and onSuccess need.
                ButterKnife.bind(OrgSettingFragment.this, mInflate);
                mLl_content.setVisibility(View.VISIBLE);
                mContent.setVisibility(View.GONE);
                initViews();

            }
        }
    };
    /**
     * Backing list handed to every OrgAdapter, so clearing and refilling it reaches whichever
     * adapter is current.
     */
    private List<OrgBean.ObjBean> orgBeen = new ArrayList<>();
    private OrgAdapter orgAdapter =null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    @Override
    public void onSuccess(String result, int flag) {
        Log.e("a", "a");
        LogUtil.d(TAG,result);
        // The list view is bound only for party members and is cleared by unbind, so replies for a
        // guest's page or after onDestroy stop here.
        if (oriagnzyionRecy == null) {
            Log.e("a", "b");
            return;
        }
        oriagnzyionRecy.refreshComplete();
        Gson gson = new Gson();
        switch (flag){

            case 1:
                // Clearing first means a response with a null obj leaves the list empty, and the
                // shown list is told either way.
                orgBeen.clear();
                OrgBean orgResponse = gson.fromJson(result, OrgBean.class);
                if (orgResponse.getObj() != null) {
                    orgBeen.addAll(orgResponse.getObj());
                    if (orgAdapter != null) {
                        orgAdapter.notifyDataSetChanged();
                    } else {
                        // Reached when no adapter exists yet, for example when a list reply
                        // arrives before any counts reply; this wrapper has no footer.
                        orgAdapter = new OrgAdapter(getActivity(), orgBeen);
                        mLRecyclerViewAdapter = new LRecyclerViewAdapter(orgAdapter);
                        oriagnzyionRecy.setAdapter(mLRecyclerViewAdapter);
                        oriagnzyionRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
                        oriagnzyionRecy.setRefreshProgressStyle(17);
                        oriagnzyionRecy.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
                    }
                } else if (orgAdapter != null) {
                    orgAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                oriagnzyionRecy.refreshComplete();
                // A null obj leaves the counts, adapter and footer as they were and does not chain
                // to the list request.
                OrgpersonBean orgpersonBean = gson.fromJson(result, OrgpersonBean.class);
                if (orgpersonBean.getObj()!=null){
                    zhengshi = orgpersonBean.getObj().getZhengshiNum()+"";
                    jiji =orgpersonBean.getObj().getJijifenziNum()+"";
                    yubei = orgpersonBean.getObj().getYubeiNum()+"";
                    woman = orgpersonBean.getObj().getFemaleNum()+"";
                    man = orgpersonBean.getObj().getMaleNum()+"";
                    // Each counts reply replaces the adapter and wrapper, so the footer goes on a
                    // fresh wrapper instead of onto the old one; for example, two pulls to refresh
                    // leave one footer showing the second reply's counts.
                    orgAdapter = new OrgAdapter(getActivity(), orgBeen);
                    if (orgpersonBean.getObj()!=null){
                        zhengshi = orgpersonBean.getObj().getZhengshiNum()+"";
                        jiji =orgpersonBean.getObj().getJijifenziNum()+"";
                        yubei = orgpersonBean.getObj().getYubeiNum()+"";
                        orgAdapter = new OrgAdapter(getActivity(), orgBeen);
                        mLRecyclerViewAdapter = new LRecyclerViewAdapter(orgAdapter);
                        oriagnzyionRecy.setAdapter(mLRecyclerViewAdapter);
                        oriagnzyionRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
                        oriagnzyionRecy.setRefreshProgressStyle(17);
                        oriagnzyionRecy.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
                        OrgFooter sampleFooter = new OrgFooter(getActivity(),zhengshi,jiji,yubei,woman,man);
                        mLRecyclerViewAdapter.addFooterView(sampleFooter);

                        // The counts response chains into the list request (flag 1), whose
                        // reply refills orgBeen.
                        getinfo();
                    }

                }
                break;

        }



    }

    @Override
    public void onException(Exception e, int flag) {
        // Only stops the refresh indicator; the list keeps its last rows.
        if (oriagnzyionRecy != null) {
            oriagnzyionRecy.refreshComplete();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //动态注册广播接受者
        IntentFilter filter = new IntentFilter();
        //注销和登录广播
        filter.addAction("logout");
        filter.addAction("login");
        getActivity().registerReceiver(mBroadcastReceiver, filter);
        // Inflated for every user so the message can be shown; only party members get binding and
        // listeners, and the requests start from onResume or from becoming visible.
        mInflate = inflater.inflate(R.layout.fragment_org_setting, container, false);
        mContent = (TextView) mInflate.findViewById(R.id.tv_contnt);
        mLl_content = (LinearLayout) mInflate.findViewById(R.id.ll_content);
        if (TextUtils.isEmpty(MyApplication.mUserInfo.getId())) {
            mLl_content.setVisibility(View.GONE);
            mContent.setVisibility(View.VISIBLE);
            mContent.setText("游客无此权限");
            return mInflate;
        } else {
            if (MyApplication.mUserInfo.getWhetherPartier()==1){
                ButterKnife.bind(this, mInflate);
                addListener();
                mLl_content.setVisibility(View.VISIBLE);
                mContent.setVisibility(View.GONE);
                return mInflate;
            }else {
                mLl_content.setVisibility(View.GONE);
                mContent.setVisibility(View.VISIBLE);
                mContent.setText("非党员无此权限");
                return mInflate;
            }
        }


    }
    private View mInflate;
    /**
     * Called from the login broadcast after binding: it attaches the listeners and calls getRole,
     * whose reply chains into getinfo.
     */
    protected void initViews() {
        addListener();
        getRole();

    }

    protected void addListener() {
        // Pull-to-refresh reloads the counts, which in turn reloads the list; scrolling only
        // moves the list.
        oriagnzyionRecy.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }

            @Override
            public void onScrollStateChanged(int state) {

            }
        });
        oriagnzyionRecy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRole();

            }
        });
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Can run on any page change, including before onCreateView, so the view fields are
            // null-checked; getRole guards mPresenter, and onSuccess drops replies while
            // oriagnzyionRecy is unbound.
            if (TextUtils.isEmpty(MyApplication.mUserInfo.getId())) {
                if(mLl_content!=null&&mContent!=null){
                    mLl_content.setVisibility(View.GONE);
                    mContent.setVisibility(View.VISIBLE);
                    mContent.setText("游客无此权限");
                }
            } else {
                if (MyApplication.mUserInfo.getWhetherPartier()==1){
                    if(mLl_content!=null&&mContent!=null){
                        mLl_content.setVisibility(View.VISIBLE);
                        mContent.setVisibility(View.GONE);
                    }

                    getRole();
                }else {
                    if(mLl_content!=null&&mContent!=null){
                        mLl_content.setVisibility(View.GONE);
                        mContent.setVisibility(View.VISIBLE);
                        mContent.setText("非党员无此权限");
                    }

                }
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getRole sets mOrgId before getinfo reads it; the counts reply then triggers a further
        // list request, so one resume sends two flag-1 requests.
        getRole();
        getinfo();
    }

    private void getinfo() {
        // The shown rows stay until the reply arrives; onSuccess clears and refills them.
        String userId = MyApplication.mUserInfo.getId();
        // The id check only separates guests; a non-member with an id still sends the request.
        if (!TextUtils.isEmpty(userId)) {
            HashMap<String, String> map = new HashMap<>();
            // Values are sent as strings; mOrgId is whatever getRole last set, or null if getRole
            // has not run.
            map.put("pageSize","100");
            map.put("offset","1");
            map.put("orgId", mOrgId);
            mPresenter.getNetData("http://www.server.example:8038/ggfj/org/queryOrgByParent.do", map, mProgressDialog, 1);
        }else {
            TextView mTextView = (TextView) mInflate.findViewById(R.id.tv_contnt);
            if (mTextView!=null){
                mTextView.setText("游客无此权限");
            }
        }

    }


    private void getRole(){
        // Prefers the authority org id and falls back to the user's own org id when it is null or
        // empty; for example, authority "" and own "12" gives "12".
        mOrgId = MyApplication.mUserInfo.getAuthorityOrgId();
        if (TextUtils.isEmpty(mOrgId)){
            mOrgId = MyApplication.mUserInfo.getOrgId();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("orgId", mOrgId);
        // A null mPresenter skips the counts request, and with it the chained list request.
        if(mPresenter!=null){
            mPresenter.getNetData("http://www.server.example:8038/ggfj/org/queryStructureByRole.do", map, mProgressDialog, 2);
        }

    }
    @OnClick(R.id.org_detail)
    public void onViewClicked(View view) {
        // Reached through the binder's debounced listener, which is attached only to the
        // org_detail view.
        switch (view.getId()) {
            case R.id.org_detail:
                startActivity(new Intent(getActivity(), PartyCommitteeActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind nulls the list and detail fields, which makes onSuccess return early for replies
        // that arrive later; the receiver is unregistered to match onCreateView.
        ButterKnife.unbind(this);
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }
}
