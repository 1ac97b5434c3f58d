/*
 * Shows sign-in details for a venue: a list of who has signed in and a line of names. onCreate
 * reads venueId, receiver and groupId from the intent. It then requests the group's attendees
 * (flag 3) and, when a venue id is present, the venue's sign-ins (flag 1). ChatDetailPresenter
 * routes each reply back to onSuccess, which picks a branch by flag. Flag 1 fills mListView with
 * name and time rows, while flags 2 and 3 append names into mAll. getAll sends one flag 2 request
 * for each organization in the comma-separated receiver string.
 */
package welrelix.ddzn.com.views.mainpager.sun.lesson.chat.chatdetail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.UserResponseAdapter;
import welrelix.ddzn.com.bean.GetAttendersResponse;
import welrelix.ddzn.com.bean.QueryUserByOrgNameResponse;
import welrelix.ddzn.com.bean.SignInforresponse;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.CommonUtils;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatDetailActivity extends MVPBaseActivity<BaseConstract.View, ChatDetailPresenter> implements BaseConstract.View {


    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.search)
    ImageView mSearch;
    @Bind(R.id.top)
    RelativeLayout mTop;
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.listView_all)
    ListView mListViewAll;
    @Bind(R.id.tv_all)
    TextView mAll;
    /**
     * Holds the latest flag 1 reply, and the anonymous adapter reads it on every getCount, getItem
     * and getView call.
     */
    private List<SignInforresponse.ObjBean> mList;
    private String mVenueId;
    private static final String TAG = "ChatDetailActivity";
    private String mReceiver;
    private UserResponseAdapter mAdapter;
    /**
     * mData and mData_person grow with each reply and are never cleared, so names from several
     * organization requests add up.
     */
    List<QueryUserByOrgNameResponse.ObjBean> mData = new ArrayList<>();

    List<GetAttendersResponse.AttendeesBean> mData_person = new ArrayList<>();
    /**
     * mSb and mSb_person are created on the first reply of their flag and keep growing for the
     * life of the activity.
     */
    private StringBuffer mSb;
    private String groupId;
    private StringBuffer mSb_person;

    @Override
    public void onSuccess(String result, int flag) {
        LogUtil.d(TAG, result);
        switch (flag) {
            case 1:

                SignInforresponse response = GsonUtil.parseJsonToBean(result, SignInforresponse.class);
                mList = response.getObj();
                // A new adapter is built for each flag 1 reply. Rows reuse convertView when the
                // list recycles one, so only new rows are inflated.
                mListView.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return mList.size();
                    }

                    @Override
                    public SignInforresponse.ObjBean getItem(int position) {
                        return mList.get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        return position;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {

                        if (convertView == null) {
                            convertView = View.inflate(mvpBaseActivity, R.layout.item_sign_infor, null);
                        }
                        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
                        TextView time = (TextView) convertView.findViewById(R.id.tv_time);

                        name.setText(mList.get(position).getUserName());
                        time.setText("签到时间：" + mList.get(position).getCreateTime());
                        return convertView;
                    }
                });

                // Runs after setAdapter so that the measurement sees the new rows.
                CommonUtils.measureListViewHeight(mListView);


                break;
            case 2:
                /**
                 * 接收人
                 */


                QueryUserByOrgNameResponse userResponse = GsonUtil.parseJsonToBean(result, QueryUserByOrgNameResponse.class);
                List<QueryUserByOrgNameResponse.ObjBean> list = userResponse.getObj();
                mData.addAll(list);

                if (mSb == null) {
                    mSb = new StringBuffer();
                }
                // The whole accumulated list is walked again on each reply, and a name is appended
                // only if the text does not already contain it. For example, after one reply
                // holding A and B, mSb is "A  B  ". A second reply holding B and C makes the loop
                // walk A, B, B and C, and only C is appended, giving "A  B  C  ".
                for (QueryUserByOrgNameResponse.ObjBean bean : mData) {

                    if (!mSb.toString().contains(bean.getName())) {

                        mSb.append(bean.getName() + "  ");
                    }
                }
                mAll.setText(mSb.toString());

                break;
            case 3:
                /**
                 * 参会人员
                 */
                GetAttendersResponse attendersResponse = GsonUtil.parseJsonToBean(result, GetAttendersResponse.class);

                List<GetAttendersResponse.AttendeesBean> list_person = attendersResponse.getAttendees();

                mData_person.addAll(list_person);
                if (mSb_person == null) {
                    mSb_person = new StringBuffer();
                }
                // Attendee names are collected the same way. The result then replaces whatever
                // mAll showed before, including any names from flag 2.
                for (GetAttendersResponse.AttendeesBean bean : mData_person) {

                    if (!mSb_person.toString().contains(bean.getAttendeeName())) {

                        mSb_person.append(bean.getAttendeeName() + "  ");
                    }
                }

                mAll.setText(mSb_person.toString());
                break;
        }
    }

    @Override
    public void onException(Exception e, int flag) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_detail);
        ButterKnife.bind(this);

        mVenueId = getIntent().getStringExtra("venueId");
        mReceiver = getIntent().getStringExtra("receiver");
        groupId = getIntent().getStringExtra("groupId");


        get_joinPerson();

        getSignedInfor();
    }

    /**
     * 接受人
     */
    private void getAll() {
        HashMap<String, String> map = new HashMap<>();
        // Splitting "x,,y" gives "x", an empty string and "y", and the isEmpty check skips the
        // empty entry.
        String[] orgs = mReceiver.split(",");

        for (String org : orgs) {

            if (!TextUtils.isEmpty(org)) {
                // put overwrites orgName on each pass, so the map holds only the current
                // organization.
                map.put("orgName", org);
                // Each organization gets its own flag 2 request, and onSuccess merges their
                // replies into mData.
                mPresenter.getNetData("http://www.server.example:8038/ggfj/org/queryUserByOrgName.do", map, mProgressDialog, 2);
            }

        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        mTitle.setText("签到详情");
        // mCurrent_color comes from MVPBaseActivity and must be a string Color.parseColor accepts,
        // such as "#RRGGBB". Any other value makes parseColor throw IllegalArgumentException.
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
    }


    private void get_joinPerson() {
        HashMap<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        // typeName carries the signed-in user's name taken from MyApplication.mUserInfo.
        map.put("typeName", MyApplication.mUserInfo.getName());
        mPresenter.getNetData("http://www.server.example:8038/ggfj/venue/getAttendees.do", map, mProgressDialog, 3);
    }

    /**
     * 获取已签到信息
     */
    private void getSignedInfor() {

        // Without a venue id, no sign-in request is sent and mListView gets no adapter.
        if (mVenueId != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("venueId", mVenueId);

            mPresenter.getNetData("http://www.server.example:8038/ggfj/venue/querySignByVenue.do", map, mProgressDialog, 1);
        }


    }

    @OnClick({R.id.back, R.id.search})
    public void onClick(View view) {
        // The back case finishes this screen and returns to the activity that opened it.
        switch (view.getId()) {
            case R.id.back:

                finish();
                break;
            case R.id.search:
                break;
        }
    }
}
