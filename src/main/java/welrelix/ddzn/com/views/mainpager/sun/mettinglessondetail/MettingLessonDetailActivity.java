/*
 * Shows one meeting or training record passed in through the intent, lets the user post an
 * evaluation of it, and lists the evaluations already posted. getIntentData reads the record and
 * keeps its id in myid and its venue id in vid; initViews fills the header from that record and
 * connects the chat list to mObjBeanList through ChatAdapter. Every network call goes through
 * mPresenter.getNetData with an integer flag, and the presenter hands the reply back to onSuccess
 * with the same flag. That flag picks the parser and the views to update: 1 posting, 2 the
 * evaluation list, 3 the sign-in list, 4 the full content. onResume reissues requests 2, 3 and 4
 * each time the screen comes back.
 */
package welrelix.ddzn.com.views.mainpager.sun.mettinglessondetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.ChatAdapter;
import welrelix.ddzn.com.bean.CodeChat;
import welrelix.ddzn.com.bean.LessonDetailsBean;
import welrelix.ddzn.com.bean.LessonOne;
import welrelix.ddzn.com.bean.SignInforresponse;
import welrelix.ddzn.com.bean.TureBean;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.DividerDecoration;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.views.login.LoginActivity;
import welrelix.ddzn.com.views.mainpager.sun.mettinglessondetail.sendcontent.SendContentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：会议培训活动 详情
 */
public class MettingLessonDetailActivity extends MVPBaseActivity<BaseConstract.View, MettingLessonDetailPresenter> implements BaseConstract.View {

