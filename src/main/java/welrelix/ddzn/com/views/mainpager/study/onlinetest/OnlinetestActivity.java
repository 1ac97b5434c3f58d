/*
 * Shows the online exam page inside a WebView for the logged-in user. findViews sets the layout
 * and binds the views. initViews sets the title and then either opens login or loads the exam list
 * with the user id appended. onResume recolours the top bar, and the back button finishes the
 * activity.
 */
package welrelix.ddzn.com.views.mainpager.study.onlinetest;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.views.login.LoginActivity;

public class OnlinetestActivity extends MVPBaseActivity<BaseConstract.View,OnlinetestPresenter> implements BaseConstract.View {


    @Bind(R.id.onlinetest_webview)
    WebView mOnlinetestWebview;
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.search)
    ImageView mSearch;
    @Bind(R.id.top)
    RelativeLayout mTop;

    private String mUserId;

    @Override
    public void onSuccess(String result, int flag) {

    }

    @Override
    public void onException(Exception e, int flag) {

    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.online);
        // Binding must follow setContentView, since the required views are looked up in the layout
        // it inflates.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTitle.setText("在线考试");
        mUserId= MyApplication.mUserInfo.getId();
        if (TextUtils.isEmpty(mUserId))
        {
            // Without a user id the WebView is left unconfigured and the login screen opens on
            // top.
            startActivity(new Intent(mvpBaseActivity, LoginActivity.class));

        }else {
            WebSettings webSettings = mOnlinetestWebview.getSettings();
            //让WebView支持JavaScript脚本
            webSettings.setJavaScriptEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            // This later call replaces the cache mode set just above, so pages are always loaded
            // from the network.
            mOnlinetestWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            String url= "http://www.exam-server.example/gaoganght/exam/examlist.php";
            // The user id reaches the exam page as the userId query parameter.
            url+="?userId="+mUserId;
            WebViewUtil webviewutil = new WebViewUtil(getContext(), mOnlinetestWebview,url);
            webviewutil.setWebClient();

            mOnlinetestWebview.setWebChromeClient(webviewutil);
        }




    }

    @Override
    protected void addListeners() {
        super.addListeners();

    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
       ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Color.parseColor throws IllegalArgumentException if the inherited mCurrent_color string
        // is not a recognised colour; the colour is reapplied each time the screen comes to the
        // front.
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));

    }

    /**
     * Runs before onClick on the same tap, following the order set in the view binder.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.back, R.id.search})
    public void onClick(View view) {
        // Both cases do nothing; closing on back is handled by onViewClicked.
        switch (view.getId()) {
            case R.id.back:
                break;
            case R.id.search:
                break;
        }
    }
}
