/*
 * Shows the organisations belonging to the current user's org in a list and hands that list back
 * to the screen that opened it. onCreate binds the views, sets the title and calls getData. getData
 * asks the presenter for a request tagged with flag 1. The presenter's reply comes back through
 * onSuccess, which parses it, stores it in mList and fills the ListView. Tapping search sends
 * mList back as JSON under result code 12 and closes the screen.
 */
package welrelix.ddzn.com.views.mainpager.home.moremessageactivty.selectorg;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.SelectOrgAdapter;
import welrelix.ddzn.com.bean.GetOrgResponse;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.LogUtil;

import java.util.HashMap;
import java.util.List;

public class SelectOrgActivity extends MVPBaseActivity<BaseConstract.View, SelectOrgPresenter> implements BaseConstract.View {

    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.search)
    TextView mSearch;
    @Bind(R.id.top)
    RelativeLayout mTop;
    @Bind(R.id.lv)
    ListView mLv;
    /**
     * Set only by the flag 1 branch of onSuccess and read by the search button, so it holds
     * whatever the last successful load returned.
     */
    private List<GetOrgResponse.ObjBean> mList;

    @Override
    public void onSuccess(String result, int flag) {
        LogUtil.d(TAG, result);
        // The flag is the tag that getData passed to getNetData, so only the organisation request
        // reaches case 1; any other flag is ignored.
        switch (flag) {
            case 1:
                GetOrgResponse orgResponse = GsonUtil.parseJsonToBean(result, GetOrgResponse.class);
                mList = orgResponse.getObj();
                // A new adapter is built on each response, so a repeated load replaces the rows
                // instead of appending to them.
                SelectOrgAdapter adapter = new SelectOrgAdapter(mList, mvpBaseActivity);
                mLv.setAdapter(adapter);
                break;
        }
    }

    @Override
    public void onException(Exception e, int flag) {

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_org);
        //初始化butterknife
        ButterKnife.bind(this);
        //初始化头部数据
        mTitle.setText("选择组织");
        //获取数据
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageSize", "500");
        map.put("orgId", MyApplication.mUserInfo.getOrgId());
        // Flag 1 routes the reply to the case 1 branch in onSuccess, and the base activity
        // supplies the progress dialog shown during the call.
        mPresenter.getNetData("http://api.example:8038/ggfj/org/querySelfAndSon.do", map, mProgressDialog, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //更改界面颜色
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
    }

    private static final String TAG = "SelectOrgActivity";

    @OnClick({R.id.back, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                Intent intent = new Intent();
                Gson gson = new Gson();
                // The list is serialized as loaded, and the caller reads it as a JSON string from
                // the "data" extra when it receives result code 12.
                String s = gson.toJson(mList);
                LogUtil.d(TAG, s);
                intent.putExtra("data", s);
                setResult(12, intent);
                finish();
                break;
        }
    }
}
