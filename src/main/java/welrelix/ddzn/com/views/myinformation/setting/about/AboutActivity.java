/*
 * Shows the About screen: a title, the app version and a back button, on a top bar coloured from
 * the inherited current colour. findViews sets the layout and binds the fields, and initViews
 * fills the texts using those bound fields. onResume reapplies the bar colour whenever the screen
 * returns to the front. No network results are handled here, so both view callbacks are empty.
 */
package welrelix.ddzn.com.views.myinformation.setting.about;

import android.graphics.Color;
import android.os.Bundle;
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
import welrelix.ddzn.com.utils.CommonUtils;

public class AboutActivity extends MVPBaseActivity<BaseConstract.View, AboutPresenter> implements BaseConstract.View {


    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.search)
    ImageView mSearch;
    @Bind(R.id.version)
    TextView mVersion;
    @Bind(R.id.top)
    RelativeLayout mTop;

    @Override
    public void onSuccess(String result, int flag) {

    }

    @Override
    public void onException(Exception e, int flag) {

    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

    }

    @Override
    protected void initViews() {
        super.initViews();
        mTitle.setText("关于");
        // Prefixes the version name with "V", so a version name of 2.1 shows as V2.1.
        mVersion.setText("V"+CommonUtils.getVerName(MyApplication.mContext));
    }

    @Override
    protected void addListeners() {
        super.addListeners();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Color.parseColor throws on a string it cannot parse, so mCurrent_color must hold a
        // colour string such as #RRGGBB.
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
