/*
 * Shows a paged, pull-to-refresh list of news items for one type name taken from the launching
 * Intent. getIntentData stores the type. initViews sets the title, sends the first request and
 * wires the list adapters. addListeners attaches refresh, load-more and empty-view handlers, and
 * all of them go through getinfo. getinfo sends the shared offset and type through the presenter
 * with flag 1. onSuccess parses the JSON reply into newsListBeen, replacing the list on page 1 and
 * appending to it otherwise.
 */
package welrelix.ddzn.com.views.mainpager.sun.two;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import welrelix.ddzn.com.adapter.TwoAdapter;
import welrelix.ddzn.com.bean.TwoBean;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.DividerDecoration;
import welrelix.ddzn.com.utils.SampleFooter;
import welrelix.ddzn.com.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
* 二级页面列表
* */

public class TwoActivity extends MVPBaseActivity<BaseConstract.View, TwoPresenter> implements BaseConstract.View {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.tv_top)
    TextView tvTop;
    @Bind(R.id.recy_vanguard)
    LRecyclerView recyVanguard;
    @Bind(R.id.content)
    RelativeLayout mTop;

    //分页
    private int offset = 1;

    //数据存储
    private List<TwoBean.ObjBean> newsListBeen = new ArrayList<>();
    private TwoAdapter mDataAdapter=null;
    /**
     * Wraps mDataAdapter; the load-more footer is added to and removed from this wrapper, not the
     * inner adapter.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter=null;
    private View mEmptyView;//空数据视图

    //类型
    private String type;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.two);
        // Must follow setContentView so that back, tvTop, recyVanguard and mTop can be found in
        // the two layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // The Intent must carry a "type" extra, because initViews calls type.equals and getinfo
        // sends type as typeName.
        type = getIntent().getStringExtra("type");

    }

    @Override
    protected void initViews() {
        super.initViews();

        // For any other type the title shows the type itself; for "固定活动" the layout's own tv_top
        // text is kept and becomes the type sent as typeName.
        if (!type.equals("固定活动")) {
            tvTop.setText(type);
        } else {
            type=tvTop.getText().toString();
        }
        getinfo();
        // addListeners also uses mEmptyView, so it can only run after initViews.
        mEmptyView=findViewById(R.id.empty_view);

        recyVanguard.setEmptyView(mEmptyView);
        DividerDecoration divider = new DividerDecoration.Builder(mvpBaseActivity)
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.color_bg_gray)
                .build();
        recyVanguard.addItemDecoration(divider);


        //设置adapter
        mDataAdapter=new TwoAdapter(mvpBaseActivity,newsListBeen);

        // mDataAdapter was given the same newsListBeen instance that onSuccess edits before it
        // calls notifyDataSetChanged.
        mLRecyclerViewAdapter=new LRecyclerViewAdapter(mDataAdapter);

        recyVanguard.setAdapter(mLRecyclerViewAdapter);

        recyVanguard.setLayoutManager(new LinearLayoutManager(mvpBaseActivity));

        recyVanguard.setRefreshProgressStyle(17);
        recyVanguard.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);


    }

    @Override
    protected void addListeners() {
        super.addListeners();
        recyVanguard.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down refresh restarts at offset 1, so onSuccess clears the list before
                // adding the reply.
                offset = 1;
                getinfo();
            }
        });
        recyVanguard.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                SampleFooter sampleFooter = new SampleFooter(mvpBaseActivity);
                // This footer is removed again in onSuccess once the reply arrives.
                mLRecyclerViewAdapter.addFooterView(sampleFooter);
                // Offset grows by 1 for each load-more while pageSize stays 10: starting from 1,
                // two load-mores send offset 3.
                offset++;
                getinfo();
            }
        });

        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getinfo();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, so mCurrent_color must be a string that Color.parseColor
        // accepts.
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
    }

    private void getinfo() {
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("pageSize", "10");
        map1.put("offset", offset+"");
        map1.put("typeName", type);
        // Flag 1 is the only case onSuccess handles.
        mPresenter.getNetData("http://www.api-host.example:8038/ggfj/news/getNewsByType.do", map1, null, 1);

    }


    //点击事件调用
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onSuccess(String result, int flag) {
        switch (flag) {
            case 1:
                recyVanguard.refreshComplete();
                Gson gson = new Gson();
                TwoBean twoBean = gson.fromJson(result, TwoBean.class);
                if (twoBean != null) {
                    // Only page 1 (the first load or a refresh) drops the old rows; later pages
                    // append, so newsListBeen holds every page loaded so far.
                    if(offset==1){
                        newsListBeen.clear();
                    }
                    newsListBeen.addAll(twoBean.getObj());
                    mDataAdapter.notifyDataSetChanged();

                }
                //处理adapter
                mLRecyclerViewAdapter.removeFooterView();
                break;
        }
    }

    /**
     * A failure ends the refresh, drops the load-more footer, takes back the offset a load-more
     * raised and tells the user; the list stays as it is.
     */
    @Override
    public void onException(Exception e, int flag) {
        recyVanguard.refreshComplete();
        mLRecyclerViewAdapter.removeFooterView();
        if (offset > 1) {
            offset--;
        }
        ToastUtil.showToast("网络异常，请稍后再试");
    }
}
