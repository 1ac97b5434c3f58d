/*
 * Shows a screen with four tiles that open other screens and a paged news list for the 关爱服务
 * module. initViews sends the first page request and wires the list to an adapter over
 * newsListBeen. The refresh and load-more listeners in addListeners send the same request, with
 * offset reset to 1 or raised by one. Every request uses flag 1. Results come back through the
 * presenter to onSuccess, which replaces or appends rows, or to onException, which undoes a raised
 * offset. The fourth tile checks for a logged-in user first.
 */
package welrelix.ddzn.com.views.mainpager.sun;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.InnermostAdapter;
import welrelix.ddzn.com.bean.DangBean;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseFragment;
import welrelix.ddzn.com.utils.DividerDecoration;
import welrelix.ddzn.com.utils.SampleFooter;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.views.login.LoginActivity;
import welrelix.ddzn.com.views.mainpager.sun.entertainment.EntertainmentActivity;
import welrelix.ddzn.com.views.mainpager.sun.lesson.LessonActivity;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.MonthcepingActivity;
import welrelix.ddzn.com.views.mainpager.sun.service.ServiceActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SunFragment extends MVPBaseFragment<BaseConstract.View, SunPresenter> implements BaseConstract.View {

    @Bind(R.id.lin1)
    LinearLayout mLin1;
    @Bind(R.id.lin2)
    LinearLayout mLin2;
    @Bind(R.id.lin3)
    LinearLayout mLin3;
    @Bind(R.id.lin4)
    LinearLayout mLin4;
    @Bind(R.id.lrecy)
    LRecyclerView mLrecy;
    /**
     * Page number sent as the offset parameter, where 1 is the first page; refresh resets it to 1,
     * load-more raises it, and onException lowers it again but never below 1.
     */
    private int offset = 1;

    private InnermostAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Rows shown by the list; handed to the adapter once in initViews, then cleared and filled in
     * place by onSuccess, never replaced.
     */
    private List<DangBean.ObjBean.NewsListBean> newsListBeen = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sun, container, false);
        // Fills the @Bind fields that initViews and addListeners use next; onDestroyView releases
        // them again.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        HashMap<String, String> map = new HashMap<>();
        // The page size of 10 here, in onRefresh and in onLoadMore must match the threshold
        // onSuccess uses to detect the last page.
        map.put("pageSize", "10");
        map.put("offset", "" + offset);
        map.put("moduleName", "关爱服务");
        // onSuccess uses mDataAdapter and mLRecyclerViewAdapter, which are created below, so the
        // response must arrive after initViews has finished.
        mPresenter.getNetData("http://www.app-server.example:8038/ggfj/news/getNewsByModule.do", map, null, 1);
        /*分割线*/
        DividerDecoration divider = new DividerDecoration.Builder(mBaseActivity)
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.color999)
                .build();

        mLrecy.addItemDecoration(divider);
        //   设置适配器
        mDataAdapter = new InnermostAdapter(mBaseActivity, newsListBeen);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mLrecy.setAdapter(mLRecyclerViewAdapter);
        //设置布局管理器
        mLrecy.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        //设置装饰类空间，可以设置循环样式和箭头图标
        mLrecy.setRefreshProgressStyle(17);
        mLrecy.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        //添加底部加载布局
        SampleFooter sampleFooter = new SampleFooter(mBaseActivity);
        mLRecyclerViewAdapter.addFooterView(sampleFooter);
    }

    @Override
    public void onSuccess(String result, int flag) {
        switch (flag) {
            case 1:
                // Called first so the pull-down spinner stops whether or not the page has rows.
                mLrecy.refreshComplete();
                Gson gson = new Gson();
                DangBean dangBean = gson.fromJson(result, DangBean.class);
                // An empty page leaves the rows as they were, even on page 1, but still removes
                // the footer below. Example: page 1 with 10 rows clears the list and shows 10;
                // page 2 with 4 rows appends to make 14 and removes the footer.
                if (dangBean.getObj().getNewsList().size() > 0) {
                    if (offset == 1){
                        newsListBeen.clear();
                    }
                    newsListBeen.addAll(dangBean.getObj().getNewsList());
                    mDataAdapter.notifyDataSetChanged();
                }
                // With pageSize 10, a shorter page is the last one and removes the footer.
                if (dangBean.getObj().getNewsList().size() <10){
                    mLRecyclerViewAdapter.removeFooterView();
                }
                break;
        }
    }

    /**
     * A failed request ends the refresh spinner, takes back the page a load-more raised and tells
     * the user.
     */
    @Override
    public void onException(Exception e, int flag) {
        mLrecy.refreshComplete();
        // A failed refresh or first load leaves offset at 1.
        if (offset > 1) {
            offset--;
        }
        ToastUtil.showToast("网络异常，请稍后再试");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the five bound fields to null, so no later callback may use them.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.lin1, R.id.lin2, R.id.lin3, R.id.lin4})
    public void onViewClicked(View view) {
        // lin4 needs a logged-in user: an empty user id opens LoginActivity instead of
        // MonthcepingActivity.
        switch (view.getId()) {
            case R.id.lin1:
                startActivity(new Intent(this.getContext(), LessonActivity.class));
                break;
            case R.id.lin2: // 寓教于乐
                startActivity(new Intent(this.getContext(), EntertainmentActivity.class));
                break;
            case R.id.lin3: //服务申请
                startActivity(new Intent(this.getContext(), ServiceActivity.class));
                break;
            case R.id.lin4: //月测评
                if (TextUtils.isEmpty(MyApplication.mUserInfo.getId())){
                    startActivity(new Intent(MyApplication.mContext, LoginActivity.class));
                }else{
                    startActivity(new Intent(this.getContext(), MonthcepingActivity.class));
                }
                break;
        }
    }

    @Override
    protected void addListeners() {
        super.addListeners();

        mLrecy.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
                // Scrolling down ends any running refresh animation.
                mLrecy.refreshComplete();
            }


            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }

            @Override
            public void onScrollStateChanged(int state) {

            }
        });

        mLrecy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for page 1, so onSuccess clears the list before adding the
                // result.
                offset = 1;
                HashMap<String, String> map = new HashMap<>();
                map.put("pageSize", "10");
                map.put("offset", "" + offset);
                map.put("moduleName", "关爱服务");
                mPresenter.getNetData("http://www.app-server.example:8038/ggfj/news/getNewsByModule.do", map, null, 1);
            }

        });

        mLrecy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number goes up before the request; onException rolls it back if the
                // request fails.
                offset++;
                HashMap<String, String> map = new HashMap<>();
                map.put("pageSize", "10");
                map.put("offset", "" + offset);
                map.put("moduleName", "关爱服务");
                mPresenter.getNetData("http://www.app-server.example:8038/ggfj/news/getNewsByModule.do", map, null, 1);
            }
        });

    }

}
