/*
 * Shows a paged list of notices for the user's organization. Each resume and each pull-to-refresh
 * resets to page 1, and load-more moves to the next page. Every request goes through the presenter
 * with flag 1, and the answer comes back in onSuccess or onException. onSuccess replaces the list
 * on page 1 or appends to it on later pages. The publish button is shown only to users whose
 * secretary flag is 1.
 */
package welrelix.ddzn.com.views.mainpager.home.moremessageactivty;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.HomeMessageAdapter;
import welrelix.ddzn.com.bean.MessagesBean;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.DividerDecoration;
import welrelix.ddzn.com.utils.SampleFooter;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.views.mainpager.home.moremessageactivty.publishmessage.PublishMessageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreMessageActivtyActivity extends MVPBaseActivity<BaseConstract.View, MoreMessageActivtyPresenter> implements BaseConstract.View {


    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.recy_message)
    LRecyclerView mRecyMessage;
    @Bind(R.id.rety)
    RelativeLayout mTop;
    @Bind(R.id.publish)
    TextView mPublish;
    /**
     * This is the 1-based page number sent as "offset". Resume, refresh, load-more and both
     * callbacks all read or change it.
     */
    private int offset = 1;

    /**
     * The adapter is given this same list instance, so clearing or appending to it and then
     * calling notifyDataSetChanged updates the display.
     */
    private List<MessagesBean.ObjBean> noticeList = new ArrayList<>();
    private HomeMessageAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.moremessage);
        // Binding has to follow setContentView, or the required views are not found.
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
        // Resetting on every resume reloads page 1 on return from the publish screen, so a new
        // notice shows up.
        offset = 1;
        getinfo();
        if (MyApplication.mUserInfo.getIsSecretary() == 1) {
            mPublish.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the header layout.
            mPublish.setVisibility(View.INVISIBLE);

        }

    }

    @Override
    protected void initViews() {
        super.initViews();
        RecyclerView.ItemDecoration itemDecoration = new DividerDecoration.Builder(mvpBaseActivity)
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.color999)
                .build();
        mRecyMessage.addItemDecoration(itemDecoration);
        mDataAdapter = new HomeMessageAdapter(mvpBaseActivity, noticeList);
        // The wrapper adds header and footer support, and the footer is attached to it rather than
        // to the inner adapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyMessage.setAdapter(mLRecyclerViewAdapter);
        mRecyMessage.setLayoutManager(new LinearLayoutManager(mvpBaseActivity));
        mRecyMessage.setRefreshProgressStyle(17);
        mRecyMessage.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        SampleFooter sampleFooter = new SampleFooter(mvpBaseActivity);
        mLRecyclerViewAdapter.addFooterView(sampleFooter);

    }

    @Override
    protected void addListeners() {
        super.addListeners();
        mRecyMessage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                offset = 1;
                getinfo();
            }
        });
        mRecyMessage.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request. If it fails, onException steps it back
                // so the same page is asked for again.
                offset++;
                getinfo();
            }
        });

    }

    private void getinfo() {
        // The authority org id is used first, and the plain org id is used when it is null or
        // empty.
        String orgId = MyApplication.mUserInfo.getAuthorityOrgId();
        if (TextUtils.isEmpty(orgId)) {
            orgId = MyApplication.mUserInfo.getOrgId();
        }
        HashMap<String, String> map1 = new HashMap<>();
        // This page size of 10 matches the size < 10 check in onSuccess that decides whether more
        // pages exist.
        map1.put("pageSize", "10");
        map1.put("offset", offset + "");
        map1.put("userId", MyApplication.mUserInfo.getId() + "");
        map1.put("orgId", orgId);

        // Flag 1 routes the response to case 1 in onSuccess.
        mPresenter.getNetData("http://www.notice-server.example:8038/ggfj/notice/getNoticeByOrg.do", map1, mProgressDialog, 1);
    }


    @OnClick({R.id.back, R.id.publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.publish:
                startActivity(new Intent(this, PublishMessageActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onSuccess(String result, int flag) {
        switch (flag) {
            case 1:
                // This stops the refresh or load-more indicator whatever the result.
                mRecyMessage.refreshComplete();
                Gson gson = new Gson();
                MessagesBean messagesBean = gson.fromJson(result, MessagesBean.class);
                // An empty page leaves the list as it was, even on page 1, so a refresh that
                // returns nothing keeps the old items on screen.
                if (messagesBean.getObj().size() > 0) {
                    if (offset == 1) {
                        noticeList.clear();
                    }
                    noticeList.addAll(messagesBean.getObj());
                    mDataAdapter.notifyDataSetChanged();
                }
                // A short page means there are no more results. For example, if page 3 returns 4
                // items, they are appended and the footer is removed.
                if (messagesBean.getObj().size() < 10) {
                    mLRecyclerViewAdapter.removeFooterView();
                }
                break;
        }
    }

    @Override
    public void onException(Exception e, int flag) {
        mRecyMessage.refreshComplete();
        // The guard keeps offset at 1 or above. For example, a failed load-more from 2 to 3 goes
        // back to 2, while a failed page-1 request stays at 1.
        if (offset > 1) {
            offset--;
        }
        ToastUtil.showToast("网络异常，请稍后再试");
    }
}
