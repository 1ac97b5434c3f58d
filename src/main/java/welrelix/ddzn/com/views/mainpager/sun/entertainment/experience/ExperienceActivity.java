/*
 * Shows the dataType 2 entries left for one user on a given birthday value, and lets the viewer
 * post a new one. Intent extras supply the date value and the target user's id and name. initViews
 * builds the list and fires the first query, and the presenter hands each server reply back to
 * onSuccess with flag 1 for the query and flag 2 for the save. A successful save triggers a fresh
 * query, so the list is rebuilt from the server rather than patched locally. onResume re-applies
 * the theme colours each time the screen returns.
 */
package welrelix.ddzn.com.views.mainpager.sun.entertainment.experience;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：登记经验
 */

public class ExperienceActivity extends MVPBaseActivity<BaseConstract.View, ExperiencePresenter> implements BaseConstract.View  {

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
     * Birthday value from the "data" extra, sent unchanged as birthdayTime in both the query and
     * the save.
     */
    private String mData;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private MessageAdapter mLawsAdapter;
    private View mEmptyView;
    /**
     * Page number sent with every query; nothing in this class changes it, so each query asks for
     * page 1 of 10 entries.
     */
    private int offset = 1;
    /**
     * Backing list shared with mLawsAdapter; onSuccess refills this same instance in place, so it
     * must not be reassigned or the adapter would keep showing the old list.
     */
    private List<ShujiBean.ObjBean> stringList = new ArrayList<>();
    private String forid;
    private String forname;
    @Bind(R.id.rety)
    RelativeLayout mTop;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which resolves the @Bind fields against
        // it.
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
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        title.setText("个人体会");
        // The submit area is shown only when the id from the intent equals the signed-in user's
        // id.
        if (forid.equals(MyApplication.mUserInfo.getId())){
            mTvShuji.setVisibility(View.VISIBLE);
        }else{
            mTvShuji.setVisibility(View.GONE);
        }
        getData();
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
        mLawsAdapter = new MessageAdapter(stringList, mvpBaseActivity);

        //使用LRecylerViewAdapter包装原始Adapter
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mLawsAdapter);

        //绑定包装后的Adapter
        recyMessage.setAdapter(mLRecyclerViewAdapter);

        //设置布局管理器
        recyMessage.setLayoutManager(new LinearLayoutManager(mvpBaseActivity));
        //设置刷新样式
        recyMessage.setRefreshProgressStyle(17);
        recyMessage.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
    }

    /**
     * Flag 1 routes the reply to the list branch of onSuccess; the dataType here must match the
     * one in sendData for a new entry to appear after the refetch.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("offset", offset + "");
        map.put("dataType", "2");
        map.put("birthdayTime", mData);
        map.put("forUserId", forid + "");
        mPresenter.getNetData("http://api.server.example:8038/ggfj/birthday/queryBirthdayByType.do", map, mProgressDialog, 1);
    }

    private void sendData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", MyApplication.mUserInfo.getId() + "");
        map.put("forUserId", forid + "");
        map.put("userName", MyApplication.mUserInfo.getName());
        map.put("forUserName", forname);
        map.put("topic", "");
        // Leading and trailing spaces are trimmed; an empty box is sent as an empty content value.
        map.put("content", edContent.getText().toString().trim());
        map.put("dataType", "2");
        map.put("birthdayTime", mData);
        // Flag 2 routes the reply to the save branch of onSuccess.
        mPresenter.getNetData("http://api.server.example:8038/ggfj/birthday/saveBirthday.do", map, mProgressDialog, 2);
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
    protected void onResume() {
        super.onResume();
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
        // The theme index defaults to 1 when unset. Only 0, 1 and 2 pick a selector, so any other
        // stored value leaves the previous background in place; theme 0, for example, selects
        // data_selector_01.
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
    public void onSuccess(String results, int flag) {
        Gson gson = new Gson();
        switch (flag) {
            case 1:
                ShujiBean response = gson.fromJson(results, ShujiBean.class);
                if (response == null) return;
                // Only a non-empty page replaces the list, so if the server returns zero entries
                // the items already shown stay on screen.
                if (response.getObj().size() > 0) {
                    stringList.clear();
                    stringList.addAll(response.getObj());
                    // Reversal shows the server's order back to front: a reply of A, B, C displays
                    // as C, B, A.
                    Collections.reverse(stringList);
                    mLawsAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                JiyuBean jiyuBean = gson.fromJson(results, JiyuBean.class);
                if (jiyuBean.isSuccess()){
                    // On success, refetch so the list shows the new entry.
                    getData();
                    edContent.setText("");
                    Toast.makeText(getApplicationContext(),"发布成功",Toast.LENGTH_LONG).show();

                }else{
                    // On failure the typed text is kept, so it can be sent again.
                    Toast.makeText(getApplicationContext(),"发布失败",Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Failures from either request are dropped here, so no toast or list change follows them.
     */
    @Override
    public void onException(Exception e, int flag) {

    }
}
