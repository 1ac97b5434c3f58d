/*
 * Top bar of the main pager: it inflates its layout, binds views through ButterKnife, and on every
 * resume repaints the bar with the host activity's current colour and reloads the avatar from the
 * shared user info. Tapping the avatar opens MyInformationActivity. Views are bound in
 * onCreateView and released in onDestroyView, so they are only usable between those two calls.
 */
package welrelix.ddzn.com.views.mainpager.top;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.views.mainpager.MainPagerActivity;
import welrelix.ddzn.com.views.myinformation.MyInformationActivity;
import welrelix.ddzn.com.widget.CircleImageView;

public class SunTopFragment extends Fragment {

    @Bind(R.id.icon)
    CircleImageView mIcon;
    @Bind(R.id.content)
    RelativeLayout mContent;
    @Bind(R.id.title)
    TextView mTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mTitle.setText("阳光党务");
        // The host must be MainPagerActivity, otherwise this cast fails; parseColor throws if the
        // colour string cannot be parsed.
        mContent.setBackgroundColor(Color.parseColor(((MainPagerActivity) getActivity()).mCurrent_color));
        // With no user id the woman_gg image is the fallback; with an id, sex 0 falls back to
        // man_gg and any other value to woman_gg.
        if (TextUtils.isEmpty(MyApplication.mUserInfo.getId())) {
            Glide.with(this).load(MyApplication.mUserInfo.getHeadUrl()).error(R.mipmap.woman_gg).dontAnimate().into(mIcon);
        } else {
            if (MyApplication.mUserInfo.getSex() == 0) {
                Glide.with(this).load(MyApplication.mUserInfo.getHeadUrl()).error(R.mipmap.man_gg).dontAnimate().into(mIcon);
            } else {
                Glide.with(this).load(MyApplication.mUserInfo.getHeadUrl()).error(R.mipmap.woman_gg).dontAnimate().into(mIcon);
            }
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.icon)
    public void onClick() {
        startActivity(new Intent(getActivity(), MyInformationActivity.class));
    }
}
