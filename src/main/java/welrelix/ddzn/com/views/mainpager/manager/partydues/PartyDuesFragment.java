/*
 * Shows a party member's dues details, the next due date and the payment history, and starts a
 * WeChat payment. Every request goes through the presenter with a numeric flag, and onSuccess
 * switches on that flag. Flag 1 stores the payment order data. Flag 2 builds a list header and
 * then requests the records. Flag 3 fills the list adapter. Flag 4 checks a feature switch before
 * paying with the stored order data. Loading starts whenever the fragment becomes visible or a
 * login broadcast arrives; guests and non-members see a message in the R.id.empty TextView
 * instead. The broadcast receiver is registered in onCreateView and unregistered in onDestroy.
 */
package welrelix.ddzn.com.views.mainpager.manager.partydues;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.AnswerTopicResponse;
import welrelix.ddzn.com.bean.PayInfo;
import welrelix.ddzn.com.bean.PayList;
import welrelix.ddzn.com.bean.Payinfos;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseFragment;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 缴费 fragment
 */
public class PartyDuesFragment extends MVPBaseFragment<BaseConstract.View, PartyDuesPresenter> implements BaseConstract.View, View.OnClickListener {
    /**
     * These header views are looked up again from a freshly inflated header layout on every flag 2
     * response.
     */
    TextView tvCode;
    TextView tvName;
    TextView tvDepartment;
    TextView tvRmb;
    TextView tvState;
    /**
     * ButterKnife binds listRecord and empty in onCreateView; empty is the same R.id.empty view
     * that mContent finds by hand.
     */
    @Bind(R.id.list_record)
    ListView listRecord;
    @Bind(R.id.empty)
    TextView empty;
    private TextView mContent;
    private View mHeaderView;
    private String TAG = "PartyDuesFragment";
    /**
     * Chooses between the permission message and the list from the intent's "type" extra, not from
     * its action. Any type other than logout, for a party member, triggers a full reload through
     * initViews.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");
            if (TextUtils.equals("logout", type)) {
                LogUtil.d("BroadcastReceiver", "党费管理页面接收到退出登录广播");
                mContent.setVisibility(View.VISIBLE);
                listRecord.setVisibility(View.GONE);
                mContent.setText("游客无此权限");
            } else if (MyApplication.mUserInfo.getWhetherPartier() != 1) {
                mContent.setVisibility(View.VISIBLE);
                listRecord.setVisibility(View.GONE);
                mContent.setText("非党员无此权限");
            } else {
                LogUtil.d("BroadcastReceiver", "党费管理页面接收到登录广播");
                mContent.setVisibility(View.GONE);
                listRecord.setVisibility(View.VISIBLE);
                initViews();
            }
        }
    };
    /**
     * The pay button sits inside the header and is wired to onClick each time the header is built.
     */
    TextView pay;
    private IWXAPI api;
    private int offset = 1;
    /**
     * Only a non-null flag 1 parse replaces this object; it is read when the flag 4 switch check
     * succeeds.
     */
    private PayInfo payInfos = new PayInfo();
    private View mInflate;
    /**
     * Backing list for the records adapter; each flag 3 response clears it and refills it.
     */
    private List<PayList.ObjBean> mPayLists = new ArrayList<>();

