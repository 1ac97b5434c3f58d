/*
 * Lets the user publish a meeting: pick one activity type from a three-column grid, pick start and
 * end times, then submit. Creation requests the type list with flag 1, and submit posts the
 * choices with flag 0. onSuccess switches on the flag, filling the grid for 1 and closing the
 * screen after a successful publish for 0. The fields act_type, name, startTime and endTime carry
 * the user's choices from the click and picker handlers to submit.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.fourqualified.myfabu;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.BaseHolderAdapter;
import welrelix.ddzn.com.adapter.BaseViewHolder;
import welrelix.ddzn.com.bean.FABU;
import welrelix.ddzn.com.bean.Saoma;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.widget.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MyfabuActivity extends MVPBaseActivity<BaseConstract.View, MyfabuPresenter> implements BaseConstract.View {

    @Bind(R.id.rv_fabu)
    RecyclerView rv_fabu;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.tv_fabu)
    TextView tv_fabu;
    @Bind(R.id.ll_start)
    LinearLayout ll_start;
    @Bind(R.id.ll_end)
    LinearLayout ll_end;
    @Bind(R.id.tv_start)
    TextView tv_start;
    @Bind(R.id.tv_end)
    TextView tv_end;
    /**
     * Rebuilt by initDatePicker on each tap of either time row, so its handler writes to the row
     * that was tapped.
     */
    private CustomDatePicker mCustomDatePicker;

    private BaseHolderAdapter<FABU.ObjBean> adapter;


    private List<FABU.ObjBean> list = new ArrayList<>();

    private int type = 1;
    /**
     * Picker results without seconds; submit appends ":00" to them, and they stay empty strings
     * until a time is picked.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * These hold the grid position and the name of the chosen activity; the first item is chosen
     * once the types have loaded.
     */
    private String act_type = "0";
    private String name = "";

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_fabu);
        ButterKnife.bind(this);
        HashMap<String, String> map = new HashMap<>();
        // The type list needs no parameters; flag 1 routes its reply to the grid-filling branch of
        // onSuccess.
        mPresenter.getNetData("http://www.app-host.example:8038/ggfj/gradeByMonth/selectActivity.do", map, mProgressDialog, 1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Three activity types per row.
        rv_fabu.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new BaseHolderAdapter<FABU.ObjBean>(getContext(), list, R.layout.item_fabu) {
            @Override
            protected void convert(Context mContext, BaseViewHolder holder, FABU.ObjBean s, int position) {
                TextView tv_content = (TextView) holder.getView(R.id.tv_content);
                tv_content.setText(s.getActivity());
                ImageView iv_choose = (ImageView) holder.getView(R.id.iv_choose);
                // The icon follows the bean's selected flag, which the click handler and onSuccess
                // set.
                if (s.isSelected()) {
                    iv_choose.setImageResource(R.mipmap.choose);
                } else {
                    iv_choose.setImageResource(R.mipmap.nochoose);
                }

            }
        };
        rv_fabu.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseHolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Every mark is cleared before one is set, so only the tapped type stays selected.
                // act_type becomes the grid position as text (the third cell gives "2") and name
                // becomes its activity text; submit sends both.
                for (FABU.ObjBean bean : list) {
                    bean.setSelected(false);
                }
                act_type = "" + position;
                name = list.get(position).getActivity();
                list.get(position).setSelected(true);
                adapter.notifyDataSetChanged();


            }
        });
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

        //时间
        ll_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 makes the picker's handler fill the start fields; the picker is given the
                // current date and time, with seconds, as its starting value.
                initDatePicker(1);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date();
                String s = format.format(date);
                mCustomDatePicker.show(s);
            }
        });

        ll_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 2 routes the picked time to the end fields.
                initDatePicker(2);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date();
                String s = format.format(date);
                mCustomDatePicker.show(s);
            }
        });

        tv_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    /**
     * Builds a picker limited to 2018-01-01 00:00 through 2030-01-01 00:00. Its handler, which
     * captures type, writes the start fields for 1 and the end fields for any other value. The
     * parameter shadows the type field.
     */
    private void initDatePicker(int type) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());

        /**
         * 日期时间选择器
         */
        mCustomDatePicker = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                if (type == 1) {

                    startTime = time;
                    // The label shows the time with ":00" seconds, the same value submit will
                    // send. For example, a picked "2018-05-03 14:30" shows as "2018-05-03
                    // 14:30:00".
                    tv_start.setText(time + ":00");
                } else {
                    endTime = time;
                    tv_end.setText(time + ":00");
                }
            }
        }, "2018-01-01 00:00", "2030-01-01 00:00"); // 起止时间格式：yyyy-MM-dd HH:mm
        mCustomDatePicker.showDay(true); // 显示日
        mCustomDatePicker.setIsLoop(true); // 允许循环滚动

    }


    @Override
    public void onSuccess(String result, int flag) {
        // Flag 0 is the publish reply and flag 1 the type list; other flags are ignored.
        switch (flag) {
            case 0:
                Log.e("result", result);
                Saoma saoma = GsonUtil.parseJsonToBean(result, Saoma.class);
                // Only a successful publish is reported and closes the screen; otherwise nothing
                // is shown and the screen stays open.
                if (saoma.isSuccess()) {
                    Toast.makeText(getContext(), "发布成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            case 1:
                Log.e("fabu", result);
                FABU fabu = GsonUtil.parseJsonToBean(result, FABU.class);
                list.clear();
                // Replaces any types loaded earlier.
                list.addAll(fabu.getObj());
                if (!list.isEmpty()) {
                    // Marks the first type as selected to match the default act_type "0", with its name.
                    list.get(0).setSelected(true);
                    name = list.get(0).getActivity();
                }
                adapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * Failures of either request leave the screen unchanged and show nothing.
     */
    @Override
    public void onException(Exception e, int flag) {

    }


    /**
     * Checks the start label, then the end label, and shows a toast for the first one that is
     * empty. The values sent are the startTime and endTime fields, which the picker handler sets
     * together with those labels. act_type is the grid position, not an id taken from the type
     * list.
     */
    public void submit() {
        if (TextUtils.isEmpty(tv_start.getText())) {
            Toast.makeText(getContext(), "请选择会议开始时间", Toast.LENGTH_SHORT).show();
        } else {
            if (TextUtils.isEmpty(tv_end.getText())) {
                Toast.makeText(getContext(), "请选择会议结束时间", Toast.LENGTH_SHORT).show();
            } else {
                // For example, startTime "2018-05-03 14:30" becomes "2018-05-03 14:30:00".
                String finalStartTime = startTime + ":00";
                String finalEndTime = endTime + ":00";
                Log.e("finalStartTime", finalStartTime);
                Log.e("finalEndTime", finalEndTime);
                String userId = MyApplication.mUserInfo.getId();
                HashMap<String, String> map = new HashMap<>();
                map.put("userId", userId);
                map.put("act_type", act_type);
                map.put("activity", name);
                map.put("startTime", finalStartTime);
                map.put("endTime", finalEndTime);
                // Flag 0 sends the reply to the publish branch of onSuccess.
                mPresenter.getNetData("http://www.app-host.example:8038/ggfj/gradeByMonth/addActivity.do", map, mProgressDialog, 0);
            }
        }
        }

}
