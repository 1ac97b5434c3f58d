/*
 * Shows the meetings for one day, each with its name, its start and end time and a QR code image
 * loaded by Glide. On creation the date label is set to today, and getData asks the presenter for
 * that day's meetings with flag 0. The presenter hands the reply back to onSuccess or onException,
 * which refill or clear the list and redraw the adapter. Tapping the date row opens a picker whose
 * handler cuts the chosen time down to a date, shows it and queries again.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.fourqualified.erweima;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.BaseHolderAdapter;
import welrelix.ddzn.com.adapter.BaseViewHolder;
import welrelix.ddzn.com.bean.ErWeiMa;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.widget.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ErweimaActivity extends MVPBaseActivity<BaseConstract.View, ErweimaPresenter> implements BaseConstract.View {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.rv_erweima)
    RecyclerView rv_erweima;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.ll_choose)
    LinearLayout ll_choose;

    /**
     * list is passed to the adapter when it is built and afterwards only cleared and refilled in
     * place, never reassigned.
     */
    private BaseHolderAdapter<ErWeiMa.ObjBean> adapter;
    private List<ErWeiMa.ObjBean> list = new ArrayList<>();

    private CustomDatePicker mCustomDatePicker;
    /**
     * Last date picked, in the form returned by TruncateTailString; it is only passed on to
     * getData.
     */
    private String chooseTime = "";

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks the views up, and bind must run
        // before tv_date is used below.
        setContentView(R.layout.activity_erweima);
        ButterKnife.bind(this);
        long time = System.currentTimeMillis();
        // Today's date as yyyy-MM-dd, in the device's default locale, is both shown and sent as
        // the first query, so the screen opens on today's meetings.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(time);
        String today = format.format(date);
        tv_date.setText(today);
        getData(today);
    }


    /**
     * Sends the logged-in user's id and the given day to the by-day meeting endpoint through the
     * presenter, with flag 0. The reply arrives later in onSuccess or onException rather than as a
     * return value. MyApplication.mUserInfo must already be set.
     */
    public void getData(String time) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", MyApplication.mUserInfo.getId());
        map.put("time", time);
        mPresenter.getNetData("http://www.app-host.example:8038/ggfj/gradeByMonth/selectActivityByDay.do", map, mProgressDialog, 0);
    }


    @Override
    protected void initViews() {
        super.initViews();
        // A grid with a span of 1 lays the meetings out as a single column.
        rv_erweima.setLayoutManager(new GridLayoutManager(getContext(), 1));
        adapter = new BaseHolderAdapter<ErWeiMa.ObjBean>(getContext(), list, R.layout.item_erweima) {
            @Override
            protected void convert(Context mContext, BaseViewHolder holder, ErWeiMa.ObjBean s, int position) {
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                TextView tv_start = (TextView) holder.getView(R.id.tv_start);
                TextView tv_end = (TextView) holder.getView(R.id.tv_end);
                ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
                // Each row shows the meeting name, then its start and end times after fixed label
                // text, and the image found at the item's QR code URL.
                tv_name.setText(s.getActivity());
                tv_start.setText("会议开始时间" + s.getAct_start_time());
                tv_end.setText("会议结束时间" + s.getAct_end_time());
                Glide.with(ErweimaActivity.this.getContext()).load(s.getQRCodeURL()).into(iv_icon);
            }
        };
        rv_erweima.setAdapter(adapter);
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A new picker is built on every tap, replacing the previous one, and is given today's
        // date as its starting value; a query only runs from its handler.
        ll_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //初始化日期选择器
                initDatePicker();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date();
                String s = format.format(date);
                mCustomDatePicker.show(s);
            }
        });
    }

    //解析
    @Override
    public void onSuccess(String result, int flag) {
        Log.e("result", result);
        // The whole reply is parsed into ErWeiMa, and isSuccess picks the branch: either show its
        // obj list, or clear the list and toast the server's msg. Either way the previous day's
        // meetings do not stay on screen.
        ErWeiMa erWeiMa = GsonUtil.parseJsonToBean(result, ErWeiMa.class);

        if (erWeiMa.isSuccess()) {
            list.clear();
            list.addAll(erWeiMa.getObj());
            adapter.notifyDataSetChanged();
        } else {
            list.clear();
            adapter.notifyDataSetChanged();
            Toast.makeText(getContext(), erWeiMa.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onException(Exception e, int flag) {
        // As a failed query does: the meetings shown are no longer the picked day's.
        list.clear();
        adapter.notifyDataSetChanged();
        ToastUtil.showToast("网络异常，请稍后再试");
    }

    //日期选择器


    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());

        /**
         * 日期时间选择器
         */
        mCustomDatePicker = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间


                // Keeps the first length - 7 + 1 characters. For a picked time such as "2018-05-03
                // 00:00" (16 characters) that leaves 10, "2018-05-03", which is the same form as
                // the date shown at startup.
                tv_date.setText(TruncateTailString(time, 7).trim());
                chooseTime = (TruncateTailString(time, 7).trim());
                getData(chooseTime);

            }
        }, "2018-01-01 00:00", "2030-01-01 00:00"); // 起止时间格式：yyyy-MM-dd HH:mm
        mCustomDatePicker.showSpecificTime(false); // 不显示时和分
        mCustomDatePicker.setIsLoop(true); // 允许循环滚动

    }

    /**
     * Returns the first origin.length() - count + 1 characters, so it drops count - 1 characters
     * from the end. For "abcdefgh" and count 7 it returns "ab", and when the length equals count
     * it returns one character. It returns null when origin is null or shorter than count.
     */
    public static String TruncateTailString(String origin, int count) {
        String s = null;
        if (origin != null && origin.length() >= count) {
            char[] arr = origin.toCharArray();
            char[] ret = new char[arr.length - count + 1];
            for (int i = 0; i < ret.length; i++)
                ret[i] = arr[i];
            s = String.copyValueOf(ret);
        }
        return s;
    }


}
