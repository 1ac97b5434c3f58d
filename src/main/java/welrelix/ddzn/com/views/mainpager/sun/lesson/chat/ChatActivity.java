/*
 * Hosts a group chat for a venue and lets the user sign in from inside it. onCreate reads the
 * group, venue, receiver and topic extras and passes the group id, a group chat type and the
 * signed-in user's name and avatar to a chat fragment placed in the fl container. It also
 * registers a broadcast receiver. A "sign_information" broadcast sends a sign-in request through
 * the presenter, and the reply comes back to onSuccess with flag 1. A "go_to_detail_venue"
 * broadcast opens ChatDetailActivity. The receiver stays registered until onDestroy removes it.
 */
package welrelix.ddzn.com.views.mainpager.sun.lesson.chat;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.easeui.ui.EaseChatFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.AnswerTopicResponse;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.views.mainpager.sun.lesson.chat.chatdetail.ChatDetailActivity;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class ChatActivity extends MVPBaseActivity<BaseConstract.View, ChatPresenter> implements BaseConstract.View {

    private static final String TAG = "ChatActivity";
    @Bind(R.id.fl)
    FrameLayout mFl;
    private String groupId;
    private String mVenueId;
    private String mReceiverOrg;
    private String mTopic;
    private BroadcastReceiver mReceiver;

    /**
     * ChatPresenter routes replies back here. Flag 1 is the sign-in request made by sign(), and
     * other flags fall through the switch unhandled. The reply is parsed into AnswerTopicResponse,
     * and the user sees either the fixed sign-in success toast or the server's message.
     */
    @Override
    public void onSuccess(String result, int flag) {
        switch (flag) {
            case 1:
                LogUtil.d(TAG, result);
                AnswerTopicResponse response = GsonUtil.parseJsonToBean(result, AnswerTopicResponse.class);
                if (response.isSuccess()) {
                    ToastUtil.showToast("签到成功！");
                } else {
                    ToastUtil.showToast(response.getMsg());
                }
                break;
        }
    }

    @Override
    public void onException(Exception e, int flag) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");
        mVenueId = intent.getStringExtra("venueId");
        mReceiverOrg = intent.getStringExtra("receiver");
        mTopic = intent.getStringExtra("topic");


        Bundle bundle = new Bundle();
        bundle.putString("userId", groupId);
        // 2 = group chat
        bundle.putInt("chatType", 2);
        bundle.putString("user_name", MyApplication.mUserInfo.getName());
        bundle.putString("head", MyApplication.mUserInfo.getHeadUrl());
        bundle.putString("topic", mTopic);
        EaseChatFragment easeChatFragment = new EaseChatFragment();
        easeChatFragment.setArguments(bundle);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved, accepting that this fragment change may not survive a state restore.
        fragmentTransaction.replace(R.id.fl, easeChatFragment).commitAllowingStateLoss();

        // The receiver calls sign and go_detail on this activity, so it keeps a reference to it
        // until onDestroy unregisters it.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String type = intent.getStringExtra("type");
                if ("sign_information".equals(type)) {

                    ChatActivity.this.sign();
                } else if ("go_to_detail_venue".equals(type)) {

                    ChatActivity.this.go_detail();

                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("sign_information");
        filter.addAction("go_to_detail_venue");
        // Only this app's own broadcasts (sent by the chat fragment) may reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }

        // Asks for fine and coarse location permission each time the chat screen is created.
        RxPermissions rxPermission = new RxPermissions(mvpBaseActivity);
        rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                    }
                });


    }

    /**
     * 进行签到详情界面
     */
    private void go_detail() {

        // The extras use the same keys that ChatDetailActivity reads in its onCreate: venueId,
        // receiver and groupId.
        startActivity(new Intent(mvpBaseActivity, ChatDetailActivity.class).putExtra("venueId", mVenueId).
                putExtra("receiver", mReceiverOrg).putExtra("groupId", groupId));
    }

    /**
     * 签到
     */
    private void sign() {

        // The request carries the venue id and the signed-in user's id and name from
        // MyApplication.mUserInfo.
        HashMap<String, String> map = new HashMap<>();

        map.put("venueId", mVenueId);

        map.put("userId", MyApplication.mUserInfo.getId());
        map.put("userName", MyApplication.mUserInfo.getName());

        // Flag 1 tags this request so that its reply reaches the case 1 branch of onSuccess. The
        // progress dialog is handed to the presenter together with the parameters.
        mPresenter.getNetData("http://www.server.example:8038/ggfj/venue/saveSign.do", map, mProgressDialog, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

        // Undoes the registerReceiver call in onCreate, so sign and detail broadcasts stop
        // reaching this activity once it is destroyed.
        unregisterReceiver(mReceiver);
    }
}
