/*
 * Shows the meeting rooms of the user's organisation and opens a group chat for a room that is in
 * session. onCreate binds the views and starts the EMClient chat login, or LoginActivity when no
 * user id is set; each onResume recolors the top bar and requests the room list. The presenter
 * hands every response back to onSuccess with the flag given in the request: 1 fills the list, and
 * 2 follows a tap on an open, in-use room, joins its chat group on a worker thread and starts
 * ChatActivity. mMeetingLists, mGroupId and mCurrent_position carry state from the tap to that
 * second response.
 */
package welrelix.ddzn.com.views.mainpager.sun.lesson.venue;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.MeetingMessageAdapter;
import welrelix.ddzn.com.bean.GetAttendersResponse;
import welrelix.ddzn.com.bean.GetMeettingMessageResponse;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.views.login.LoginActivity;
import welrelix.ddzn.com.views.mainpager.sun.lesson.chat.ChatActivity;
import welrelix.ddzn.com.views.mainpager.sun.lesson.order.OrderActivity;

import java.util.HashMap;
import java.util.List;

public class VenueActivity extends
        MVPBaseActivity<BaseConstract.View, VenuePresenter>
        implements BaseConstract.View, AdapterView.OnItemClickListener {

    private static final String TAG = "VenueActivity";
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.search)
    TextView mSeach;
    @Bind(R.id.rl_top)
    RelativeLayout mTop;
    @Bind(R.id.meeting_listview)
    ListView mListView;
    private MeetingMessageAdapter mAdapter;
    /**
     * Replaced wholesale on every flag-1 response; onItemClick and the flag-2 branch index into it
     * by list position.
     */
    private List<GetMeettingMessageResponse.MeetingListsBean> mMeetingLists;
    private String mGroupId;
    /**
     * Position of the tapped room, written in onItemClick before the attendee request so the
     * flag-2 branch reads the same row.
     */
    private int mCurrent_position;
    @Bind(R.id.meetings_title)
    TextView mMeetingTitle;

    @Override
    public void onSuccess(String result, int flag) {
        LogUtil.d(TAG, result);

        // flag matches the last argument of getNetData: 1 comes from get_meeting_messages, 2 from
        // enter_room.
        switch (flag) {
            case 1:
                //获取所有会议室消息
                GetMeettingMessageResponse messageResponse = GsonUtil.parseJsonToBean(result,
                        GetMeettingMessageResponse.class);
                mMeetingLists = messageResponse.getMeetingLists();
                // Every room with isUsed 1 writes its topic into the red title, so with two rooms
                // in use the later one in list order wins; with none the title keeps its earlier
                // text.
                for(GetMeettingMessageResponse.MeetingListsBean bean: mMeetingLists){
                    if (bean.getIsUsed()==1){
                        mMeetingTitle.setText("会议中："+bean.getTopic());
                        mMeetingTitle.setTextColor(getResources().getColor(R.color.common_red));
                    }
                }
                // A new adapter is built on each load because onResume refetches the list every
                // time the screen comes back.
                mAdapter = new MeetingMessageAdapter(mMeetingLists, mvpBaseActivity);
                mListView.setAdapter(mAdapter);
                mListView.setOnItemClickListener(this);
                break;
            case 2:
                GetAttendersResponse response = GsonUtil.parseJsonToBean(result,
                        GetAttendersResponse.class);

                //获取人员信息之后加入到群组
                final String venueId = mMeetingLists.get(mCurrent_position).getId();
                final String receiver = mMeetingLists.get(mCurrent_position).getReceiver();
                final String topic = mMeetingLists.get(mCurrent_position).getTopic();
                // venueId, receiver and topic are read on the main thread and captured as finals
                // before the thread starts; mGroupId is read from the field inside it.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            // joinGroup runs on this worker thread; any exception it throws is
                            // caught and discarded, and the code goes on to the chat screen.
                            EMClient.getInstance().groupManager().joinGroup(mGroupId);
                        } catch (Exception e) {
                        }
                        //加入群组之后跳转到聊天页面
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Posted to the UI thread through runOnUiThread; the extras give
                                // ChatActivity the group id, the group chat type and the room's
                                // id, receiver and topic.
                                startActivity(new Intent(mvpBaseActivity, ChatActivity.class)
                                        .putExtra("groupId", mGroupId)
                                        .putExtra("chatType", EMMessage.ChatType.GroupChat)
                                        .putExtra("venueId", venueId)
                                        .putExtra("receiver", receiver)
                                        .putExtra("topic", topic)
                                );
                            }
                        });
                    }
                }).start();

                break;
        }
    }

    @Override
    public void onException(Exception e, int flag) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(R.layout.activity_venue);
        ButterKnife.bind(this);
        login();
    }


    private void get_meeting_messages() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orgId", MyApplication.mUserInfo.getOrgId());
        map.put("userName", MyApplication.mUserInfo.getName());
        // Sends the user's organisation id and name; flag 1 routes the response to the room-list
        // branch of onSuccess.
        mPresenter.getNetData("http://server.example:8038/ggfj/venue/getAllVenue.do", map, mProgressDialog, 1);
    }

    private void login() {
        // A null id opens LoginActivity and skips the chat login; otherwise the EMClient login
        // runs asynchronously and its three callbacks only log.
        String account = MyApplication.mUserInfo.getId();
        if (account ==null){
            startActivity(new Intent(mvpBaseActivity,LoginActivity.class));
            Log.e("noLogin","noLogin");
        }else {
            LogUtil.d(TAG,"登录用户："+account);
            EMClient.getInstance().login(account, "CHAT_PASSWORD_PLACEHOLDER", new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    LogUtil.d(TAG,"登录环信服务器成功！");
                }

                @Override
                public void onProgress(int progress, String status) {
                    LogUtil.d(TAG,"onProgress" + progress + "," + status);

                }

                @Override
                public void onError(int code, String message) {
                    LogUtil.d(TAG,"onError" + code + "," + message);

                }
            });
        }
    }

    @OnClick({R.id.back, R.id.search})
    public void onViewClicked(View view) {
        // Search opens OrderActivity only for a user whose secretary or administrator flag is 1;
        // anyone else gets a toast saying they have no permission to publish.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                //检查是否有权限
                if(MyApplication.mUserInfo.getIsSecretary() != 1 &&
                        MyApplication.mUserInfo.getIsAdministrators() != 1) {
                    ToastUtil.showToast("您无发布权限");
                }else {
                    startActivity(new Intent(this, OrderActivity.class));
                }
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mCurrent_color is an inherited color string passed to Color.parseColor, which throws
        // IllegalArgumentException on a format it cannot read; reloading here refreshes the list
        // after returning from another screen.
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
        get_meeting_messages();


    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // isClosed 0 means open and 1 closed, which gets a toast; other values do nothing. In an
        // open room isUsed 1 starts the join, 0 shows "not yet started" and any other value shows
        // "ended".
        int isClosed = mMeetingLists.get(position).getIsClosed();
        if (isClosed==0){       //0是已打开
            int isUsed = mMeetingLists.get(position).getIsUsed();
            if (isUsed==1){     //会议已开始，1是已开启 0是未开启
                String receiver = mMeetingLists.get(position).getReceiver();
                // Stored before the request because the flag-2 response needs the group id to
                // join.
                mGroupId = mMeetingLists.get(position).getGroupId();
                String messageId = mMeetingLists.get(position).getId();
                String orgName = MyApplication.mUserInfo.getOrgName();
                mCurrent_position = position;
                enter_room(mGroupId, messageId);
            }else if (isUsed==0){
                ToastUtil.showToast("会议暂未开始");
            }else {
                ToastUtil.showToast("会议已结束");
            }

        }else if (isClosed==1){     //会议室已关闭
            ToastUtil.showToast("会议室已关闭");
        }

    }

    private void enter_room(String groupId, String messageId) {
        // typeName is always sent as "0"; flag 2 routes the attendee response to the join-and-chat
        // branch.
        HashMap<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("meetingId", messageId);
        map.put("typeName", "0");
        mPresenter.getNetData("http://server.example:8038/ggfj/venue/getAttendees.do", map, mProgressDialog, 2);
    }
}
