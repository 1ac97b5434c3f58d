/*
 * Logs a user in from an account and password form and stores the returned profile in the app-wide
 * user object. A sign-in tap runs login, which checks the fields and asks for phone-state and
 * storage permissions. It then has the presenter post the credentials plus device and push details
 * with flag 0. The presenter hands the response back to onSuccess, which parses it with Gson and
 * copies the profile and the lowest-numbered authority into MyApplication. It then broadcasts the
 * login and closes the screen. init refills the form from the same shared user object, so a stored
 * login prefills the next visit.
 */
package welrelix.ddzn.com.views.login;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.UserInfo;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.CommonUtils;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.utils.SharePrefUtil;
import welrelix.ddzn.com.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class LoginActivity extends MVPBaseActivity<BaseConstract.View, LoginPresenter> implements BaseConstract.View {

    private static final String TAG = "LoginActivity";

    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.et_account)
    EditText mEtAccount;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.email_login_form)
    LinearLayout mEmailLoginForm;
    @Bind(R.id.email_sign_in_button)
    Button mEmailSignInButton;
    @Bind(R.id.register)
    TextView mRegister;
    /**
     * Holds the last parsed profile; it is replaced on every successful login that carries an obj.
     */
    private UserInfo.ObjBean useAlls = new UserInfo().getObj();

    @Override
    public void onSuccess(String result, int flag) {
        LogUtil.d(TAG, result);
        // Flag 0 is the login request sent by login(); other flags fall through with no action.
        switch (flag) {
            //登录
            case 0:
                Gson gson = new Gson();
                UserInfo userInfo = gson.fromJson(result, UserInfo.class);
                if(userInfo.isSuccess()){
                    //判断是否获取过登陆积分
                    if(userInfo.getMsg().contains("获取过登录积分")){
                        // FIRST is stored false when the server message contains the checked
                        // phrase, and true for any other message.
                        SharePrefUtil.saveBoolean(mvpBaseActivity,"FIRST",false);
                    }else{
                        SharePrefUtil.saveBoolean(mvpBaseActivity,"FIRST",true);
                    }
                    // Without an obj only FIRST is saved; no profile is stored, no broadcast is
                    // sent and the screen stays open.
                    if (userInfo.getObj() != null) {
                        useAlls = userInfo.getObj();
                        MyApplication.mUserInfo.setId(useAlls.getId() + "");
                        MyApplication.mUserInfo.setIsAdministrators(useAlls.getIsAdministrators());
                        MyApplication.mUserInfo.setName(useAlls.getName());
                        MyApplication.mUserInfo.setBirth(useAlls.getBirth());
                        MyApplication.mUserInfo.setCompany(useAlls.getCompany());
                        // Cellphone and password come from the form rather than the response, so
                        // init can prefill them next time.
                        MyApplication.mUserInfo.setCellphone(mEtAccount.getText().toString());
                        MyApplication.mUserInfo.setPassword(mEtPassword.getText().toString());
                        MyApplication.mUserInfo.setOrgId(useAlls.getOrgId());
                        MyApplication.mUserInfo.setOrgName(useAlls.getOrgName());
                        MyApplication.mUserInfo.setNation(useAlls.getNation());
                        MyApplication.mUserInfo.setHeadUrl(useAlls.getHeadUrl());
                        MyApplication.mUserInfo.setIsSecretary(useAlls.getIsSecretary());
                        MyApplication.mUserInfo.setIdCard(useAlls.getIdCard());
                        MyApplication.mUserInfo.setSex(useAlls.getSex());
                        MyApplication.mUserInfo.setLevel(useAlls.getLevel());
                        MyApplication.mUserInfo.setIsAdministrators(useAlls.getIsAdministrators());
                        MyApplication.mUserInfo.setPostion(useAlls.getPostion());
                        MyApplication.mUserInfo.setWhetherPartier(useAlls.getWhetherPartier());
                        MyApplication.mUserInfo.setJoinPartyTime(useAlls.getJoinPartyTime());
                        MyApplication.mUserInfo.setPartyPost(useAlls.getPartyPost());
                        MyApplication.mUserInfo.setIdentityOrgName(useAlls.getIdentityOrgName());
                        MyApplication.mUserInfo.setIdentityOrgId(useAlls.getIdentityOrgId());
                        MyApplication.mUserInfo.setIsIdentity(useAlls.getIsIdentity());
                        //授权信息区分角色
                        List<UserInfo.ObjBean.AuthorityListBean> authorityList = useAlls.getAuthorityList();
                        //判断有多个授权时候，找到同时有最高权限的负责人
                        if (authorityList != null && authorityList.size() > 0) {
                            // The lookup runs only for a non-empty list, since getMaxAuthority
                            // reads element 0 first; with no entries, the authority fields keep
                            // their earlier values.
                            int[] max = getMaxAuthority(authorityList);
                            //查找到最高权限的position
                            int position = max[1];
                            String authorityOrgName = authorityList.get(position).getAuthorityOrgName();
                            String authorityOrgId = authorityList.get(position).getAuthorityOrgId();

                            MyApplication.mUserInfo.setAuthorityOrgName(authorityOrgName);
                            MyApplication.mUserInfo.setAuthorityOrgId(authorityOrgId);
                            MyApplication.mUserInfo.setAuthorityType(max[0]);
                            // The whole list is kept app-wide alongside the chosen entry's org
                            // name, org id and type.
                            MyApplication.authorityList = authorityList;
                        }
                        String groupName = useAlls.getGroupName();
                        MyApplication.mUserInfo.setGroupName(groupName);
                        MyApplication.mUserInfo.setPartyMembership(useAlls.getPartyMembership());
                        String groupId = useAlls.getGroupId();
                        //发送登录广播
                        sendBroadcast(new Intent("logout").putExtra("type", "login"));
                        finish();
                    }
                } else {
                    // A failed login shows the server error and leaves the screen open and the
                    // stored profile unchanged.
                    ToastUtil.showToast(userInfo.getErrorMessage());
                }

                break;

        }
    }

    //判断有多个授权时候，找到同时有最高权限的负责人
    private int[] getMaxAuthority(List<UserInfo.ObjBean.AuthorityListBean> authorityList) {
        // Picks the smallest authorityType value and keeps the earliest index on ties, returning
        // {type, index}. Example: types [3, 1, 2, 1] start at 3 and drop to 1 at index 1. The
        // later 1 is not smaller, so the result is {1, 1}. The list must be non-empty.
        int max = authorityList.get(0).getAuthorityType();
        int position = 0;
        for (int i = 0; i < authorityList.size(); i++) {
            int authorityType = authorityList.get(i).getAuthorityType();
            if (authorityType < max) {
                max = authorityType;
                position = i;
            }
        }
        return new int[]{max, position};
    }

    /**
     * Failures for any flag change nothing on screen.
     */
    @Override
    public void onException(Exception e, int flag) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so the views exist, and must come before init, which
        // writes into the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        String account = MyApplication.mUserInfo.getCellphone();
        String password = MyApplication.mUserInfo.getPassword();
        //填入保存的账号密码
        mEtAccount.setText(account);
        mEtPassword.setText(password);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on each resume so a changed mCurrent_color shows on return to this screen;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        mEmailSignInButton.setBackgroundColor(Color.parseColor(mCurrent_color));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields, so nothing should touch them after this.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.email_sign_in_button, R.id.register, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.email_sign_in_button://登陆
                // Login proceeds only when CommonUtils.isFastClick returns true; otherwise the tap
                // is ignored.
                if (!CommonUtils.isFastClick()) {
                    return;
                }
                login();
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        // The account is trimmed before the empty check but the password is not, so a password of
        // only spaces passes here and is sent as typed.
        if (mEtAccount.getText().toString()
                .trim().isEmpty()) {
            ToastUtil.showToast("用户名不能为空");
        } else if (mEtPassword.getText().toString().isEmpty()) {

            ToastUtil.showToast("密码不能为空");
        } else {
            //判断是否授权
            RxPermissions rxPermission = new RxPermissions(mvpBaseActivity);
            // RxPermissions emits a single true only when all three permissions are granted, so
            // denying any one shows the not-authorized toast and sends nothing.
            rxPermission
                    .request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {

                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                //推送通道信息
                                String channelId = SharePrefUtil.getString(MyApplication.mContext, "CHANNELID", "1");
                                String pushUserId = SharePrefUtil.getString(MyApplication.mContext, "PUSHUSERID", "1");
                                HashMap<String, String> params = new HashMap<String, String>();
                                params.put("account", mEtAccount.getText().toString());
                                params.put("password", mEtPassword.getText().toString());
                                // versionName carries the Android OS release, and versionCode
                                // carries the value of CommonUtils.getVerName.
                                params.put("versionName", Build.VERSION.RELEASE);
                                params.put("deviceType", "android");
                                params.put("brand", Build.BRAND + Build.MODEL);
                                params.put("channelId", channelId);
                                params.put("pushUserId", pushUserId);
                                params.put("versionCode", CommonUtils.getVerName(MyApplication.mContext));
                                params.put("deviceId",CommonUtils.getDeviceId(mvpBaseActivity));
                                // Flag 0 ties the response back to the login case in onSuccess,
                                // and the progress dialog is passed along with the presenter's
                                // request.
                                mPresenter.getNetData("http://api.example:8038/ggfj/user/userLogin.do", params, mProgressDialog, 0);
                            } else {
                                ToastUtil.showToast("未授权");
                            }
                        }
                    });

        }
    }
}
