/*
 * Shows a one-column list of score items from the current month's report and opens a detail screen
 * for the tapped item. findViews builds the request map and asks the presenter to fetch the report
 * with flag 0. The presenter hands the response back to onSuccess, which flattens the scores into
 * list and refreshes the adapter built in initViews. The click listener reads from that same list,
 * so the position it receives indexes the items last loaded.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.pingjiaxuanze;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.BaseHolderAdapter;
import welrelix.ddzn.com.adapter.BaseViewHolder;
import welrelix.ddzn.com.bean.MonthReport;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.pingjiaxiangqing.PingjiaxiangqingActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class PingjiaxuanzeActivity extends MVPBaseActivity<BaseConstract.View,PingjiaxuanzePresenter> implements BaseConstract.View{
    @Bind(R.id.rv_dangyuan)
    RecyclerView rv_dangyuan;
    private List<MonthReport.ObjBean.ScoresBean> list = new ArrayList<>();
    private BaseHolderAdapter<MonthReport.ObjBean.ScoresBean> adapter;

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;


    String type;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_pingjiaxuanze);
        ButterKnife.bind(this);

        // type is only carried through to the detail screen when an item is clicked.
        type = getIntent().getStringExtra("type");

        // The organisation evaluation hands on the member picked in the list; otherwise the user's own report.
        String userId = getIntent().hasExtra("id") ? getIntent().getStringExtra("id") : MyApplication.mUserInfo.getId();
        String orgId = MyApplication.mUserInfo.getOrgId();
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1, so the month runs from 1 to 12.
        int mMonth = c.get(Calendar.MONTH) + 1;

        HashMap<String,String> map = new HashMap<>();
        Log.e("a",""+mMonth);

        map.put("userId",userId);
        // Year and month are joined with no padding, so January gives the year followed by 1
        // rather than 01.
        map.put("month",String.valueOf(mYear)+String.valueOf(mMonth));
        map.put("orgId",orgId);

        // Flag 0 comes back unchanged in onSuccess and selects the case that parses the report.
        mPresenter.getNetData("http://www.reports.example:8038/ggfj/activityReport/showActivityReport.do", map, mProgressDialog, 0);

    }

    @Override
    protected void initViews() {
        super.initViews();

        title.setVisibility(View.GONE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A grid with one span lays the items out as a single column.
        rv_dangyuan.setLayoutManager(new GridLayoutManager(getContext(),1));
        adapter = new BaseHolderAdapter<MonthReport.ObjBean.ScoresBean>(getContext(),list,R.layout.item_xuanze) {
            @Override
            protected void convert(Context context, BaseViewHolder holder, MonthReport.ObjBean.ScoresBean obj , int position) {
                TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                tv_title.setText(obj.getDescription());
            }
        };
        rv_dangyuan.setAdapter(adapter);


        // The extras carry the tapped item's description, total score and id, plus its position
        // and the type this screen received.
        adapter.setOnItemClickListener(new BaseHolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("position",position);
                intent.putExtra("name",list.get(position).getDescription());
                intent.putExtra("totalScore",list.get(position).getTotalScore());
                intent.putExtra("scoreId",list.get(position).getId());
                intent.putExtra("type",type);


                intent.setClass(PingjiaxuanzeActivity.this,PingjiaxiangqingActivity.class);

                startActivity(intent);
            }
        });
    }

    @Override
    public void onSuccess(String result, int flag) {
        switch (flag){
            case 0:
                MonthReport monthReport = GsonUtil.parseJsonToBean(result, MonthReport.class);
                // Clearing first stops a repeated response from appending duplicates. The scores
                // of every entry in obj are then added in order to the same list object the
                // adapter was given.
                list.clear();

            for (int i = 0; i < monthReport.getObj().size(); i++) {
                    list.addAll(monthReport.getObj().get(i).getScores());
            }
                adapter.notifyDataSetChanged();
                break;
        }
    }
    @Override
    public void onException(Exception e, int flag) {}
}
