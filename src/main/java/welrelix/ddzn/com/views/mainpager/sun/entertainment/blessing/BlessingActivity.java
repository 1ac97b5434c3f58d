/*
 * Lists the messages addressed to one user for one date and lets the current user post a new one.
 * getIntentData reads the date and the recipient's id and name from the intent. getData uses the
 * date and id to request a page with flag 1, and sendData posts the typed text with flag 2.
 * Results return through BlessingPresenter to onSuccess, which fills the shared list or, after a
 * successful post, reloads page 1. offset works as a page number: refresh resets it, load-more
 * raises it, and a failed page request lowers it again.
 */
package welrelix.ddzn.com.views.mainpager.sun.entertainment.blessing;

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

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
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

public class BlessingActivity extends MVPBaseActivity<BaseConstract.View, BlessingPresenter> implements BaseConstract.View {

    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.rety)
    RelativeLayout mRety;
    @Bind(R.id.recy_message)
    LRecyclerView mRecyMessage;
    @Bind(R.id.ed_content)
    EditText mEdContent;
    @Bind(R.id.tv_ok)
    TextView mTvOk;
    @Bind(R.id.tv_shuji)
    RelativeLayout mTvShuji;
    /**
     * Date from the data extra, sent as the birthdayTime parameter of both requests.
     */
    private String mData;
    /**
     * Recipient user id from the id extra, sent as forUserId by both requests.
     */
    private String forid;
    private int offset = 1;
    /**
     * Recipient name from the name extra; only sendData uses it.
     */
    private String forname;
    private View mEmpty_view;
    private MessageAdapter mMessageAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Rows handed to MessageAdapter once; onSuccess edits this same object in place.
     */
    private List<ShujiBean.ObjBean> stringList = new ArrayList<>();


    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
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
    protected void initViews() {
        super.initViews();
        mTitle.setText("党员祝福");
        // getData reads mData and forid, so getIntentData must already have run; the adapter built
        // below must also exist before the response reaches onSuccess.
        getData();
        mEmpty_view = findViewById(R.id.empty_view);
        // With no rows, the list shows the empty_view child of the layout instead.
        mRecyMessage.setEmptyView(mEmpty_view);
        DividerDecoration divider = new DividerDecoration.Builder(mvpBaseActivity)
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.colorWhite)
                .build();
        mRecyMessage.addItemDecoration(divider);
        mMessageAdapter = new MessageAdapter(stringList, mvpBaseActivity);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mMessageAdapter);
        mRecyMessage.setAdapter(mLRecyclerViewAdapter);
        mRecyMessage.setLayoutManager(new LinearLayoutManager(mvpBaseActivity));
        //设置装饰类空间，可以设置循环样式和箭头图标
        mRecyMessage.setRefreshProgressStyle(17);
        mRecyMessage.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        mRecyMessage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                offset = 1;
                getData();
            }

        });

        mRecyMessage.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request; onException lowers it again if the request fails.
                offset++;
                getData();
            }
        });
    }

    /**
     * Requests one page of ten rows for the current offset; each caller sets offset, or keeps its
     * starting value of 1, before calling.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("offset", "" + offset);
        map.put("dataType", "1");
        map.put("birthdayTime", mData);
        map.put("forUserId", "" + forid);
        mPresenter.getNetData("http://www.app-server.example:8038/ggfj/birthday/queryBirthdayByType.do", map, mProgressDialog, 1);
    }

    /**
     * Posts the trimmed text of mEdContent as the current user's message to forid; flag 2 routes
     * the reply to the second branch of onSuccess.
     */
    private void sendData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + MyApplication.mUserInfo.getId());
        map.put("forUserId", "" + forid);
        map.put("userName", MyApplication.mUserInfo.getName());
        map.put("forUserName", forname);
        map.put("topic", "");
        map.put("content", mEdContent.getText().toString().trim());
        map.put("dataType", "1");
        map.put("birthdayTime", mData);
        mPresenter.getNetData("http://www.app-server.example:8038/ggfj/birthday/saveBirthday.do", map, mProgressDialog, 2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The colours are applied again on every resume, so a theme chosen on another screen shows
        // on return.
        mRety.setBackgroundColor(Color.parseColor(mCurrent_color));
        int theme = SharePrefUtil.getInt(mvpBaseActivity, "current_theme", 1);
        mTvOk.setBackgroundColor(Color.parseColor(mCurrent_color));
        // current_theme defaults to 1 when unset; a value outside 0 to 2 keeps the previous
        // background.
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
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the seven bound fields to null, so callbacks that arrive later must not touch them.
        ButterKnife.unbind(this);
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
                ShujiBean response = gson.fromJson(result, ShujiBean.class);
                mRecyMessage.refreshComplete();
                // Page 1 (first load, refresh, reload after a post) replaces the rows; later pages
                // add older rows. The list shows the pages in reverse, oldest first.
                if (offset == 1) stringList.clear();
                // Example: page 1 returned [a,b,c], shown as [c,b,a]; page 2 returns [d,e],
                // reverse gives [a,b,c], append gives [a,b,c,d,e], and reverse shows [e,d,c,b,a].
                // A null or empty response adds nothing; on page 1 the list has already been
                // cleared.
                if (response != null && response.getObj() != null && response.getObj().size() > 0) {
                    Collections.reverse(stringList);
                    stringList.addAll(response.getObj());
                    Collections.reverse(stringList);
                }
                // Runs even when nothing was added, so a page 1 clear with no rows brings up the
                // empty view.
                mMessageAdapter.notifyDataSetChanged();
                break;
            case 2:
                JiyuBean jiyuBean = gson.fromJson(result, JiyuBean.class);
                // A successful post resets to page 1 and reloads so the new message appears; the
                // input is cleared only here, so a failed post keeps the typed text.
                if (jiyuBean.isSuccess()) {
                    offset = 1;
                    getData();
                    mEdContent.setText("");
                    Toast.makeText(getApplicationContext(), "发布成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "发布失败", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Stops the spinner, steps back from a page that failed to load and tells the user.
     */
    @Override
    public void onException(Exception e, int flag) {
        mRecyMessage.refreshComplete();
        // A failed post (flag 2) leaves offset alone, since only page requests change it.
        if (flag == 1 && offset > 1) {
            offset--;
        }
        ToastUtil.showToast("网络异常，请稍后再试");
    }
}
