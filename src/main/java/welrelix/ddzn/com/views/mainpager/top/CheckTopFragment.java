/*
 * Renders the top bar titled "绩效考核": a fixed title, a background in the host activity's current
 * color, and the user's avatar, which opens MyInformationActivity when tapped. Views are bound in
 * onCreateView and released in onDestroyView. onResume refreshes the title, color and avatar every
 * time the fragment comes back.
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

/**
 *      绩效考核
 *
 */

public class CheckTopFragment extends Fragment {
    //----------------------------    控件区  ------------------------------------

    @Bind(R.id.icon)
    CircleImageView mIcon;
    @Bind(R.id.content)
    RelativeLayout mContent;
    @Bind(R.id.title)
    TextView mTitle;

    //----------------------------    系统回调（onCreat->onResume），系统初始化顺序执行，先执行父类->子类  -----------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载布局
        View view = inflater.inflate(R.layout.fragment_top_home, container, false);
        // Fills mIcon, mContent and mTitle from the inflated view and makes a tap on the icon call
        // onClick.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mTitle.setText("绩效考核");
        // The cast requires the host to be MainPagerActivity, and its mCurrent_color must parse
        // with Color.parseColor.
        mContent.setBackgroundColor(Color.parseColor(((MainPagerActivity) getActivity()).mCurrent_color));

        //显示头像
        //判断id是否为空
        if (TextUtils.isEmpty(MyApplication.mUserInfo.getId())) {
            // The error drawable is what shows if the head URL fails to load; with an empty id it
            // is always woman_gg.
            Glide.with(this).load(MyApplication.mUserInfo.getHeadUrl()).error(R.mipmap.woman_gg).dontAnimate().into(mIcon);
        } else {
            //判断性别显示相应头像
            if (MyApplication.mUserInfo.getSex() == 0) {
                // Sex 0 falls back to man_gg and any other value to woman_gg; for example, id "7"
                // with sex 1 gives woman_gg.
                Glide.with(this).load(MyApplication.mUserInfo.getHeadUrl()).error(R.mipmap.man_gg).dontAnimate().into(mIcon);
            } else {
                Glide.with(this).load(MyApplication.mUserInfo.getHeadUrl()).error(R.mipmap.woman_gg).dontAnimate().into(mIcon);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the fields are cleared here rather than in
        // onDestroy.
        ButterKnife.unbind(this);
    }

    //----------------------------    点击事件（ButterKnife），系统默认回调 ------------------------

    //个人信息跳转个人信息中心
    @OnClick(R.id.icon)
    public void onClick() {
        //启动到个人信息中心
        startActivity(new Intent(getActivity(), MyInformationActivity.class));
    }
}