    /**
     * Each flag matches one request made in this class. Later steps need state from earlier
     * responses, so that state is kept in fields: payInfos for flag 4, and mHeaderView for flag 3.
     */
    @Override
    public void onSuccess(String result, int flag) {
        LogUtil.d(TAG, result);
        switch (flag) {
            case 1:
                // 支付信息
                PayInfo payInfo = GsonUtil.parseJsonToBean(result, PayInfo.class);
                // If the parse fails, the previous order data is kept.
                if (payInfo != null) {
                    payInfos = payInfo;
                }

                break;
            // The header is rebuilt from scratch each time, after any earlier header is removed so
            // that refreshes do not stack headers. The new header is attached to the list only in
            // the flag 3 branch.
            case 2:
                // 缴费信息
                if (mHeaderView != null) listRecord.removeHeaderView(mHeaderView);
                mHeaderView = View.inflate(getContext(), R.layout.header_payinfor, null);
                tvCode = (TextView) mHeaderView.findViewById(R.id.tv_code);
                tvName = (TextView) mHeaderView.findViewById(R.id.tv_name);
                tvDepartment = (TextView) mHeaderView.findViewById(R.id.tv_department);
                tvRmb = (TextView) mHeaderView.findViewById(R.id.tv_rmb);
                tvState = (TextView) mHeaderView.findViewById(R.id.tv_state);
                pay = (TextView) mHeaderView.findViewById(R.id.pay);
                // The button is tinted from the color string held by the base fragment, parsed
                // with Color.parseColor.
                pay.setBackgroundColor(Color.parseColor(mCurrent_color));
                pay.setOnClickListener(this);

                Payinfos feeInfo = GsonUtil.parseJsonToBean(result, Payinfos.class);
                // Only a non-null obj fills the header and then requests the records (flag 3).
                // That order matters because the flag 3 branch attaches this header.
                if (feeInfo.getObj() != null) {
                    listRecord.setVisibility(View.VISIBLE);
                    mContent.setVisibility(View.GONE);
                    //加载页面信息
                    String idCard=feeInfo.getObj().getIdCard();
                    // Keeps characters 0 to 7 and everything from index 12 on. An 18-character
                    // number therefore shows as 8 characters, then ****, then the last 6.
                    String maskedIdCard=idCard.substring(0,8)+"****"+idCard.substring(12);
                    tvCode.setText(maskedIdCard);
                    tvName.setText(feeInfo.getObj().getUserName());
                    tvDepartment.setText(feeInfo.getObj().getOrgName());
                    tvRmb.setText(feeInfo.getObj().getMoney()+"元");
                    // With no last payment date, the due date is the 20th of this month up to and
                    // including day 20. After that it is the 20th of next month, rolling to
                    // January of the next year after December.
                    if(TextUtils.isEmpty(feeInfo.getObj().getState())){    //最新缴费时间
                        Calendar calendar = Calendar.getInstance();
                        int day_of_month = calendar.get(Calendar.DATE);//日
                        int year = calendar.get(Calendar.YEAR);//年
                        int month = calendar.get(Calendar.MONTH)+1;//月
                        // For example, on day 5 of month 3 this shows year-03-20; on day 25 of
                        // month 12 the else branch shows (year+1)-01-20.
                        if(day_of_month <=20){  //如果在20号之前
                            // Single-digit months are padded by hand to two digits, matching the
                            // %02d used in the other branch.
                            if(month<10){
                                String m="0"+month;
                                tvState.setText("最近应缴时间："+year+"-"+m+"-20");
                            }else{
                                tvState.setText("最近应缴时间："+year+"-"+month+"-20");
                            }
                        }else{  //如果在20号之后
                            if (month<12){
                                tvState.setText("最近应缴时间："+year+"-"+String.format("%02d",month+1)+"-20");
                            }else{
                                tvState.setText("最近应缴时间："+(year+1)+"-01-20");
                            }
                        }
                    }else{
                        // Given a last payment date in year-month-day form, the next due date is
                        // one month later on the same day. For example, Y-03-05 gives Y-04-05 and
                        // Y-12-05 gives (Y+1)-01-05.
                        String state = feeInfo.getObj().getState();
                        String [] strings = state.split("-");
                        String year = strings[0];
                        String month = strings[1];
                        String day = strings[2];
                        // The day is reused unchanged as text; only the month and year are
                        // recomputed.
                        int mon=Integer.valueOf(month);
                        if (mon<12){
                            tvState.setText("最近应缴时间："+year+"-"+String.format("%02d",mon+1)+"-"+day);
                        }else{
                            tvState.setText("最近应缴时间："+(Integer.valueOf(year)+1)+"-01-"+day);
                        }
                    }
                    //获取记录
                    getPayRecords();


                } else {
                    listRecord.setVisibility(View.GONE);
                    mContent.setVisibility(View.VISIBLE);
                    mContent.setText("暂无党费信息");
                }
                break;
            case 3:
                // 记录
                PayList payList = GsonUtil.parseJsonToBean(result, PayList.class);
                if (payList != null) {
                    // Clearing first makes each response replace the earlier records instead of
                    // appending to them.
                    mPayLists.clear();
                    if (payList.getObj() != null && payList.getObj().size() != 0) {
                        mContent.setVisibility(View.GONE);
                        listRecord.setVisibility(View.VISIBLE);
                        mPayLists.addAll(payList.getObj());
                    } else {
                        // mContent is the same view as empty, so this text is what appears when
                        // empty is made visible below.
                        mContent.setText("暂无缴费记录");
                    }
                } else {
                    // If the parse fails, the list and header are left as they were and the header
                    // is not attached.
                    break;
                }

                if (mPayLists.size() > 0) {
                    listRecord.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.VISIBLE);
                }
                // The header is added before setAdapter, the order that older ListView versions
                // require for header views.
                listRecord.addHeaderView(mHeaderView);
                // A new adapter is created for each response and reads mPayLists directly.
                // ListView's header wrapper shifts the positions, so position here indexes
                // mPayLists.
                listRecord.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return mPayLists.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return null;
                    }

