/*
 * Screen with two tabs, party members and party organisations, built on the MVP base activity. The
 * layout is inflated and bound in findViews. initViews creates both fragments once, then checking
 * the first radio button fires the checked-change listener, which swaps the matching fragment into
 * the content frame. onResume repaints the top bar with the current colour and picks radio
 * backgrounds from the saved theme number. Only the back button reacts to clicks; tab switching
 * goes through the radio group.
 */
package welrelix.ddzn.com.views.mainpager.home.innermost;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.SharePrefUtil;
import welrelix.ddzn.com.views.mainpager.home.innermost.partymember.PartyMemberFragment;
import welrelix.ddzn.com.views.mainpager.home.innermost.partyorg.PartyOrgFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：党员风采
 */

public class InnermostActivity extends MVPBaseActivity<InnermostContract.View, InnermostPresenter> implements InnermostContract.View {

    private static final String TAG = "PioneeActivity";
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.search)
    ImageView mSearch;
    @Bind(R.id.party_member)
    RadioButton mPartyMember;
    @Bind(R.id.party_org)
    RadioButton mPartyOrg;
    @Bind(R.id.rg)
    RadioGroup mRg;
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    @Bind(R.id.top)
    RelativeLayout mTop;
    /**
     * Index 0 holds the member fragment and index 1 the organisation fragment; the same instances
     * are reused on every tab switch.
     */
    private List<Fragment> mFragments;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The content view must be set before binding, or the bound views would not be found.
        setContentView(R.layout.activity_pionee);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTitle.setText("党员风采");
        mFragments = new ArrayList<>();
        mFragments.add(new PartyMemberFragment());
        mFragments.add(new PartyOrgFragment());
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Radio ids map to 1 and 2, which replaceFragment turns into list indexes 0 and 1.
                switch (checkedId) {
                    case R.id.party_member:
                        replaceFragment(1);
                        break;
                    case R.id.party_org:
                        replaceFragment(2);
                        break;
                }
            }
        });
        // This must follow the listener setup, since checking triggers the listener and shows the
        // first fragment.
        mRg.check(R.id.party_member);
    }

    private void replaceFragment(int i) {
        //获取fragment的管理者
        FragmentManager manager = getSupportFragmentManager();
        switch (i) {
            case 1:
                // Allowing state loss avoids an exception when committing after the activity's
                // state is saved; such a switch may then be lost on restore.
                manager.beginTransaction().replace(R.id.fl_content, mFragments.get(0)).commitAllowingStateLoss();
                break;
            case 2:
                manager.beginTransaction().replace(R.id.fl_content, mFragments.get(1)).commitAllowingStateLoss();
                break;
        }
    }

    @Override
    protected void addListeners() {
        super.addListeners();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // parseColor throws IllegalArgumentException if the base class's colour string is not in a
        // form it accepts.
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));

        // The theme number defaults to 1 when none is saved; any value other than 0, 1 or 2 leaves
        // the previous backgrounds unchanged.
        switch (SharePrefUtil.getInt(mvpBaseActivity, "current_theme", 1)) {
            case 0:
                mPartyMember.setBackgroundResource(R.drawable.selector_bg_top_radio_left);
                mPartyOrg.setBackgroundResource(R.drawable.selector_bg_top_radio_right);
                break;
            case 1:
                mPartyMember.setBackgroundResource(R.drawable.selector_bg_top_radio_left_02);
                mPartyOrg.setBackgroundResource(R.drawable.selector_bg_top_radio_right_02);
                break;
            case 2:
                mPartyMember.setBackgroundResource(R.drawable.selector_bg_top_radio_left_03);
                mPartyOrg.setBackgroundResource(R.drawable.selector_bg_top_radio_right_03);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.back, R.id.title, R.id.party_member, R.id.party_org})
    public void onClick(View view) {
        // The title and radio button clicks reach here too but match no case.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
