/*
 * Shows a MonthReport's scores in two lists that read from one shared list. The upper two-column
 * grid draws each score as a circular progress ring with its description. The lower single-column
 * list shows each item's org content beside a colored bar. Data arrives as a sticky MonthReport
 * event on the main thread once initViews registers with EventBus, after both adapters are built,
 * and onEvent then flattens every score group into the shared list and refreshes both adapters.
 * getData separately asks the presenter to fetch the report for the current user, organization and
 * month, with results routed back to onSuccess or onException.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.zuzhipingjia;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.BaseHolderAdapter;
import welrelix.ddzn.com.adapter.BaseViewHolder;
import welrelix.ddzn.com.bean.MonthReport;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseFragment;
import welrelix.ddzn.com.widget.CircleProgressView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZuzhipingjiaFragment extends MVPBaseFragment<BaseConstract.View, ZuzhipingjiaPresenter> implements BaseConstract.View {
    @Bind(R.id.rv_ziwo)
    RecyclerView rv_ziwo;
        @Bind(R.id.rv_bottom)
        RecyclerView rv_bottom;
    private  BaseHolderAdapter<MonthReport.ObjBean.ScoresBean> adapter;
    private  BaseHolderAdapter<MonthReport.ObjBean.ScoresBean> adapter_bottom;
    /**
     * Both adapters are built over this same list, so onEvent clears and refills it in place
     * instead of assigning a new one.
     */
    private List<MonthReport.ObjBean.ScoresBean> list=new ArrayList<MonthReport.ObjBean.ScoresBean>();
    private  MonthReport monthReports;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zuzhi, container, false);
        ButterKnife.bind(this, view);
        Log.e("onCreateView","onCreateView");


        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            Log.e("onHiddenChanged","onHiddenChanged");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("onCreate","onCreate");
    }

    public void getData() {
        // Reads the logged-in user from MyApplication's static mUserInfo, which must already be
        // set before this runs.
        String userId = MyApplication.mUserInfo.getId();
        String  orgId =  MyApplication.mUserInfo.getOrgId();

        //获取日历的一个实例，里面包含了当前的年月日
        Calendar c = Calendar.getInstance();
        int    mYear = c.get(Calendar.YEAR);  // 获取当前年份

        // Calendar.MONTH counts from zero, so adding one gives 1 to 12.
        int	    mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份的
        HashMap<String,String> map=new HashMap<>();
        Log.e("a",""+mMonth);
        map.put("userId",userId);
        // The two values are joined without padding, so month 3 appends "3" and month 11 appends
        // "11" after the year digits, giving keys of different lengths.
        map.put("month",String.valueOf(mYear)+String.valueOf(mMonth));
        map.put("orgId",orgId);

        // Flag 0 is passed through to the presenter, which hands it back unchanged to onSuccess or
        // onException.
        mPresenter.getNetData("http://api.example:8038/ggfj/activityReport/showActivityReport.do", map, mProgressDialog, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume","onResume");
    }

    @Override
    public void onSuccess(String result, int flag) {

    }

    @Override
    public void onException(Exception e, int flag) {

    }

    @Subscribe(sticky = true,threadMode =ThreadMode.MAIN )
    public void onEvent(MonthReport monthReport){
        monthReports=monthReport;
        list.clear();
        // Concatenates the scores of each ObjBean in order, so the position a later adapter sees
        // counts across all groups; an empty obj list leaves the list empty.
        for (int i=0;i<monthReports.getObj().size();i++){
            list.addAll(monthReports.getObj().get(i).getScores());
        }

        // Both adapters are refreshed because both read the list just rebuilt.
        adapter.notifyDataSetChanged();
        adapter_bottom.notifyDataSetChanged();
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Two columns, so scores sit in pairs in the ring grid.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),2);
        rv_ziwo.setLayoutManager(gridLayoutManager);
       adapter = new BaseHolderAdapter<MonthReport.ObjBean.ScoresBean>(getContext(), list, R.layout.item_pingjia) {
            @Override
            protected void convert(Context mContext, BaseViewHolder holder, MonthReport.ObjBean.ScoresBean s, int position) {
                CircleProgressView circleProgressView = holder.getView(R.id.circler);
               // Calls equals on getOrgScore, so a null org score throws here; an empty one shows
               // a zero ring.
               if (s.getOrgScore().equals("")){
                   circleProgressView.setProgress(0);
                   circleProgressView.setPoint("0分");
                   // Both branches parse the total as an int, so a non-numeric or empty total
                   // throws NumberFormatException while binding.
                   circleProgressView.setMaxProgress(Integer.parseInt(s.getTotalScore()));
               }else{
                   circleProgressView.setProgress(Integer.parseInt(s.getOrgScore()));
                   circleProgressView.setPoint(s.getOrgScore() + "分");
                   circleProgressView.setMaxProgress(Integer.parseInt(s.getTotalScore()));
               }
                TextView tv_title = holder.getView(R.id.tv_title);
                tv_title.setText(s.getDescription());

            }
        };
        rv_ziwo.setAdapter(adapter);
        // One column, so the lower list reads as a plain vertical list.
        GridLayoutManager gridLayoutManager1=new GridLayoutManager(getActivity(),1);
        rv_bottom.setLayoutManager(gridLayoutManager1);
        adapter_bottom=new BaseHolderAdapter<MonthReport.ObjBean.ScoresBean>(getContext(),list,R.layout.include_month) {
            @Override
            protected void convert(Context mContext, BaseViewHolder holder, MonthReport.ObjBean.ScoresBean s, int position) {
                LinearLayout view= holder.getView(R.id.ll_content);
                View view_left= holder.getView(R.id.view_left);
                TextView tv_content= holder.getView(R.id.tv_content);
                TextView tv_title=holder.getView(R.id.tv_title);
                // The content text set here is replaced below by the org content, so only the
                // title keeps the description.
                tv_content.setText(s.getDescription());
                tv_title.setText(s.getDescription());
                // Multiples of three, including 0, get red: positions 0, 3, 6, 9, 12 and so on.
                if (position == 0 || position % 3 == 0) {
                    view_left.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    // Of the remaining positions only 1, 4, 7 and 10 get blue; any other, such as
                    // 2, 5, 8, 11 or 13, falls through to yellow.
                    if (position == 1 || position == 4 || position == 4 || position == 7 || position == 10) {
                        view_left.setBackgroundColor(getResources().getColor(R.color.blue));
                    } else {
                        view_left.setBackgroundColor(getResources().getColor(R.color.color_bg_yellow));
                    }
                }
                        tv_content.setText(s.getOrgContent());
            }
        };
        rv_bottom.setAdapter(adapter_bottom);
        // Registering delivers any MonthReport already posted as sticky, so onEvent can run
        // straight away; the adapters exist by now. A recreated view finds it still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than when the view goes keeps the subscription across
        // view recreation, which the isRegistered check in initViews allows for.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