    @Bind(R.id.back)
    LinearLayout mBack;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.detail_title)
    TextView mDetailTitle;
    @Bind(R.id.detail_PublisherName)
    TextView mDetailPublisherName;
    @Bind(R.id.detail_data)
    TextView mDetailData;
    @Bind(R.id.detail_comment)
    TextView mDetailComment;
    @Bind(R.id.detail_read)
    TextView mDetailRead;
    @Bind(R.id.detail_img)
    ImageView mDetailImg;
    @Bind(R.id.tv_host)
    TextView mTvHost;
    @Bind(R.id.tv_aperson)
    TextView mTvAperson;
    @Bind(R.id.tv_tperson)
    TextView mTvTperson;
    @Bind(R.id.detail_context)
    TextView mDetailContext;
    @Bind(R.id.re_viewpager)
    RelativeLayout mTop;
    @Bind(R.id.recy_chat)
    LRecyclerView mRecyChat;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.ed_content)
    EditText mEdContent;
    @Bind(R.id.tv_ok)
    TextView mTvOk;
    @Bind(R.id.tv_get)
    TextView mTvGet;
    /**
     * Backing list shared with mDataAdapter; onSuccess flag 2 replaces its contents in place, so
     * the adapter keeps working on the same list object.
     */
    private List<CodeChat.ObjBean> mObjBeanList;
    private ChatAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private LessonDetailsBean.ObjBean mItem;
    /**
     * Record id as text, sent as venueId for evaluations and as id for the content query, and
     * passed on to SendContentActivity.
     */
    private String myid;
    private String myids;
    /**
     * Venue id of the record, used only by the sign-in query.
     */
    private String vid;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_meeting_lesson_detail);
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
        // Requires the intent to carry a LessonDetailsBean.ObjBean under "item", or getId below
        // throws; concatenating with "" turns an id of 42 into "42".
        mItem = (LessonDetailsBean.ObjBean) getIntent().getSerializableExtra("item");
        myid = mItem.getId() + "";
        vid = mItem.getVenueId();
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        // Pull-to-refresh and load-more both reload the whole evaluation list under flag 2; get
        // sends only venueId, so loading more refetches the same rows.
        mRecyChat.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped before the request goes out, so it never waits for the
                // reply.
                mRecyChat.refreshComplete();
                get();
            }
        });

        mRecyChat.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mRecyChat.refreshComplete();
                get();
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();

        mDetailTitle.setText(mItem.getTopic());
        mDetailPublisherName.setText(mItem.getOrgName());
        // Date and comment fields are hidden, and the start time is shown in the read-count slot
        // instead.
        mDetailData.setVisibility(View.GONE);
        mDetailComment.setVisibility(View.GONE);
        mDetailContext.setText(mItem.getContent());
        mDetailRead.setText(mItem.getStartTime());
        mTvHost.setText(mItem.getCompere());
        mTvAperson.setText("应到人数：" + mItem.getPersonNum() + "人");
        // An empty actual count shows 0 people; a flag 3 reply later overwrites this line with the
        // size of the sign-in list.
        if (!mItem.getTrueNum().equals("")) {
            mTvTperson.setText("实到人数：" + mItem.getTrueNum() + "人");
        } else {
            mTvTperson.setText("实到人数：" + 0 + "人");
        }

        // With an image URL, Glide loads it and shows the default meeting picture while loading or
        // on error; with no URL the default is set directly.
        if (!mItem.getImgUrl().equals("")) {
            Glide.with(getContext())
                    .load(mItem.getImgUrl())
                    .placeholder(R.mipmap.back_meetings)
                    .error(R.mipmap.back_meetings)
                    .into(mDetailImg);
        } else {
            mDetailImg.setImageResource(R.mipmap.back_meetings);
        }
        mObjBeanList = new ArrayList<>();
        // The list shows this empty view while it holds no rows.
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mRecyChat.setEmptyView(mTvEmpty);
        DividerDecoration divider = new DividerDecoration.Builder(mvpBaseActivity)
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.color_bg_gray)
                .build();
        mRecyChat.addItemDecoration(divider);
        mDataAdapter = new ChatAdapter(mvpBaseActivity, mObjBeanList);
        // LRecyclerViewAdapter wraps ChatAdapter so the list can put its refresh header and
        // load-more footer around the rows.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyChat.setAdapter(mLRecyclerViewAdapter);
        mRecyChat.setLayoutManager(new LinearLayoutManager(mvpBaseActivity));
        mRecyChat.setRefreshProgressStyle(17);
        mRecyChat.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mCurrent_color must be a string Color.parseColor accepts, such as "#RRGGBB", or this
        // throws.
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
        get();
        getSignedInfor();
        getcontent();
        String orgName = mItem.getOrgName();
        // The post-content button is shown only for a user with a name, from the record's
        // organisation, whose IsSecretary is 1; it is never hidden here, and a later flag 4 reply
        // hides it when the record already has content.
        if (MyApplication.mUserInfo.getName() != null) {
            if (TextUtils.equals(MyApplication.mUserInfo.getOrgName(), orgName)) {
                if (MyApplication.mUserInfo.getIsSecretary()==1){
                    mTvGet.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @OnClick({R.id.back, R.id.detail_img, R.id.tv_get, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.detail_img:
                // The preview screen gets a one-item list and no index, so it opens on this image
                // at its default index 0.
                ArrayList<String> list = new ArrayList<>();
                list.add(mItem.getImgUrl());
                startActivity(new Intent(mvpBaseActivity, ReViewActivity.class).putStringArrayListExtra("imageLists", list));
                break;
            case R.id.tv_get:
                startActivity(new Intent(getContext(), SendContentActivity.class).putExtra("id", myid));
                break;
            case R.id.tv_ok:
                // A user without an id is sent to login instead of posting; an empty text field
                // only raises a toast.
                if (TextUtils.isEmpty(MyApplication.mUserInfo.getId())) {
                    startActivity(new Intent(MyApplication.mContext, LoginActivity.class));
                } else {
                    if (!mEdContent.getText().toString().equals("")) {
                        send();
                    } else {
                        Toast.makeText(getApplicationContext(), "请输入评价", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * 提交留言
     */
    private void send() {
        // Posts the typed text with the user's id and name; the reply comes back in onSuccess
        // under flag 1.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("venueId", myid);
        mHashMap.put("userId", MyApplication.mUserInfo.getId() + "");
        mHashMap.put("userName", MyApplication.mUserInfo.getName() + "");
        mHashMap.put("content", mEdContent.getText().toString());
        mPresenter.getNetData("http://www.police-app.example:8038/ggfj/venue/saveEvaluate.do", mHashMap, mProgressDialog, 1);
    }

    /**
     * 签到人数
     */
    private void getSignedInfor() {
        // Sends the venue id vid, when the record has one; the reply is handled under flag 3.
        if (!TextUtils.isEmpty(vid)) {
            HashMap<String, String> mHashMap = new HashMap<>();
            mHashMap.put("venueId", vid);
            mPresenter.getNetData("http://www.police-app.example:8038/ggfj/venue/querySignByVenue.do", mHashMap, mProgressDialog, 3);
        }
    }

    /**
     * 获取评论内容
     */
    private void get() {
        // Fetches every evaluation for the record; a flag 2 reply fills the list.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("venueId", myid);
        mPresenter.getNetData("http://www.police-app.example:8038/ggfj/venue/queryEvaluateByVenue.do", mHashMap, mProgressDialog, 2);
    }

    /**
     * 获取内容
     */
    private void getcontent() {
        // Fetches the full record by id; a flag 4 reply replaces the text and sets the
        // post-content button.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", myid);
        mPresenter.getNetData("http://www.police-app.example:8038/ggfj/meeting/queryInfoById.do", mHashMap, mProgressDialog, 4);
    }

    @Override
    public void onSuccess(String result, int flag) {
        Gson mGson = null;
        switch (flag) {
            case 1:
                mGson = new Gson();
                TureBean mTureBean = mGson.fromJson(result, TureBean.class);
                // A false success flag is shown as a duplicate post; on success the field is
                // cleared and the list reloaded so the new entry appears.
                if (mTureBean.isSuccess()) {
                    ToastUtil.showToast("发布成功！");
                    mEdContent.setText("");
                    get();
                } else {
                    ToastUtil.showToast("请勿重复发布！");
                }

                break;
            case 2:
                mGson = new Gson();
                CodeChat mCodeChat = mGson.fromJson(result, CodeChat.class);
                // An empty reply leaves the old rows in place; otherwise the list is replaced, so
                // a reply with 3 entries shows exactly those 3.
                if (mCodeChat.getObj().size() > 0) {
                    mObjBeanList.clear();
                    mObjBeanList.addAll(mCodeChat.getObj());
                    mDataAdapter.notifyDataSetChanged();
                }
                break;
            case 3:
                SignInforresponse mResponse = GsonUtil.parseJsonToBean(result, SignInforresponse.class);
                // Actual attendance is the number of sign-in entries; 12 entries give the line
                // with 12.
                mTvTperson.setText("实到人数：" + mResponse.getObj().size() + "人");
                break;
            case 4:
                LessonOne objBean = GsonUtil.parseJsonToBean(result, LessonOne.class);
                if (objBean != null) {
                    // Real content replaces the text and hides the button; the fixed placeholder
                    // string keeps the intent's text and the button as onResume set it by role.
                    if (!objBean.getObj().getContent().equals("暂未添加内容")) {
                        mDetailContext.setText(objBean.getObj().getContent());
                        mTvGet.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onException(Exception e, int flag) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
