/*
 * Shows one notice. It reads the notice id from the launching intent, requests the details along
 * with the current user's organization and identity, and fills in the title, content, publishing
 * organization, read count and date. getinfo depends on id, so getIntentData must run before
 * initViews sends the request. Results return through MessageDetailsPresenter to onSuccess with
 * flag 1.
 */
package welrelix.ddzn.com.views.mainpager.home.messagedetails;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.messagedetails;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class MessageDetailsActivity extends MVPBaseActivity<BaseConstract.View, MessageDetailsPresenter>
        implements BaseConstract.View {
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.detail_title)
    TextView mDetailTitle;
    @Bind(R.id.tv_host)
    TextView mTvHost;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_read)
    TextView mTvRead;
    @Bind(R.id.detail_content)
    TextView mDetailContent;
    @Bind(R.id.content)
    RelativeLayout mTop;
    /**
     * Notice id from the intent extra myid. It is null if the extra is missing, and is then sent
     * as the text null because of the string concatenation in getinfo.
     */
    private String id;
    private int offset = 1;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.messagedetasils);
        // Binding must follow setContentView, since the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        id = getIntent().getStringExtra("myid");

    }

    @Override
    protected void initViews() {
        super.initViews();
       getinfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on every resume. Color.parseColor throws if mCurrent_color is not a valid color
        // string.
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


    private void getinfo() {
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("noticeId", "" + id);
        // Each of these lines dereferences MyApplication.mUserInfo, so a user must be set before
        // this activity opens.
        map1.put("orgName", MyApplication.mUserInfo.getOrgName());
        map1.put("orgId", "" + MyApplication.mUserInfo.getOrgId());
        map1.put("userName", MyApplication.mUserInfo.getName());
        map1.put("userId", "" + MyApplication.mUserInfo.getId());

         mPresenter.getNetData("http://api.example:8038/ggfj/notice/getNoticeInfo.do", map1, mProgressDialog,1 );

    }


    @Override
    public void onSuccess(String result, int flag) {
        switch (flag) {
            case 1:
                Gson gson = new Gson();
                messagedetails details = gson.fromJson(result, messagedetails.class);
                // When the response has no obj, every view keeps its layout text.
                if (details.getObj() != null) {

                    mDetailTitle.setText(details.getObj().getTopic());
                    mDetailContent.setText(details.getObj().getContent());
                    mTvHost.setText(details.getObj().getLookOrgName());
                    mTvRead.setText(details.getObj().getClicks() + "人阅读");
                    // The server time is expected in the first pattern and shown in the second, so
                    // the time of day is dropped and only the year, month and day are kept.
                    String strDate = details.getObj().getCreateTime();
                    String pat1 = "yyyy-MM-dd HH:mm:ss";
                    String pat2 = "yyyy-MM-dd";
                    SimpleDateFormat sdf1 = new SimpleDateFormat(pat1);//格式1

                    SimpleDateFormat sdf2 = new SimpleDateFormat(pat2);//格式2

                    Date d = null;
                    // A null or mismatched date string makes parse throw. The exception is caught,
                    // d stays null and the time view is left unchanged.
                    try {
                        d = sdf1.parse(strDate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (d != null) {
                        mTvTime.setText(sdf2.format(d));
                    }

                }
                break;
        }

    }

    @Override
    public void onException(Exception e, int flag) {

    }

}
