/*
 * Shows a paged list of news items for the organization type in a pull-to-refresh LRecyclerView,
 * with data fetched through the presenter. initViews builds the adapters and requests page 1.
 * Pull-to-refresh resets to page 1 and load-more moves to the next page. Each request goes through
 * mPresenter.getNetData with flag 1 and answers in onSuccess or onException. Both callbacks read
 * the shared offset and refresh fields to decide whether to replace or append mList, and whether
 * to step the page number back.
 */
package welrelix.ddzn.com.views.mainpager.home.innermost.partyorg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.PioneePartyMemberAdapter;
import welrelix.ddzn.com.bean.PioneePartyMemberResponse;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseFragment;
import welrelix.ddzn.com.utils.DividerDecoration;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.utils.SampleFooter;
import welrelix.ddzn.com.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能:
 *     党组织
 */

public class PartyOrgFragment extends MVPBaseFragment<BaseConstract.View, PartyOrgPresenter>
    implements BaseConstract.View {
    private View                        mView;
    private final static String         TAG              = "PartyOrgFragment";
    private PioneePartyMemberAdapter    mAdapter;
    /**
     * Page number sent as the offset parameter, starting at 1. Load-more increments it, refresh
     * and the first load reset it to 1, and a failed request above page 1 steps it back so the
     * same page is asked for again.
     */
    private int                         offset = 1;
    private String                      typeName = "组织";
    /**
     * Backing list handed to PioneePartyMemberAdapter, so changes here are what the list shows. It
     * is cleared on refresh and appended on load-more, and the wrapper adapter is notified after
     * each change.
     */
    private List<PioneePartyMemberResponse.ObjBean> mList = new ArrayList<>();
    /**
     * True when the pending request should replace the list (first load or pull-to-refresh), false
     * when it should append (load-more). onSuccess reads it, so it must be set before getData is
     * called.
     */
    private boolean                     refresh   = true;
    private LRecyclerViewAdapter        mRecyclerViewAdapter;
    @Bind(R.id.recyclerView)
    LRecyclerView                       mRecyclerView;

    /**
     * Uses mRecyclerView, so it must run after ButterKnife.bind in onCreateView. The list adapter
     * is wrapped in LRecyclerViewAdapter so a footer can be attached, and the footer is added only
     * here.
     */
    private void initAdapter() {
        /*初始化装饰类分格线*/
        DividerDecoration mItemDecoration = new DividerDecoration.Builder(getActivity())
            .setHeight(R.dimen.default_divider_height)
            .setPadding(R.dimen.default_divider_padding)
            .setColorResource(android.R.color.transparent)
            .build();
        mRecyclerView.addItemDecoration(mItemDecoration);
        /*初始化适配器*/
        mAdapter = new PioneePartyMemberAdapter(getActivity(), mList);
        mRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        /*设置适配器*/
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        /*设置管理器*/
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecyclerView.setRefreshProgressStyle(17);//设置下拉刷新Progress的样式
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);//设置下拉刷新箭头
        // The footer stays until a page with fewer than 10 items arrives, at which point onSuccess
        // removes it.
        SampleFooter sampleFooter = new SampleFooter(getActivity());
        mRecyclerViewAdapter.addFooterView(sampleFooter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_party_member, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Adapters are set up before the first request so that onSuccess always finds
        // mRecyclerViewAdapter non-null.
        initAdapter();
        offset = 1;
        refresh = true;
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        mRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
                // Scrolling up ends any pull-to-refresh indicator still showing.
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }

            @Override
            public void onScrollStateChanged(int state) {

            }
        });

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                offset = 1;
                refresh = true;
                getData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request is sent. If the request fails,
                // onException moves it back.
                offset++;
                refresh = false;
                getData();
            }
        });
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("moduleName","党员先锋");
        map.put("typeName",typeName);
        // Must match the 10 in onSuccess's short-page check: a page smaller than this is taken as
        // the last one.
        map.put("pageSize","10");
        map.put("offset",""+offset);
        // Flag 1 is passed back unchanged to onSuccess and onException, where it selects the
        // handling branch.
        mPresenter.getNetData("http://api.example:8038/ggfj/news/queryNewsByMoudleAndType.do", map, mProgressDialog,1 );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets mRecyclerView to null, so callbacks arriving after this point would find
        // no view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onSuccess(String result, int flag) {
        switch (flag) {
        case 1:
            LogUtil.d(TAG, result);

            PioneePartyMemberResponse partyMemberResponse = GsonUtil.parseJsonToBean(result,
                PioneePartyMemberResponse.class);

            if (partyMemberResponse.isSuccess()) {

                List<PioneePartyMemberResponse.ObjBean> list = partyMemberResponse.getObj();

                // Ends the pull or load indicator for both refresh and load-more before the list
                // is changed.
                mRecyclerView.refreshComplete();

                // Refresh case: old rows are dropped so the first page replaces them instead of
                // being added after them.
                if(refresh)
                {
                    mList.clear();
                    mRecyclerViewAdapter.notifyDataSetChanged();
                    mRecyclerView.refreshComplete();
                }

                if(list.size()>0)
                {
                    mList.addAll(list);
                    mRecyclerViewAdapter.notifyDataSetChanged();
                }

                // Example: with 24 items in total, pages 1 and 2 return 10 each and page 3 returns
                // 4. Since 4 is less than 10, the footer is removed after page 3.
                if(list.size()<10)
                {
                    mRecyclerViewAdapter.removeFooterView();
                }

            } else {
                ToastUtil.showToast(partyMemberResponse.getMsg());
            }

            break;
        }
    }

    @Override
    public void onException(Exception e, int flag) {
        mRecyclerView.refreshComplete();
        // Example: a load-more raised offset from 2 to 3 and failed, so it returns to 2. At offset
        // 1 nothing changes, so the next refresh still asks for page 1.
        if (offset > 1) {
            offset--;
        }
        ToastUtil.showToast("网络异常，请稍后再试");
    }
}