                    @Override
                    public long getItemId(int position) {
                        return position;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // Recycled rows are reused, but the four text views are still looked up on
                        // every call.
                        if (convertView == null) {
                            convertView = View.inflate(getActivity(), R.layout.item_paylist, null);
                        }

                        TextView time = (TextView) convertView.findViewById(R.id.time);
                        TextView money = (TextView) convertView.findViewById(R.id.money);
                        TextView org = (TextView) convertView.findViewById(R.id.org);
                        TextView type = (TextView) convertView.findViewById(R.id.type);

                        PayList.ObjBean bean = mPayLists.get(position);
                        time.setText(bean.getCreateTime());
                        org.setText("收款组织：" + bean.getCollectionOrg());
                        money.setText("缴纳党费：" + bean.getMoney() + "元");
                        type.setText("支付方式：" + bean.getPayway());

                        return convertView;
                    }
                });
                break;

            // The switch response must parse with isSuccess true before the order data stored from
            // flag 1 is sent to WeChat.
            case 4:
                // 支付总开关

                if (GsonUtil.parseJsonToBean(result, AnswerTopicResponse.class).isSuccess()) {
                    onPayOrder(this.payInfos);
                } else {
                    ToastUtil.showToast("支付功能未开启！请联系管理员开启");
                }


                break;
            default:
                break;
        }
    }

    @Override
    public void onException(Exception e, int flag) {

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Listens for login and logout broadcasts so the screen switches state without being
        // recreated.
        IntentFilter filter = new IntentFilter();
        filter.addAction("logout");
        filter.addAction("login");
        getActivity().registerReceiver(mBroadcastReceiver, filter);

        mInflate = inflater.inflate(R.layout.fragment_party_dues, container, false);
        // Looked up before ButterKnife.bind runs; it is the same R.id.empty view that is then
        // bound to empty.
        mContent = (TextView) mInflate.findViewById(R.id.empty);
        ButterKnife.bind(this, mInflate);
        // An empty user id means a guest, and only a whetherPartier value of 1 shows the list. No
        // data is fetched here; setUserVisibleHint and the receiver do that.
        if (TextUtils.isEmpty(MyApplication.mUserInfo.getId())) {// 用户id
            mContent.setVisibility(View.VISIBLE);
            mContent.setText("游客无此权限");
            listRecord.setVisibility(View.GONE);
        } else {
            if (MyApplication.mUserInfo.getWhetherPartier() == 1) {// 是否是党员
                mContent.setVisibility(View.GONE);
                listRecord.setVisibility(View.VISIBLE);
            } else {
                mContent.setVisibility(View.VISIBLE);
                listRecord.setVisibility(View.GONE);
                mContent.setText("非党员无此权限");
            }
        }

        return mInflate;
    }

    /*
    *
    *
    * 第一步
    * 获取当前创建支付订单
    */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads every time the fragment becomes visible to the user, so the data refreshes on
        // each visit.
        if (isVisibleToUser) {
            initViews();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The single reload entry point, called on visibility changes and by the login broadcast.
     */
    protected void initViews() {
        getinfo();
    }

    /*
    * 获取缴费信息
    *
    *
    * */
    private void getinfo() {
        String userId = MyApplication.mUserInfo.getId();
        // For a logged-in user this sends the order request (flag 1) and then the fee request
        // (flag 2) back to back. A guest instead gets a message on tv_contnt, if that view exists.
        if (!TextUtils.isEmpty(userId)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("userId", MyApplication.mUserInfo.getId()+"");
            map.put("userName", MyApplication.mUserInfo.getName()+"");
            // The payment order data from this call is only kept for later, when the pay button
            // passes the switch check.
            mPresenter.getNetData("http://www.partyapp.example:8038/ggfj/api/weixin/topayPartyFee.do", map, mProgressDialog, 1);
            getPartyFee();
        } else {
            if (mInflate != null) {
                TextView content = (TextView) mInflate.findViewById(R.id.tv_contnt);
                if (content != null) {
                    content.setText("游客无此权限");
                }
            }
        }
    }

    /*
    *
    * 获取缴费信息
    *
    * */
    private void getPartyFee() {
        String userId = MyApplication.mUserInfo.getId();
        if (!TextUtils.isEmpty(userId)) {
            HashMap<String, String> map1 = new HashMap<String, String>();
            map1.put("userId", MyApplication.mUserInfo.getId()+"");
            // Its response builds the header and chains on to the records request.
            mPresenter.getNetData("http://www.partyapp.example:8038/ggfj/partyfee/queryPartyfee.do", map1, mProgressDialog, 2);
        } else {
            TextView content = (TextView) mInflate.findViewById(R.id.tv_contnt);
            if (content != null) {
                content.setText("游客无此权限");
            }
        }
    }

    /*
    * 获取缴纳记录
    *
    * */
    private void getPayRecords() {
        HashMap<String, String> map1 = new HashMap<String, String>();
        // Requests a single page of up to 100 records, starting at offset 1.
        map1.put("pageSize", 100 + "");
        map1.put("userId", MyApplication.mUserInfo.getId()+"");
        map1.put("offset", 1 + "");
        mPresenter.getNetData("http://www.partyapp.example:8038/ggfj/partyfee/queryRecord.do", map1, mProgressDialog, 3);
    }

    /*
    * 生命周期结束
    *
    *
    * */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife-bound views and removes the receiver registered in
        // onCreateView.
        ButterKnife.unbind(this);
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }


    /*
    *
    * 支付信息
    *
    * */
    private void onPayOrder(PayInfo pay) {
        // Registers with the WeChat SDK under a fixed app id before a request can be sent.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        // Copies the order fields, including the signature, from the PayInfo received for flag 1
        // into the WeChat payment request.
        PayReq req = new PayReq();
        req.appId = pay.getAppid();
        req.partnerId = pay.getPartnerid();
        req.prepayId = pay.getPrepayid();
        req.nonceStr = pay.getNoncestr();
        req.timeStamp = pay.getTimestamp();
        req.packageValue = pay.getPackageX();
        req.sign = pay.getSign();
        // sendReq hands the payment request over to WeChat.
        api.sendReq(req);
    }


    /*
    * 点击事件
    *
    *
    * */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay:
                // Membership is checked again on click. Members trigger the feature-switch query
                // (flag 4), whose success leads to payment.
                if (MyApplication.mUserInfo.getWhetherPartier() == 1) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("moudleName", "党费缴纳");
                    mPresenter.getNetData("http://www.partyapp.example:8038/ggfj/functionSwitch/queryByName.do", map, mProgressDialog, 4);
                } else {
                    ToastUtil.showToast("您无查看权限！");
                }
                break;
            default:
                break;
        }
    }
}
