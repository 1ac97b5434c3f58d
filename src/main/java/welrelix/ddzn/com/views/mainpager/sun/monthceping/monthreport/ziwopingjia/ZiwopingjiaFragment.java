/*
 * Shows the user's self-evaluation for the current month in two lists fed from one shared list of
 * scores. Each onResume calls getData, which asks the presenter to fetch the report with flag 0.
 * onSuccess flattens every entry's scores into list, refreshes both adapters and posts the parsed
 * report as a sticky EventBus event. The top grid draws each score as circular progress out of its
 * total. The bottom list shows each item's description and content beside a coloured left bar.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.ziwopingjia;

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
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.widget.CircleProgressView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZiwopingjiaFragment extends MVPBaseFragment<BaseConstract.View,ZiwopingjiaPresenter> implements BaseConstract.View {
    @Bind(R.id.rv_ziwo)
    RecyclerView rv_ziwo;
    @Bind(R.id.rv_bottom)
    RecyclerView rv_bottom;

    /**
     * Backs both adapters, so one refill updates the two lists together.
     */
    private List<MonthReport.ObjBean.ScoresBean> list = new ArrayList<>();
    private BaseHolderAdapter<MonthReport.ObjBean.ScoresBean> adapter;
    private BaseHolderAdapter<MonthReport.ObjBean.ScoresBean> adapter_bottom;
    private MonthReport monthReports;


    protected boolean isCreated = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ziwo, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Always requests the signed-in user's own id and organisation. The month is the year followed
     * by the unpadded month number, which is Calendar.MONTH plus 1.
     */
    public void getData() {

         String userId=MyApplication.mUserInfo.getId();
         String orgId=MyApplication.mUserInfo.getOrgId();
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH) + 1;
        Log.e("a",""+mMonth);

        HashMap<String,String> map = new HashMap<>();
        map.put("userId",userId);
        map.put("month",String.valueOf(mYear)+String.valueOf(mMonth));
        map.put("orgId",orgId);

        mPresenter.getNetData("http://www.reports.example:8038/ggfj/activityReport/showActivityReport.do", map, mProgressDialog, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume reloads the report each time the fragment returns to the front,
        // not only when it is first shown.
        getData();
    }





    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Two columns, so the score circles sit side by side.
        rv_ziwo.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new BaseHolderAdapter<MonthReport.ObjBean.ScoresBean>(getContext(), list, R.layout.item_pingjia) {
            @Override
            protected void convert(Context context, BaseViewHolder holder, MonthReport.ObjBean.ScoresBean obj, int position) {
                CircleProgressView circleProgressView = (CircleProgressView) holder.getView(R.id.circler);
                // An empty self score is drawn as 0 against the total. Otherwise both scores are
                // parsed as integers, so they must be numeric strings; for example, self 8 and
                // total 10 give progress 8, max 10 and the label 8分.
                if(obj.getSelfScore().equals("")){
                    circleProgressView.setProgress(0);
                    circleProgressView.setPoint("0分");
                    circleProgressView.setMaxProgress(Integer.parseInt(obj.getTotalScore()));

                }else {
                    circleProgressView.setProgress(Integer.parseInt(obj.getSelfScore()));
                    circleProgressView.setPoint(obj.getSelfScore() + "分");
                    circleProgressView.setMaxProgress(Integer.parseInt(obj.getTotalScore()));

                }

                TextView tv_title = (TextView) holder.getView(R.id.tv_title);

                tv_title.setText(obj.getDescription());

            }
        };
        rv_ziwo.setAdapter(adapter);

        rv_bottom.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        adapter_bottom = new BaseHolderAdapter<MonthReport.ObjBean.ScoresBean>(getContext(), list, R.layout.include_month) {
            @Override
            protected void convert(Context context, BaseViewHolder holder, MonthReport.ObjBean.ScoresBean obj, int position) {
                LinearLayout view = (LinearLayout) holder.getView(R.id.ll_content);
                View view_left = holder.getView(R.id.view_left);
                TextView tv_content = (TextView) holder.getView(R.id.tv_content);
                TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                tv_content.setText(obj.getDescription());
                tv_title.setText(obj.getDescription());
                // Bar colour by position: 0, 3, 6 and so on are red, 1, 4, 7 and 10 are blue, and
                // every other position is yellow. So positions 0 to 5 give red, blue, yellow, red,
                // blue, yellow, while 13 is yellow because it is not in the blue list.
                if (position == 0 || position % 3 == 0) {
                    view_left.setBackgroundColor(getResources().getColor(R.color.red));
                } else if (position == 1 || position == 4 || position == 7 || position == 10) {
                    view_left.setBackgroundColor(getResources().getColor(R.color.blue));
                } else {
                    view_left.setBackgroundColor(getResources().getColor(R.color.color_bg_yellow));
                }
                // This replaces the description set a few lines up, so tv_content ends up showing
                // the item's content while tv_title keeps the description.
                tv_content.setText(obj.getContent());

            }
        };
        rv_bottom.setAdapter(adapter_bottom);

    }

    @Override
    public void onSuccess(String result, int flag) {
        Log.e("result",result);
        switch (flag) {
            case 0:
                Log.e("onSuccess","onSuccess");
                MonthReport monthReport = GsonUtil.parseJsonToBean(result, MonthReport.class);

                // Clearing before adding stops a repeated resume from stacking duplicate scores.
                list.clear();

                for (int i = 0; i < monthReport.getObj().size(); i++) {

                    list.addAll(monthReport.getObj().get(i).getScores());

                }
                // Both adapters read list, so each must be told it changed.
                adapter.notifyDataSetChanged();
                adapter_bottom.notifyDataSetChanged();

                // Sticky posting keeps this report as the latest event of its type, so subscribers
                // that register later still receive it.
                EventBus.getDefault().postSticky(monthReport);


                break;
        }
    }
    @Override
    public void onException(Exception e, int flag) {}
}
