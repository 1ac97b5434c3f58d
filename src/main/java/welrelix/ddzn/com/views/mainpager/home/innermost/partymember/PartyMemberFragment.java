/*
 * Paged, pull-to-refresh list of party members. initViews builds the adapter chain over mList and
 * requests page 1. Pull-to-refresh resets to page 1 and sets refresh, while load-more bumps offset
 * and clears refresh. getData sends the page request through the presenter, which calls back
 * onSuccess or onException with flag 1. onSuccess clears mList first when refresh is set and then
 * appends the page, so offset and refresh must be set before each getData call.
 */
package welrelix.ddzn.com.views.mainpager.home.innermost.partymember;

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

public class PartyMemberFragment extends MVPBaseFragment<BaseConstract.View, PartyMemberPresenter> implements BaseConstract.View {

    @Bind(R.id.recyclerView)
    LRecyclerView mRecyclerView;
    private PioneePartyMemberAdapter mAdapter;
    private LRecyclerViewAdapter mRecyclerViewAdapter;
    private View mView;
    private static final String TAG = "PartyMemberFragment";
    /**
     * One-based page number sent to the server.
     */
    private int offset = 1;
    private String typeName = "党员";
    /**
     * The adapter holds this same list, so changes here show after a notify call.
     */
    private List<PioneePartyMemberResponse.ObjBean> mList = new ArrayList<>();
    /**
     * True means the next successful response replaces the list; false means it appends.
     */
    private boolean refresh = true;

    private void initAdapter() {
        final DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(android.R.color.transparent)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mAdapter = new PioneePartyMemberAdapter(getActivity(), mList);
        // The wrapping adapter adds header and footer support around the item adapter, so
        // notifications go to the wrapper.
        mRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(17);    //设置下拉刷新Progress的样式
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        SampleFooter sampleFooter = new SampleFooter(getActivity());
        // The footer stays until a page comes back shorter than the page size.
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
        initAdapter();
        // Resetting here means a recreated view starts again from page 1 with a fresh list.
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
                // Scrolling up ends any running refresh animation.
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
                // The page is bumped before the request returns; a failed load rolls it back in
                // onException, so that page is asked for again.
                offset++;
                refresh = false;
                getData();
            }
        });
    }


    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("moduleName", "党员先锋");
        map.put("typeName", typeName);
        // The page size of 10 matches the short-page check in onSuccess.
        map.put("pageSize", 10 + "");
        map.put("offset", offset + "");
        // Flag 1 routes the reply to the matching case in onSuccess; the progress dialog comes
        // from the base fragment.
        mPresenter.getNetData("http://news.example:8038/ggfj/news/queryNewsByMoudleAndType.do", map, mProgressDialog, 1);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here, not in onDestroy, drops view references when the view is torn down while
        // the fragment lives on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onSuccess(String result, int flag) {
        switch (flag) {
            case 1://获取数据
                LogUtil.d(TAG, result);
                PioneePartyMemberResponse partyMemberResponse = GsonUtil.parseJsonToBean(result, PioneePartyMemberResponse.class);
                if (partyMemberResponse.isSuccess()) {
                    List<PioneePartyMemberResponse.ObjBean> list = partyMemberResponse.getObj();
                    mRecyclerView.refreshComplete();
                    // Example: a refresh returning 10 items clears the old list, then adds those
                    // 10; a load-more returning 10 appends them after the existing ones.
                    if (refresh) {//刷新重置
                        mList.clear();
                        mRecyclerViewAdapter.notifyDataSetChanged();
                        mRecyclerView.refreshComplete();
                    }

                    //适配器
                    if (list.size() > 0) {
                        mList.addAll(list);
                        mRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    // Example: a page of 7 items is fewer than 10, so the footer is removed as the
                    // end of data; a full page of 10 keeps it.
                    if (list.size() < 10) {
                        mRecyclerViewAdapter.removeFooterView();//移除默认的加载完毕控件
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
        // A failed page-1 request leaves offset at 1, so it is never lowered below the first page.
        if (offset > 1) {
            offset--;
        }
        ToastUtil.showToast("网络异常，请稍后再试");
    }
}
