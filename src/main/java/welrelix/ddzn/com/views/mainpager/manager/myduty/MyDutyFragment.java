/*
 * Shows the current user's duty text, or a permission message for guests and non-party-members.
 * onCreateView registers a login/logout receiver and inflates the layout, binding tv_contnt only
 * for party members. onResume, becoming visible and login broadcasts all call getinfo, which
 * re-checks the user and, for a party member, asks MyDutyPresenter for the text with flag 1. The
 * presenter hands the reply to onSuccess, which parses it as DutyBean and fills the text view.
 * onDestroy unbinds the views and unregisters the receiver.
 */
package welrelix.ddzn.com.views.mainpager.manager.myduty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.DutyBean;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseFragment;
import welrelix.ddzn.com.utils.LogUtil;

import java.util.HashMap;

/**
 * 我的职责
 *
 */

public class MyDutyFragment extends MVPBaseFragment<BaseConstract.View,MyDutyPresenter> implements BaseConstract.View{
    private String TAG = "MyDutyFragment";
    @Bind(R.id.tv_contnt)
    TextView tvContnt;
    private  BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Branches on the "type" extra, not on the action that matched the filter; any value
            // other than "logout", including a missing extra, is handled as a login.
            String type = intent.getStringExtra("type");
            if (TextUtils.equals("logout",type)){
                LogUtil.d("BroadcastReceiver","我的职责页面接收退出登录到广播");
                TextView mTextView = (TextView) mInflate.findViewById(R.id.tv_contnt);
               if (mTextView!=null){
                   mTextView.setText("游客无此权限");
               }


            }else {
                LogUtil.d("BroadcastReceiver","我的职责页面接收登录到广播");
                    // getinfo re-reads the user, so a login by a non-member ends with the
                    // non-member message rather than a request.
                    getinfo();
            }
        }
    };

    @Override
    public void onSuccess(String result, int flag) {
        LogUtil.d(TAG,result);
        Gson gson = new Gson();
        DutyBean dutyBean = gson.fromJson(result, DutyBean.class);
        // A null obj and empty content both fall to the placeholder branch; for example, a reply
        // whose obj content is "" shows the no-data text in color666 at size 14.
        if (dutyBean.getObj() != null&&!TextUtils.isEmpty(dutyBean.getObj().getContent())) {
            // Looks the view up from mInflate instead of relying on the bound field, because
            // ButterKnife bound only a page created for a party member; a page first created for a
            // guest who later logs in was not bound.
            tvContnt = (TextView) mInflate.findViewById(R.id.tv_contnt);
            tvContnt.setText(dutyBean.getObj().getContent());
        }else {
            tvContnt = (TextView) mInflate.findViewById(R.id.tv_contnt);
            tvContnt.setText("暂无数据");
            tvContnt.setTextColor(getResources().getColor(R.color.color666));
            tvContnt.setTextSize(14);
        }

    }

    /**
     * A failed request leaves the text as it was.
     */
    @Override
    public void onException(Exception e, int flag) {

    }
    /**
     * Root view inflated in onCreateView; getinfo and the receiver look tv_contnt up through it,
     * so they depend on onCreateView having run.
     */
    private View mInflate;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //动态注册广播接受者
        IntentFilter filter = new IntentFilter();
        //注销和登录广播
        filter.addAction("logout");
        filter.addAction("login");
        getActivity().registerReceiver(mBroadcastReceiver, filter);

        // All three branches inflate the same layout and differ only in binding and the preset
        // message; a null or empty id marks a guest.
        if (TextUtils.isEmpty(MyApplication.mUserInfo.getId())) {
            mInflate = inflater.inflate(R.layout.fragment_my_duty, container, false);
            TextView mTextView = (TextView) mInflate.findViewById(R.id.tv_contnt);
            mTextView.setText("游客无此权限");
            return mInflate;
        } else {
            if (MyApplication.mUserInfo.getWhetherPartier()==1){
                mInflate = inflater.inflate(R.layout.fragment_my_duty, container, false);
                ButterKnife.bind(this, mInflate);
                return mInflate;
            }else {
                mInflate = inflater.inflate(R.layout.fragment_my_duty, container, false);
                TextView mTextView = (TextView) mInflate.findViewById(R.id.tv_contnt);
                mTextView.setText("非党员无此权限");
                return mInflate;
            }
        }
    }

    /**
     * This can fire before onCreateView (the pager's first page); onResume fetches then.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mInflate != null) {
            getinfo();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the page re-checks the user and reloads.
        getinfo();
    }

    private void getinfo() {
        String userId = MyApplication.mUserInfo.getId();
        // Only party members fetch; a non-member keeps the non-member message.
        if (!TextUtils.isEmpty(userId) && MyApplication.mUserInfo.getWhetherPartier() != 1) {
            ((TextView) mInflate.findViewById(R.id.tv_contnt)).setText("非党员无此权限");
        } else if (!TextUtils.isEmpty(userId)) {

            HashMap<String, String> map = new HashMap<>();
            map.put("userId", userId);
            // The presenter passes flag 1 back unchanged, and onSuccess does not read it here.
            mPresenter.getNetData("http://www.server.example:8038/ggfj/news/getMyDuty.do", map, mProgressDialog, 1);
        }else {
            TextView mTextView = (TextView) mInflate.findViewById(R.id.tv_contnt);
            mTextView.setText("游客无此权限");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls tvContnt, and unregistering matches the registration in onCreateView.
        ButterKnife.unbind(this);
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }
}
