/*
 * Lets the user compose a notice (title, content, type, visibility and a set of receiving
 * organisations) and submits it through the presenter. Organisations come back from
 * SelectOrgActivity as JSON in onActivityResult. The checked ones are kept in mData and shown in
 * the list, and the publish click reads that list along with the text fields. The type and
 * visibility choices are written into mTvType and mTvIsopen by small drop-down popups, and those
 * labels are read back as the submitted values. The server reply arrives in onSuccess under flag
 * 1, the same flag passed to getNetData.
 */
package welrelix.ddzn.com.views.mainpager.home.moremessageactivty.publishmessage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.AnswerTopicResponse;
import welrelix.ddzn.com.bean.OrgBeans;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.views.login.LoginActivity;
import welrelix.ddzn.com.views.mainpager.home.moremessageactivty.selectorg.SelectOrgActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PublishMessageActivity extends MVPBaseActivity<BaseConstract.View, PublishMessagePresenter> implements BaseConstract.View {
    private static final String TAG = "PublishMessageActivity";
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.search)
    ImageView mSearch;
    @Bind(R.id.top)
    RelativeLayout mTop;
    @Bind(R.id.et_title)
    EditText mEtTitle;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.select_org)
    ImageView mSelectOrg;
    @Bind(R.id.lv)
    ListView mListView;
    @Bind(R.id.select_type)
    ImageView mSelectType;
    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.is_open)
    ImageView mIsOpen;
    @Bind(R.id.tv_isopen)
    TextView mTvIsopen;
    @Bind(R.id.tv_select_type)
    TextView mTvSelectType;
    @Bind(R.id.tv_select_open)
    TextView mTvSelectOpen;
    @Bind(R.id.publish)
    Button mPublish;


    /**
     * Holds only the organisations the picker returned as checked. It is replaced wholesale on
     * each pick result and read both by the list adapter and by the publish step.
     */
    private List<OrgBeans> mData = new ArrayList<>();


    @Override
    public void onSuccess(String result, int fromflg) {
        LogUtil.d(TAG,result);
        switch (fromflg){
            case 1:
                AnswerTopicResponse response = GsonUtil.parseJsonToBean(result, AnswerTopicResponse.class);
                if (response.isSuccess()) {
                    ToastUtil.showToast("发布成功");
                    finish();
                }else {
                    ToastUtil.showToast("发布失败");
                }

        }
    }

    @Override
    public void onException(Exception ex, int fromflg) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_message);
        ButterKnife.bind(this);
        initVar();
    }

    private void initVar() {
        mTitle.setText("发布通知");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Colours are reapplied on every resume rather than once in onCreate, so a change to the
        // inherited mCurrent_color made while this screen was paused shows when it returns.
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
        mPublish.setBackgroundColor(Color.parseColor(mCurrent_color));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11: request code used for SelectOrgActivity, 12: its result code
        if (requestCode == 11 && resultCode == 12) {
            // The picker sends its organisation list as a JSON string under the "data" extra, and
            // each entry carries its own checked flag, which the loop below filters on.
            String result = data.getStringExtra("data");

            List<OrgBeans> list = (List<OrgBeans>) GsonUtil.parseJsonToList(result, new TypeToken<List<OrgBeans>>() {
            }.getType());
            // Clearing first makes a new pick replace the previous selection instead of adding to
            // it; a pick with nothing checked leaves mData empty, which the publish step rejects.
            mData.clear();
            for (OrgBeans beans : list
                    ) {
                if (beans.isIsChecked()) {
                    mData.add(beans);
                }
            }
            // The adapter reads mData directly rather than a copy, so its count and rows always
            // match the current selection.
            mListView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return mData.size();
                }

                @Override
                public Object getItem(int position) {
                    return mData.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // A recycled row skips only the inflate; the name and the checkbox visibility
                    // are still set on every call, so reused rows never show stale text.
                    if (convertView == null) {
                        convertView = View.inflate(mvpBaseActivity, R.layout.itemt_select_org, null);
                    }
                    TextView org_name = (TextView) convertView.findViewById(R.id.tv_org_name);
                    CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb);
                    // The row layout is the one the picker uses, so its checkbox is hidden here:
                    // this list only displays the chosen names.
                    cb.setVisibility(View.GONE);
                    org_name.setText(mData.get(position).getOrgName());
                    return convertView;
                }
            });
        }
    }

    /**
     * One handler serves every clickable view, told apart by id; each text label and its icon
     * share a case, so tapping either runs the same action.
     */
    @OnClick({R.id.back, R.id.tv_select_org, R.id.select_type, R.id.is_open, R.id.tv_select_type, R.id.tv_select_open, R.id.select_org, R.id.publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_select_org:
            case R.id.select_org:
                Intent intent = new Intent(PublishMessageActivity.this, SelectOrgActivity.class);
                // Request code 11 pairs with the check in onActivityResult, which also requires
                // result code 12 before reading the returned list.
                startActivityForResult(intent, 11);
                break;
            case R.id.tv_select_type:
            case R.id.select_type:

                View view1 = View.inflate(mvpBaseActivity, R.layout.item_choose_type, null);
                // Each click builds a new popup; the transparent background together with
                // outside-touchable lets a tap outside the popup dismiss it.
                final PopupWindow popupWindow = new PopupWindow(mvpBaseActivity);
                popupWindow.setContentView(view1);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAsDropDown(mTvSelectType, -20, -50);
                TextView notice = (TextView) view1.findViewById(R.id.tv_notice);
                TextView work = (TextView) view1.findViewById(R.id.tv_work);
                notice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chosen label is the exact text later sent as typeName, so changing
                        // these strings changes what the server receives.
                        mTvType.setText("活动通知");
                        popupWindow.dismiss();
                    }
                });
                work.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTvType.setText("工作计划");
                        popupWindow.dismiss();
                    }
                });
                break;
            case R.id.tv_select_open:
            case R.id.is_open:

                // Reuses the type picker's two-item layout, overwriting its texts with the two
                // visibility labels; the notice and work ids simply name the two slots.
                View view2 = View.inflate(mvpBaseActivity, R.layout.item_choose_type, null);
                final PopupWindow popupWindow2 = new PopupWindow(mvpBaseActivity);
                popupWindow2.setContentView(view2);
                popupWindow2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow2.setOutsideTouchable(true);
                popupWindow2.showAsDropDown(mTvSelectOpen, -20, -50);
                TextView open = (TextView) view2.findViewById(R.id.tv_notice);
                TextView notopen = (TextView) view2.findViewById(R.id.tv_work);
                open.setText("公开");
                notopen.setText("不公开");
                open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This label must match the literal compared in the publish step, or the
                        // notice is sent as not public.
                        mTvIsopen.setText("公开");
                        popupWindow2.dismiss();
                    }
                });
                notopen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTvIsopen.setText("不公开");
                        popupWindow2.dismiss();
                    }
                });
                break;
            case R.id.publish:
                String title = mEtTitle.getText().toString().trim();
                String content = mEtContent.getText().toString().trim();
                String createId = MyApplication.mUserInfo.getId();
                String createName = MyApplication.mUserInfo.getName();
                String typeName = mTvType.getText().toString();
                String isPublic;
                // Visibility is encoded by comparing the label text: only the exact public label
                // gives "1", and any other text, including empty, gives "0".
                if (TextUtils.equals("公开",  mTvIsopen.getText().toString())) {
                    isPublic = "1";
                } else {
                    isPublic = "0";
                }
                // Ids and names are joined with a comma after each entry, e.g. ids 3 and 7 give
                // "3,7,", which is trimmed to "3,7" when the request is built.
                StringBuffer lookOrgId = new StringBuffer();
                StringBuffer lookOrgName = new StringBuffer();
                for (OrgBeans beans : mData
                        ) {
                    lookOrgId.append(beans.getId());
                    lookOrgId.append(",");
                    lookOrgName.append(beans.getOrgName());
                    lookOrgName.append(",");
                }

                // Checks run in this order and stop at the first failure, so one message is shown
                // per tap; an empty createId opens the login screen instead of a message.
                if (mData.size()==0) {
                    ToastUtil.showToast("请选择接收组织");
                }else if (TextUtils.isEmpty(createId)) {
                    startActivity(new Intent(mvpBaseActivity, LoginActivity.class));
                } else if (TextUtils.isEmpty(title)) {
                    ToastUtil.showToast("请输入标题");
                } else if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast("请输入内容");
                } else if (TextUtils.isEmpty(typeName)) {
                    ToastUtil.showToast("请选择类型");
                } else if (TextUtils.isEmpty(mTvIsopen.getText().toString())) {
                    ToastUtil.showToast("请选择是否公开");
                } else {
                    HashMap<String,String> map=new HashMap<>();
                    map.put("createId",createId);
                    map.put("createName",createName);
                    map.put("typeName",typeName);
                    map.put("topic",title);
                    map.put("content",content);
                    map.put("isPublic",isPublic);
                    // The empty-selection check above guarantees at least one entry here, so there
                    // is always a trailing comma for the substring to drop.
                    map.put("lookOrgId",lookOrgId.toString().substring(0,lookOrgId.toString().length()-1));
                    map.put("lookOrgName",lookOrgName.toString().substring(0,lookOrgName.toString().length()-1));
                    // Flag 1 ties this request to the case handled in onSuccess; the inherited
                    // progress dialog is handed to the presenter along with the form fields.
                    mPresenter.getNetData("http://api.example:8038/ggfj/notice/saveNoticeInfo.do",map,mProgressDialog,1);
                }
                break;
        }
    }
}
