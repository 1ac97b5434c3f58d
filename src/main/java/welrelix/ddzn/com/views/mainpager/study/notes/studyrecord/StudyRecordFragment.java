/*
 * Shows a paged list of the user's study records in a pull-to-refresh list. initViews builds the
 * adapters and loads page 1, and addListeners makes a pull-down reload page 1 while reaching the
 * end fetches the next page. Every fetch goes through getNetdata to the presenter, and the reply
 * comes back through onSuccess or onException with flag 1. The page counter offset and the list
 * mData are shared by all these paths: a reload resets both, load-more raises offset, and a failed
 * request rolls it back.
 */
package welrelix.ddzn.com.views.mainpager.study.notes.studyrecord;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.StudyRecordAdapter;
import welrelix.ddzn.com.bean.StudyRexordResponse;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseFragment;
import welrelix.ddzn.com.utils.DividerDecoration;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.utils.SampleFooter;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.views.login.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StudyRecordFragment extends MVPBaseFragment<BaseConstract.View, StudyRecordPresenter> implements  BaseConstract.View
{
    private static final String TAG = "StudyRecordFragment";

    @Bind(R.id.recyclerView)
    LRecyclerView mRecyclerView;
    /**
     * Page number sent as the offset parameter; it starts at 1 and is reset to 1 on every reload.
     */
    private int offset = 1;
    private StudyRecordAdapter mDataAdapter=null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter=null;

    /**
     * Backing list shared with StudyRecordAdapter, so appending pages here and calling
     * notifyDataSetChanged is what updates the list on screen.
     */
    List<StudyRexordResponse.ObjBean> mData=new ArrayList<>();

    @Override
    public void onSuccess(String results,int flag){
        Gson gson=new Gson();
        LogUtil.d(TAG, results);//  在控制台查看网络返回的数据
        switch (flag)
        {
            // Flag 1 is the study record request sent by getNetdata.
            case 1:
                StudyRexordResponse rexordResponse=gson.fromJson(results,StudyRexordResponse.class);
                if(rexordResponse.isSuccess())
                {
                   List<StudyRexordResponse.ObjBean> list= rexordResponse.getObj();
                    if (list.size()>0)
                    {
                        mData.addAll(list);
                        mDataAdapter.notifyDataSetChanged();
                    }
                    // A page shorter than the 15 requested is treated as the last one, so the
                    // loading footer is removed; for example, pages of 15, 15 and then 7 records
                    // end paging after the third page.
                    if (list.size()<15)
                    {
                        mLRecyclerViewAdapter.removeFooterView();
                    }
                    // Stops the refresh or load-more indicator once the page has been handled.
                    mRecyclerView.refreshComplete();
                }
                break;
        }
    }

    @Override
    public void onException(Exception e,int flag){
        mRecyclerView.refreshComplete();
        // Undoes the load-more increment so the next attempt asks for the same page: if page 3
        // fails, offset drops back to 2 and the next load-more requests page 3 again. Offset never
        // goes below 1.
        if (offset > 1) {
            offset--;
        }
        ToastUtil.showToast("网络异常，请稍后再试");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_study_record, container, false);
        ButterKnife.bind(this,view);
        return view;

    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        DividerDecoration divider = new DividerDecoration.Builder(mBaseActivity)
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.color_bg_gray)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mDataAdapter = new StudyRecordAdapter(mData,mBaseActivity);
        // Wraps the record adapter so LRecyclerView can add header and footer rows around the
        // records.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        mRecyclerView.setRefreshProgressStyle(17);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        SampleFooter sampleFooter = new SampleFooter(mBaseActivity);
        // Footer shown under the list while more pages may follow; onSuccess removes it after a
        // short page.
        mLRecyclerViewAdapter.addFooterView(sampleFooter);

        // Starts from page 1 with an empty list each time the views are set up.
        offset = 1;
        mData.clear();
        getNetdata();
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        mRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener()
        {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {
                // Scrolling down ends any refresh indicator that is still showing.
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }

            @Override
            public void onScrollStateChanged(int state)
            {
            }
        });

        mRecyclerView.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh() {
                // Resets to page 1 and empties the list before fetching, so the reload replaces
                // the records instead of appending to them.
                offset=1;
                mData.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                getNetdata();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore() {
                // Moves to the next page; onException steps this back if the request fails.
                offset++;
                getNetdata();
            }
        });




    }

    private void getNetdata()
    {
        // Without a logged-in user id no request is made, and the login screen opens instead.
        String userId= MyApplication.mUserInfo.getId();
        if (TextUtils.isEmpty(userId))
        {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }else {
            HashMap<String, String> map = new HashMap<>();
            // Must stay 15 to match the short-page check in onSuccess.
            map.put("pageSize", "15");
            map.put("offset", offset + "");
            map.put("userId", userId);
            // Flag 1 routes the reply to case 1 of onSuccess; the progress dialog is inherited
            // from the base fragment.
            mPresenter.getNetData("http://www.app-server.example:8038/ggfj/integral/queryIntegralByUser.do", map, mProgressDialog, 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view reference when the fragment's view is torn down.
        ButterKnife.unbind(this);
    }
}
