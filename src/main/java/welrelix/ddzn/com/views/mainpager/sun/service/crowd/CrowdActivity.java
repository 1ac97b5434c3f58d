/*
 * Detail screen for a crowdfunding project: each time it resumes, it queries the first 20 entries
 * and fills its text views from the first one. A button sends a function-switch query, and both
 * replies return through onSuccess, told apart by flag 2 for the entries and flag 1 for the
 * switch. These flags are local to this screen and differ from the ones ServiceActivity uses for
 * the same crowdfunding query.
 */
package welrelix.ddzn.com.views.mainpager.sun.service.crowd;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.AnswerTopicResponse;
import welrelix.ddzn.com.bean.LikepayBean;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.utils.ToastUtil;

import java.util.HashMap;

public class CrowdActivity extends MVPBaseActivity<BaseConstract.View, CrowdPresenter> implements BaseConstract.View {

    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.tv_names)
    TextView mTvNames;
    @Bind(R.id.faqiren)
    TextView mFaqiren;
    @Bind(R.id.pay_or)
    TextView mPayOr;
    @Bind(R.id.pay_num)
    TextView mPayNum;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.email_sign_in_button)
    Button mEmailSignInButton;
    /**
     * Id of the first crowdfunding entry as text, set by the flag 2 reply.
     */
    private String id;

    @Bind(R.id.re)
    RelativeLayout mTop;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up the views.
        setContentView(R.layout.crowd);
        ButterKnife.bind(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
        // Refreshes the entry details on every resume.
        getinfos();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * Both views route here, and the switch on the view id picks the action.
     */
    @OnClick({R.id.back, R.id.email_sign_in_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.email_sign_in_button:
                HashMap<String, String> map = new HashMap<>();
                // The request key is moudleName, and null is passed where ServiceActivity passes
                // its progress dialog.
                map.put("moudleName", "心愿众筹");
                mPresenter.getNetData("http://www.app-host.example:8038/ggfj/functionSwitch/queryByName.do", map, null, 1);
                break;
        }
    }

    private void getinfos() {
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("pageSize", "20");
        // Same query and paging as ServiceActivity.getinfos, but tagged with flag 2 on this
        // screen.
        map1.put("offset", 1 + "");
        mPresenter.getNetData("http://www.app-host.example:8038/ggfj/crowdfunding/queryCrowdfunding.do", map1, null, 2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onSuccess(String result, int flag) {
        LogUtil.d("TAG", result);
        AnswerTopicResponse response;
        Gson gson;
        switch (flag) {
            case 1:
                response = GsonUtil.parseJsonToBean(result, AnswerTopicResponse.class);

                // Only a failed switch check is visible; a successful one leads to no further
                // action here.
                if (!response.isSuccess()) {
                    ToastUtil.showToast("支付功能未开启！请联系管理员开启");
                }
                break;
            case 2:
                gson = new Gson();
                LikepayBean likepayBean = gson.fromJson(result, LikepayBean.class);
                // An empty list leaves the views with whatever text they already had.
                if (likepayBean.getObj().size() > 0) {
                    mTvNames.setText(likepayBean.getObj().get(0).getTopic());
                    // Total money follows a currency sign, while the donor count and the organizer
                    // get their own suffix and label.
                    mPayOr.setText("￥" + likepayBean.getObj().get(0).getTotalMoney());
                    mTvContent.setText(likepayBean.getObj().get(0).getContent() + "");
                    mPayNum.setText(likepayBean.getObj().get(0).getDonatePeople() + "人");
                    mFaqiren.setText("发起人：" + likepayBean.getObj().get(0).getPublishOrgName());
                    id = likepayBean.getObj().get(0).getId() + "";
                }

                break;
        }
    }

    @Override
    public void onException(Exception e, int flag) {

    }


}
