/*
 * Lets a logged-in user book a virtual meeting. The form collects a topic, content, expected
 * headcount, type, duration, start time and attendees. On submit, judge_paragram copies and checks
 * the entries, then commit creates a public chat group on the Hyphenate server off the main thread
 * and posts the booking, carrying that group id, through the presenter. Replies return to
 * onSuccess keyed by the integer flag given to getNetData (1 organisation list, 2 booking result,
 * 4 status code), so each request's flag must match a case there. The attendee chooser reports
 * back through onActivityResult, setting isAll, allChoose and personId, which commit reads later.
 */
package welrelix.ddzn.com.views.mainpager.sun.lesson.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.exceptions.HyphenateException;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalSelectionDialog;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.GetOrgResponse;
import welrelix.ddzn.com.bean.YuYueResponse;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.CommonUtils;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.utils.SharePrefUtil;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.views.login.LoginActivity;
import welrelix.ddzn.com.views.mainpager.sun.lesson.order.chooseperson.ChoosepersonActivity;
import welrelix.ddzn.com.widget.ChangeGanDialog;
import welrelix.ddzn.com.widget.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class OrderActivity extends MVPBaseActivity<OrderContract.View, OrderPresenter> implements OrderContract.View {
    private static final String TAG = "OrderActivity";
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.search)
    ImageView mSearch;
    @Bind(R.id.top)
    RelativeLayout mTop;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.edt_meeting_topic)
    EditText mEdtMeetingTopic;
    @Bind(R.id.tv_receiver)
    TextView mTvReceiver;
    @Bind(R.id.choose_receiver)
    ImageView mChooseReceiver;
    @Bind(R.id.tv_duration)
    TextView mTvDuration;
    @Bind(R.id.choose_duration)
    ImageView mChooseDuration;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.choose_time)
    ImageView mChooseTime;
    @Bind(R.id.btn_commit)
    Button mCommit;
    @Bind(R.id.tv_realperson)
    EditText mTvRealperson;
    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.edt_meeting_content)
    EditText mEdtMeetingContent;
    private CustomDatePicker mCustomDatePicker;
    private NormalSelectionDialog mDialog_duration;
    private ArrayList<String> mList_duration;
    /**
     * mDuration, mTime, mTopic, nums and content are filled from the form by judge_paragram just
     * before commit, so they hold current values only after a submit attempt.
     */
    private String mDuration;
    private String mTime;
    private String mReceiver;
    /**
     * Numeric meeting-type code set by the type dialog and sent as venueType; it stays null if no
     * type was picked.
     */
    private String mType;
    private String nums;
    private String content;
    private String mTopic;
    /**
     * Date part of the chosen start time, the first ten characters of the picker text, e.g.
     * 2020-05-01 taken from 2020-05-01 09:30.
     */
    private String mTimes;
    /**
     * Labels and checked flags for the multi-choice dialog in onSuccess case 1; both arrays are
     * sized from the same list, so their indices line up.
     */
    private String[] mReceivers_org;
    //多选默认都不选，所以为假(false),
    private boolean[] mCheckedItems;
    private List<String> stringList = new ArrayList<>();
    private HashMap<String, String> mMap;
    private HashMap<String, String> mMap1;
    String personId = "NULL";//参会人
    String isAll;//"0"表示选择了部分人员，其它表示支部全体人员
    String allChoose = "";//选中的人员姓名
    /**
     * Id of the chat group created in commit; it is written on the worker thread before the
     * request map that carries it is built.
     */
    private String groupId;

    @Override
    public void success(String result, int flag) {

    }

    /**
     * Dispatches on the flag passed to getNetData; a flag with no case here, such as 3 from
     * enter_room, produces no action.
     */
    @Override
    public void onSuccess(String result, int flag) {
        LogUtil.d(TAG, result);
        switch (flag) {
            case 1:
                GetOrgResponse orgResponse = GsonUtil.parseJsonToBean(result, GetOrgResponse.class);
                orgResponse.getObj();
                ArrayList<String> data = new ArrayList<>();
                // The dialog items come from the current user's organisation name alone, so the
                // list offers exactly one entry.
                data.add(MyApplication.mUserInfo.getOrgName());
                mReceivers_org = new String[data.size()];
                mReceivers_org = data.toArray(mReceivers_org);

                AlertDialog.Builder builder = new AlertDialog.Builder(mvpBaseActivity);
                builder.setTitle("请选择会议人员");
                // A new boolean array is all false, so every entry starts unchecked; the same
                // array is given to the dialog and updated by the listener below.
                mCheckedItems = new boolean[data.size()];
                // 多选监听器，记录每个选项的选中状态
                DialogInterface.OnMultiChoiceClickListener mutiListener = new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
                        mCheckedItems[which]= isChecked;
                    }
                };
                builder.setMultiChoiceItems(mReceivers_org, mCheckedItems, mutiListener);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 保存被选中的选项
                        StringBuilder sb=new StringBuilder();
                        // Checked names are joined with no separator, so with the single entry the
                        // receiver text becomes either the organisation name or empty.
                        for (int i = 0; i < mCheckedItems.length; i++) {
                            if(mCheckedItems[i]){
                                sb.append(mReceivers_org[i]);
                            }
                        }
                        mTvReceiver.setText(sb.toString().trim());
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create();
                builder.show();
                break;

            case 2://预约会议
                YuYueResponse response = GsonUtil.parseJsonToBean(result, YuYueResponse.class);
                // Only the result "0" counts as a booking that was accepted; null or any other
                // value shows the failure toast.
                String s = response.getResult();
                if (s != null && s.equals("0")) {
                    ToastUtil.showToast("预约成功！");
                    mMap1 = new HashMap<>();
                    mMap1.put("userId", MyApplication.mUserInfo.getId() + "");
                    mMap1.put("userName", MyApplication.mUserInfo.getName());
                    mMap1.put("content", "暂未添加内容");
                    mMap1.put("topic", mTopic);
                    mMap1.put("orgName", MyApplication.mUserInfo.getOrgName());
                    mMap1.put("orgId", MyApplication.mUserInfo.getOrgId());
                    mMap1.put("type", mType);
                    mMap1.put("time", mTimes);
                    mMap1.put("personNum", nums);
                    mMap1.put("trueNum", "");
                    mMap1.put("compere", MyApplication.mUserInfo.getName());
                    mMap1.put("venueId", response.getClash());//clash

                    finish();
                } else {
                    ToastUtil.showToast("预约失败");
                }
                break;

            case 4:
                // In this case the result string is itself a status code. 200 returns result code
                // 12 to the caller and finishes, 404 and any other code show a toast.
                if (result.equals("200")) {
                    setResult(12, new Intent());
                    finish();
                } else if (result.equals("404")) {
                    ToastUtil.showToast("网络异常，请稍后再试");
                } else {
                    ToastUtil.showToast("服务器异常，请稍后再试");
                }

                break;
        }
    }

    //获取参会人
    private void enter_room(String groupId, String messageId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("meetingId", messageId);
        map.put("typeName", "0");
        mPresenter.getNetData("http://www.meeting-server.example:8038/ggfj/venue/getAttendees.do", map, mProgressDialog, 3);

    }

    @Override
    public void onException(Exception e, int flag) {
        ToastUtil.showToast("网络异常，请稍后再试");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);

        initVar();
    }

    /**
     * An empty user id opens LoginActivity and calls finish. finish does not return, so the name
     * line still runs afterwards and needs mUserInfo to be non-null.
     */
    private void initVar() {
        mTitle.setText("预约会议");
        if (TextUtils.isEmpty(MyApplication.mUserInfo.getId())) {
            startActivity(new Intent(mvpBaseActivity, LoginActivity.class));
            finish();
        }

        mTvName.setText(MyApplication.mUserInfo.getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mCurrent_color is inherited from the base activity and re-parsed on every resume, so the
        // header and submit button follow its current value whenever the screen returns.
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
        mCommit.setBackgroundColor(Color.parseColor(mCurrent_color));
    }

    @OnClick({R.id.back, R.id.choose_receiver, R.id.choose_duration, R.id.choose_time, R.id.btn_commit, R.id.tv_type, R.id.iv_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.choose_receiver:
                // Request code 1001 is the one onActivityResult handles; the chooser's extras fill
                // the attendee fields.
                startActivityForResult(new Intent(this, ChoosepersonActivity.class), 1001);
                break;
            case R.id.choose_duration:
                choose_duration();
                break;
            case R.id.choose_time:
                choose_time();
                break;
            // The labels go to ChangeGanDialog as a JSON array. The type codes do not follow the
            // list order: 支部党员大会 maps to 0, 党小组会 to 1, 支部委员会 to 2 and 党课 to 3, and any other label
            // leaves mType unchanged.
            case R.id.iv_type:
                List<String> list1 = new ArrayList<String>();
                list1.add("支部党员大会");
                list1.add("支部委员会");
                list1.add("党小组会");
                list1.add("党课");

                ChangeGanDialog mChangeBaseDialog = new ChangeGanDialog(OrderActivity.this,
                        new Gson().toJson(list1), "类型选择");
                mChangeBaseDialog.show();

                mChangeBaseDialog.setAddresskListener(new ChangeGanDialog.OnAddressCListener() {

                    @Override
                    public void onClick(String meetingType) {
                        mTvType.setText(meetingType);
                        if (meetingType.equals("支部党员大会")) {
                            mType = "0";
                        } else if (meetingType.equals("党小组会")) {
                            mType = "1";
                        } else if (meetingType.equals("支部委员会")) {
                            mType = "2";
                        } else if (meetingType.equals("党课")) {
                            mType = "3";
                        }
                    }
                });


                break;
            case R.id.btn_commit:
                // && short-circuits, so isFastClick is consulted only after validation passes.
                // judge_paragram must run first because it fills the fields that commit sends.
                if (judge_paragram() && CommonUtils.isFastClick()) {
                    commit();
                }
                break;
        }
    }

    /**
     * Group creation is a blocking network call, so it runs on a new thread. The booking request
     * is then posted back through CommonUtils.runOnUIThread with flag 2, and onSuccess case 2
     * handles its reply.
     */
    private void commit() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    //创建一个群组
                    EMGroupOptions option = new EMGroupOptions();
                    // 最大用户数
                    option.maxUsers = 200;
                    // 群组类型
                    option.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
                    // The group name is a fixed prefix plus the user id, and no initial members
                    // are added. A server failure throws HyphenateException, caught below.
                    EMGroup group = EMClient.getInstance().groupManager().createGroup("高港虚拟会场会议室" + MyApplication.mUserInfo.getId(), "虚拟会议", new String[]{}, "虚拟会议，按时参加", option);
                    groupId = group.getGroupId();
                    SharePrefUtil.saveString(mvpBaseActivity, "HUANXIN_GROUPID", "");
                    mMap = new HashMap<>();
                    // isAll "0" means specific people were chosen, so their names in allChoose are
                    // sent with receiverType 1. Any other value, including null when no chooser
                    // result arrived, sends the whole organisation name with receiverType 0.
                    if ("0".equals(isAll)) {
                        mMap.put("beginTime", mTime);
                        mMap.put("duration", mDuration);
                        mMap.put("typeName", "0");
                        mMap.put("orgId", MyApplication.mUserInfo.getOrgId());
                        mMap.put("receiver", allChoose);
                        mMap.put("receiverType", "1");
                        mMap.put("topic", mTopic);
                        mMap.put("content", content);
                        mMap.put("venueType", mType);
                        mMap.put("groupId", groupId);
                        mMap.put("orgName", MyApplication.mUserInfo.getOrgName());
                    } else {
                        mMap.put("beginTime", mTime);
                        mMap.put("duration", mDuration);
                        mMap.put("typeName", "0");
                        mMap.put("orgId", MyApplication.mUserInfo.getOrgId());
                        mMap.put("receiver", MyApplication.mUserInfo.getOrgName());
                        mMap.put("receiverType", "0");
                        mMap.put("topic", mTopic);
                        mMap.put("content", content);
                        mMap.put("venueType", mType);
                        mMap.put("groupId", groupId);
                        mMap.put("orgName", MyApplication.mUserInfo.getOrgName());
                    }
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.getNetData("http://www.meeting-server.example:8038/ggfj/venue/addNewMeeting.do", mMap, mProgressDialog, 2);
                        }
                    });
                } catch (HyphenateException e) {
                    // When group creation fails, no booking request is sent, because the request
                    // is posted only after createGroup returns.
                    e.printStackTrace();
                    ToastUtil.showToast("预约失败，聊天服务器异常！");
                }
            }
        }).start();
    }

    /**
     * Copies every form field into the member fields, then checks them in order and toasts only
     * the first failure; it returns true only when all checks pass. The duration text loses its 分钟
     * suffix, so 90分钟 becomes 90.
     */
    private boolean judge_paragram() {
        mTopic = mEdtMeetingTopic.getText().toString().trim();
        nums = mTvRealperson.getText().toString().trim();
        content = mEdtMeetingContent.getText().toString().trim();
        mReceiver = mTvReceiver.getText().toString();
        mDuration = mTvDuration.getText().toString().replace("分钟", "");
        mTime = mTvTime.getText().toString();

        // A topic made only of digits, such as 123, is rejected as missing.
        if (TextUtils.isDigitsOnly(mTopic)) {
            ToastUtil.showToast("请输入主题");
        } else if (",".equals(mReceiver)) {
            ToastUtil.showToast("请选择与会组织");
        } else if (TextUtils.isEmpty(mDuration)) {
            ToastUtil.showToast("请选择会议时长");
        } else if (TextUtils.isEmpty(mTime)) {
            ToastUtil.showToast("请选择会议开始时间");
        } else if (TextUtils.isEmpty(nums)) {
            ToastUtil.showToast("请选择会议应到人数");
        } else {
            return true;
        }
        return false;

    }

    private void choose_time() {
        // The CHINA locale and minute precision fix the picker's text format, which the start time
        // and the ten-character date cut in handle both rely on.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        Calendar calendar = Calendar.getInstance();
        // The end bound lies about ten years ahead. Calendar is lenient by default, so the
        // out-of-range month 12 and hour 24 roll over into the following year and day instead of
        // failing.
        calendar.set(Calendar.getInstance().get(Calendar.YEAR) + 10, 12, 31, 24, 59, 59);
        Date end_date = calendar.getTime();
        String end = sdf.format(end_date);

        mCustomDatePicker = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {

            @Override
            public void handle(String time) {
                mTvTime.setText(time);
                mTimes = time.substring(0, 10);

            }
        }, now, end);
        mCustomDatePicker.showDay(true);
        mCustomDatePicker.setIsLoop(true);
        mCustomDatePicker.show(now);
    }

    /**
     * Rebuilds the six options in 30-minute steps on each call. The item listener reads
     * mList_duration by position, so it must be the same list passed to setDataList.
     */
    private void choose_duration() {

        mList_duration = new ArrayList<>();
        mList_duration.add("30分钟");
        mList_duration.add("60分钟");
        mList_duration.add("90分钟");
        mList_duration.add("120分钟");
        mList_duration.add("150分钟");
        mList_duration.add("180分钟");

        mDialog_duration = new NormalSelectionDialog.Builder(mvpBaseActivity)
                .setCanceledOnTouchOutside(false)
                .setOnItemListener(new DialogOnItemClickListener() {

                    @Override
                    public void onItemClick(Button button, int position) {
                        mTvDuration.setText(mList_duration.get(position));
                        // The dialog is built not to close on an outside touch, so picking an item
                        // is what dismisses it.
                        mDialog_duration.dismiss();
                    }
                })
                .build();
        mDialog_duration.setDataList(mList_duration);
        mDialog_duration.show();

    }

    /**
     * Requests up to 500 organisations under the user's org with flag 1; onSuccess case 1 builds
     * the multi-choice dialog when the reply arrives.
     */
    private void choose_receiver() {

        HashMap<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("typeName", "0");
        map.put("pageSize", "500");
        map.put("orgId", MyApplication.mUserInfo.getOrgId());
        mPresenter.getNetData("http://www.meeting-server.example:8038/ggfj/org/querySelfAndSon.do", map, mProgressDialog, 1);
    }

    /**
     * Only RESULT_OK with request 1001 and non-null data is handled. The chooser returns names
     * (zuzhi), ids (id) and a type, and the current user's name is appended to the names.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    if (data != null) {
                        String allChoose1 = data.getStringExtra("zuzhi");
                        allChoose = allChoose1 + MyApplication.mUserInfo.getName();
                        String allId = data.getStringExtra("id");
                        isAll = data.getStringExtra("type");
                        Log.e("allChoose1", allChoose1);
                        Log.e("allChoose", allChoose);
                        Log.e("allId", allId);
                        Log.e("isAll", isAll);
                        // For type "0" the id string loses its last character (a length-n string
                        // keeps its first n-1, so "3,7," becomes "3,7") and the chosen names are
                        // shown. Otherwise personId is cleared and the receiver reads as the whole
                        // branch.
                        if (isAll.equals("0")) {
                            personId = allId.substring(0, allId.length() - 1);
                            mTvReceiver.setText(allChoose);
                        } else {
                            personId = "";
                            mTvReceiver.setText("支部全体人员");
                        }
                    }
                    break;
            }
        }
    }
}
