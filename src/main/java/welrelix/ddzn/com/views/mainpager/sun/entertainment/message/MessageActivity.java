/*
 * Shows the dataType 0 entries, the secretary messages, left for one user on a given birthday
 * value, and lets a secretary post a new one. Intent extras supply the date value and the target
 * user's id and name. initViews fires the first query and builds the list, and the presenter
 * returns replies to onSuccess with flag 1 for the query and flag 2 for the save. Posting is
 * checked against the signed-in user's secretary flag before any request goes out, and a
 * successful save refetches the list. onResume re-applies the theme colours on every return to the
 * screen.
 */
package welrelix.ddzn.com.views.mainpager.sun.entertainment.message;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.MessageAdapter;
import welrelix.ddzn.com.bean.JiyuBean;
import welrelix.ddzn.com.bean.ShujiBean;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.DividerDecoration;
import welrelix.ddzn.com.utils.SharePrefUtil;
import welrelix.ddzn.com.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：登记书记寄语
 */
public class MessageActivity extends MVPBaseActivity<BaseConstract.View, MessagePresenter> implements BaseConstract.View {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recy_message)
    LRecyclerView recyMessage;
    @Bind(R.id.ed_content)
    EditText edContent;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.tv_shuji)
    RelativeLayout mTvShuji;
    /**
     * Birthday value from the "data" extra, sent as birthdayTime in both requests.
     */
    private String mData;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private MessageAdapter mMessageAdapter;
    private View mEmptyView;
    /**
     * Page number for every query; it stays 1 here, so each query fetches the first 10 entries.
     */
    private int offset = 1;
    /**
     * Shared with mMessageAdapter and refilled in place by onSuccess, so this reference must stay
     * the same object.
     */
    private List<ShujiBean.ObjBean> stringList = new ArrayList<>();
    private String forid;
    private String forname;
    @Bind(R.id.rety)
    RelativeLayout mTop;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // setContentView has to run before ButterKnife.bind, because binding looks views up in the
        // inflated layout.
        setContentView(R.layout.message);
        ButterKnife.bind(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mData = getIntent().getStringExtra("data");
        forid = getIntent().getStringExtra("id");
        forname = getIntent().getStringExtra("name");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
        // The theme defaults to 1 when unset; a stored value other than 0, 1 or 2 leaves the
        // selector background unchanged.
        int theme = SharePrefUtil.getInt(mvpBaseActivity, "current_theme", 1);
        tvOk.setBackgroundColor(Color.parseColor(mCurrent_color));
        switch (theme) {
            case 0:
                mTvShuji.setBackgroundResource(R.drawable.data_selector_01);
                break;
            case 1:
                mTvShuji.setBackgroundResource(R.drawable.data_selector);
                break;
            case 2:
                mTvShuji.setBackgroundResource(R.drawable.data_selector_02);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        getData();
        // The submit area's visibility follows the signed-in user's isDeleted value: 0 shows it
        // and anything else hides it. The secretary check comes later, in sendData.
        if (MyApplication.mUserInfo.getIsDeleted()==0){
            mTvShuji.setVisibility(View.VISIBLE);
        }else{
            mTvShuji.setVisibility(View.GONE);
        }
        title.setText("书记寄语");
        // This screen and the experience screen both inflate R.layout.message, so the title and
        // button text are set in code.
        tvOk.setText("祝福");
        mEmptyView = findViewById(R.id.empty_view);
        recyMessage.setEmptyView(mEmptyView);

        //添加分割线
        DividerDecoration divider = new DividerDecoration.Builder(mvpBaseActivity)
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.colorWhite)
                .build();
        recyMessage.addItemDecoration(divider);

        //创建普通适配器
        mMessageAdapter = new MessageAdapter(stringList, mvpBaseActivity);

        //使用LRecylerViewAdapter包装原始Adapter
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mMessageAdapter);

        //绑定包装后的Adapter
        recyMessage.setAdapter(mLRecyclerViewAdapter);

        //设置布局管理器
        recyMessage.setLayoutManager(new LinearLayoutManager(mvpBaseActivity));
        //设置刷新样式
        recyMessage.setRefreshProgressStyle(17);
        recyMessage.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        // Pull-down does not refetch: onScrollDown only ends the refresh indicator, and the other
        // callbacks do nothing.
        recyMessage.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
                //上拉
            }

            @Override
            public void onScrollDown() {
                //下拉
                recyMessage.refreshComplete();
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
                //滑动
            }

            @Override
            public void onScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Same query as the experience screen but with dataType 0; flag 1 sends the reply to the list
     * branch of onSuccess.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("offset", offset + "");
        map.put("dataType", "0");
        map.put("birthdayTime", mData);
        map.put("forUserId", forid + "");
        mPresenter.getNetData("http://api.server.example:8038/ggfj/birthday/queryBirthdayByType.do", map, mProgressDialog, 1);
    }

    private void sendData() {
        // Only users whose secretary flag is 1 get a save request. Anyone else sees a toast and
        // nothing is sent; a flag of 0, for example, never reaches the server.
        if (MyApplication.mUserInfo.getIsSecretary()==1){
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", MyApplication.mUserInfo.getId() + "");
            map.put("forUserId", forid + "");
            map.put("userName", MyApplication.mUserInfo.getName());
            map.put("forUserName", forname);
            map.put("topic", "");
            map.put("content", edContent.getText().toString().trim());
            map.put("dataType", "0");
            map.put("birthdayTime", mData);
            // Flag 2 routes the reply to the save branch of onSuccess.
            mPresenter.getNetData("http://api.server.example:8038/ggfj/birthday/saveBirthday.do", map, mProgressDialog, 2);
        }else{
            ToastUtil.showToast("您无权限发布书记寄语");
        }

    }

    @OnClick({R.id.back, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();

                break;
            case R.id.tv_ok:
                sendData();
                break;
        }
    }

    @Override
    public void onSuccess(String result, int flag) {
        Gson gson = new Gson();
        switch (flag) {
            case 1:
                // The indicator is stopped before parsing, so it ends even when the reply parses
                // to null or an empty page.
                recyMessage.refreshComplete();

                ShujiBean response = gson.fromJson(result, ShujiBean.class);
                if (response == null) return;

                // An empty page leaves the previous entries on screen. A non-empty page replaces
                // them, shown in reverse of server order, so A, B, C becomes C, B, A.
                if (response.getObj().size() > 0) {
                    stringList.clear();
                    stringList.addAll(response.getObj());
                    // Reverses the full list, which was just cleared.
                    Collections.reverse(stringList);
                    mMessageAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                JiyuBean jiyuBean = gson.fromJson(result, JiyuBean.class);
                if (jiyuBean.isSuccess()){
                    // A successful save refetches the list and clears the box, and the toast tells
                    // the user the entry awaits review.
                    getData();
                    edContent.setText("");
                    Toast.makeText(getApplicationContext(),"发布成功,等待审核",Toast.LENGTH_LONG).show();

                }else{
                    // On failure the typed text stays in the box.
                    Toast.makeText(getApplicationContext(),"发布失败",Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Exceptions from either request are dropped without any feedback.
     */
    @Override
    public void onException(Exception e, int flag) {
    }
}
