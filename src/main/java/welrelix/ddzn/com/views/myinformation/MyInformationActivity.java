/*
 * Profile screen that shows the current user's details from MyApplication.mUserInfo and fetches
 * the user's point total through MyInformationPresenter. onCreate sets the layout and binds views.
 * Each onResume recolours the header, refills the fields in setinfor and, for a user with an id,
 * sends a request tagged with flag 0. The presenter hands the response back to onSuccess, which
 * shows the total and picks an image by range. Users without an id are shown as visitors, with the
 * point, organisation and detail sections hidden.
 */
package welrelix.ddzn.com.views.myinformation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.MyIntegralResponse;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.views.myinformation.setting.SettingActivity;
import welrelix.ddzn.com.widget.CircleImageView;

import java.util.HashMap;

/**
 * Acts as its own BaseConstract.View, so the presenter's success and exception callbacks land in
 * onSuccess and onException below.
 */
public class MyInformationActivity extends MVPBaseActivity<BaseConstract.View, MyInformationPresenter> implements BaseConstract.View {
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.setting)
    ImageView mSetting;
    @Bind(R.id.icon_header)
    CircleImageView mIconHeader;  //头像
    @Bind(R.id.tv_position)
    TextView mTvPosition; //角色
    @Bind(R.id.name)
    TextView mName; //姓名
    @Bind(R.id.point)
    TextView mPoint; //积分
    @Bind(R.id.org)
    TextView mOrg; //组织
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_sex)
    TextView mTvSex;
    @Bind(R.id.tv_nation)
    TextView mTvNation;
    @Bind(R.id.tv_card)
    TextView mTvCard;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_join_time)
    TextView mTvJoinTime;
    @Bind(R.id.tv_org_name)
    TextView mTvOrgName;
    @Bind(R.id.tv_party_position)
    TextView mTvPartyPosition;
    @Bind(R.id.ll_point)
    LinearLayout mLlPoint;
    @Bind(R.id.ll_bottom_infor)
    LinearLayout mBotton;
    @Bind(R.id.iv_change)
    ImageView mIvChange;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks the views up in it.
        setContentView(R.layout.activity_my_information);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mCurrent_color comes from the base activity; parseColor throws on a string it cannot
        // parse.
        mRlTop.setBackgroundColor(Color.parseColor(mCurrent_color));
        // Runs on every resume, so changes to mUserInfo made while this screen was hidden are
        // shown on return.
        setinfor();
        final String id = MyApplication.mUserInfo.getId();
        // Users with an empty or null id skip the request, so their point text is never set.
        if (!TextUtils.isEmpty(id)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("userId", id);
            // Flag 0 is echoed back to onSuccess, which only handles case 0.
            mPresenter.getNetData("http://www.party-app.example:8038/ggfj/integral/queryDetaiByUser.do", map, mProgressDialog, 0);
        }
    }

    @Override
    public void onSuccess(String result, int flag) {
        switch (flag) {
            case 0: {
                MyIntegralResponse integralResponse = GsonUtil.parseJsonToBean(result, MyIntegralResponse.class);
                // An unsuccessful response leaves the previous text and image untouched.
                if (integralResponse.isSuccess()) {
                    int  total = integralResponse.getObj().getTotal();
                    mPoint.setText("当前积分：" + total);
                    // Each range includes its upper end: 100 gives pic_xie, 101 gives pic_t, 250
                    // gives pic_th and anything over 500 gives pic_o; zero and negative totals
                    // fall in this first branch.
                    if(total <= 100){
                        mIvChange.setImageResource(R.mipmap.pic_xie);
                    } else if(total > 100 && total <= 200){
                        mIvChange.setImageResource(R.mipmap.pic_t);
                    } else if(total > 200 && total <= 300){
                        mIvChange.setImageResource(R.mipmap.pic_th);
                    } else if(total > 300 && total <= 400){
                        mIvChange.setImageResource(R.mipmap.pic_f);
                    } else if(total > 400 && total <= 500){
                        mIvChange.setImageResource(R.mipmap.pic_ff);
                    } else if(total > 500){
                        mIvChange.setImageResource(R.mipmap.pic_o);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onException(Exception e, int flag) {

    }

    /**
     * Fills the views from MyApplication.mUserInfo; a non-empty id shows the full profile, an
     * empty or null id shows the visitor layout.
     */
    private void setinfor() {//设置信息
        final String id = MyApplication.mUserInfo.getId();
        if (!TextUtils.isEmpty(id)) {
            mLlPoint.setVisibility(View.VISIBLE);
            mOrg.setVisibility(View.VISIBLE);
            mBotton.setVisibility(View.VISIBLE);
            mName.setText(MyApplication.mUserInfo.getName());
            mTvName.setText(MyApplication.mUserInfo.getName());
            mOrg.setText(MyApplication.mUserInfo.getGroupName());
            int sex = MyApplication.mUserInfo.getSex();
            // Sex 0 shows 女 with man_gg as the failed-load image; any other value shows 男 with
            // woman_gg.
            if (sex == 0) {
                mTvSex.setText("女");
                Glide.with(this)
                        .load(MyApplication.mUserInfo.getHeadUrl())
                        .error(R.mipmap.man_gg)
                        .dontAnimate()
                        .into(mIconHeader);
            } else {
                mTvSex.setText("男");
                Glide.with(this)
                        .load(MyApplication.mUserInfo.getHeadUrl())
                        .error(R.mipmap.woman_gg)
                        .dontAnimate()
                        .into(mIconHeader);
            }
            mTvNation.setText(MyApplication.mUserInfo.getNation());
            String cc = MyApplication.mUserInfo.getIdCard();
            // Masks four characters starting at index 8: for ABCDEFGHIJKLMNOP, bb is IJKL and the
            // text becomes ABCDEFGH****MNOP. replace swaps every occurrence of bb, not just the
            // one at index 8; shorter or null values are shown unmasked.
            if (cc != null && cc.length() >= 12) {
                String bb = cc.substring(8, 12);
                cc = cc.replace(bb, "****");
            }
            mTvCard.setText(cc);

            // Maps 1, 2 and 3 to the party member, probationary member and activist labels; any
            // other value gets the non-member label.
            if (MyApplication.mUserInfo.getWhetherPartier() == 1) {
                mTvPosition.setText("党员");
            } else if (MyApplication.mUserInfo.getWhetherPartier() == 2) {
                mTvPosition.setText("预备党员");
            } else if (MyApplication.mUserInfo.getWhetherPartier() == 3) {
                mTvPosition.setText("积极分子");
            } else {
                mTvPosition.setText("非党员");
            }

            mTvJoinTime.setText(MyApplication.mUserInfo.getJoinPartyTime());
            int isIdentity = MyApplication.mUserInfo.getIsIdentity(); // 权限组织
            // For isIdentity 1 the names from authorityList are joined with newlines and no
            // trailing one, e.g. three entries give A\nB\nC; an empty list gives empty text.
            // Values other than 0 and 1, or 1 with a null list, leave the text as it was.
            if (isIdentity == 1 && MyApplication.authorityList != null) { //权限组织
                StringBuffer org = new StringBuffer();
                for (int i = 0; i < MyApplication.authorityList.size(); i++) {
                    if (i < MyApplication.authorityList.size() - 1) {
                        org.append(MyApplication.authorityList.get(i).getAuthorityOrgName() + "\n");
                    } else {
                        org.append(MyApplication.authorityList.get(i).getAuthorityOrgName());
                    }
                }
                mTvOrgName.setText(org.toString());
            } else if (isIdentity == 0) {
                mTvOrgName.setText(MyApplication.mUserInfo.getOrgName());
            }

            String partyMembership = MyApplication.mUserInfo.getPartyMembership();
            if (!TextUtils.isEmpty(partyMembership)) {
                // Each 、 separator becomes a line break so every position sits on its own line.
                mTvPartyPosition.setText(partyMembership.replace("、", "\n"));
            } else {
                mTvPartyPosition.setText("未设置");
            }

        } else {
            // The visitor avatar falls back to woman_gg and, unlike the other branch, keeps
            // Glide's default animation.
            Glide.with(this)
                    .load(MyApplication.mUserInfo.getHeadUrl())
                    .error(R.mipmap.woman_gg)
                    .into(mIconHeader);
            mTvPosition.setText("游客");
            // INVISIBLE hides these sections but keeps their space in the layout.
            mLlPoint.setVisibility(View.INVISIBLE);
            mOrg.setVisibility(View.INVISIBLE);
            mBotton.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.back, R.id.setting, R.id.icon_header})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.setting:
                startActivity(new Intent(mvpBaseActivity, SettingActivity.class));
                break;
            default:
                break;
        }
    }
}
