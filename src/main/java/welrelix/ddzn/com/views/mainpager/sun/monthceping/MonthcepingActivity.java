/*
 * Shows three pages in the ViewPager vps: FourqualifiedFragment, MonthreportFragment and
 * QuartercepingFragment at indices 0, 1 and 2, under three header tabs. A right-hand icon changes
 * its image and action with the current page. Tab taps and swipes both store the index in
 * mSelected and call setSelection, which keeps the tab highlight, the pager and the icon in step.
 * On page 0 the icon toggles a popup whose scan item opens CaptureActivity; on page 2 it opens
 * DangyuanlistActivity. A scan result returns through onActivityResult and is posted via
 * MonthcepingPresenter with flag 0, and onSuccess shows a toast when the reply reports success.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ertanhydro.zxing.CaptureActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.bean.Saoma;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.fourqualified.FourqualifiedFragment;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.fourqualified.erweima.ErweimaActivity;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.fourqualified.myfabu.MyfabuActivity;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.MonthreportFragment;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.dangyuanlist.DangyuanlistActivity;
import welrelix.ddzn.com.views.mainpager.sun.monthceping.quarterceping.QuartercepingFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

public class MonthcepingActivity extends MVPBaseActivity<BaseConstract.View, MonthcepingPresenter> implements BaseConstract.View {
    @Bind(R.id.tv_hege)
    TextView tv_hege;
    @Bind(R.id.tv_baogao)
    TextView tv_baogao;
    @Bind(R.id.tv_ceping)
    TextView tv_ceping;
    @Bind(R.id.vps)
    ViewPager vps;
    private mFragmentPagerAdapter mPagerAdapter;
    private ArrayList<Fragment> fragmentList;
    /**
     * Current page index, 0 to 2. The icon click handler reads it to pick its action, so every
     * path that changes the page must update it.
     */
    private int mSelected = 0;
    @Bind(R.id.back)
    ImageView iv_back;
    @Bind(R.id.right)
    ImageView iv_right;
    /**
     * Popup menu for page 0, created by initPop on the first icon tap and reused afterwards.
     */
    PopupWindow window;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_ceping);
        ButterKnife.bind(this);

    }

    /**
     * The list order fixes the page indices, so it must match the tab indices 0, 1 and 2 used by
     * setSelection and the listeners. setSelection(0) runs here because the pager starts on page 0
     * without firing onPageSelected.
     */
    @Override
    protected void initViews() {
        super.initViews();
        setSelection(mSelected);
        fragmentList = new ArrayList<>();
        Fragment fourqualifiedFragment = new FourqualifiedFragment();
        Fragment monthreportFragment = new MonthreportFragment();
        Fragment quartercepingFragment = new QuartercepingFragment();

        fragmentList.add(fourqualifiedFragment);
        fragmentList.add(monthreportFragment);
        fragmentList.add(quartercepingFragment);

        mPagerAdapter = new mFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        vps.setAdapter(mPagerAdapter);


    }

    /**
     * Clears the selected state and resets all three tabs to white, then marks only the tab at
     * position as selected in #30a5db. A position outside 0 to 2 leaves every tab white.
     */
    private void setSelection(int position) {
        tv_hege.setSelected(false);
        tv_baogao.setSelected(false);
        tv_ceping.setSelected(false);
        tv_hege.setTextColor(Color.WHITE);
        tv_baogao.setTextColor(Color.WHITE);
        tv_ceping.setTextColor(Color.WHITE);
        switch (position) {
            case 0:
                tv_hege.setSelected(true);

                tv_hege.setTextColor(Color.parseColor("#30a5db"));
                break;
            case 1:

                tv_baogao.setSelected(true);
                tv_baogao.setTextColor(Color.parseColor("#30a5db"));
                break;
            case 2:
                tv_ceping.setSelected(true);

                tv_ceping.setTextColor(Color.parseColor("#30a5db"));
                break;
        }

    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();

    }


    @Override
    protected void addListeners() {
        super.addListeners();
        // setCurrentItem fires onPageSelected only when the page actually changes, so the icon is
        // also set here to cover a tap on the tab already shown. Otherwise the same state is
        // simply written twice.
        tv_hege.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelected = 0;
                setSelection(mSelected);
                vps.setCurrentItem(mSelected);

                iv_right.setVisibility(View.VISIBLE);
                iv_right.setImageResource(R.mipmap.gengduo);
            }
        });
        tv_baogao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelected = 1;
                setSelection(mSelected);
                vps.setCurrentItem(mSelected);

                iv_right.setVisibility(View.GONE);

            }
        });
        tv_ceping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelected = 2;
                setSelection(mSelected);
                vps.setCurrentItem(mSelected);

                iv_right.setVisibility(View.VISIBLE);
                iv_right.setImageResource(R.mipmap.xuanren);
            }
        });
        vps.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mSelected = position;
                setSelection(mSelected);
                if (position == 0) {
                    iv_right.setVisibility(View.VISIBLE);
                    iv_right.setImageResource(R.mipmap.gengduo);
                } else if (position == 1) {
                    iv_right.setVisibility(View.GONE);
                } else {
                    iv_right.setVisibility(View.VISIBLE);
                    iv_right.setImageResource(R.mipmap.xuanren);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Acts on mSelected. On page 0 it cycles the popup: with no window yet it builds and shows
        // one, a hidden window is shown again, and a showing one is dismissed. On page 2 it opens
        // the list screen with type "2". Page 1 has no branch, and the icon is hidden there
        // anyway.
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelected == 0) {
                    if (window == null) {
                        initPop();
                    } else if (!window.isShowing()) {
                        window.showAsDropDown(iv_right, 0, 0);
                    } else {
                        window.dismiss();
                    }
                } else if (mSelected == 2) {

                    //党员列表

                    Intent intent = new Intent();
                    intent.putExtra("type", "2");
                    intent.setClass(getContext(), DangyuanlistActivity.class);
                    startActivity(intent);

                }
            }
        });

    }


    /**
     * unbind nulls the six bound view fields through the generated binder.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

    }


    /**
     * Returns the prebuilt fragments by index instead of creating new ones. FragmentPagerAdapter
     * calls getItem only for a page whose fragment is not already in the FragmentManager, and the
     * pager asks only for indices below getCount.
     */
    public class mFragmentPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> list;

        public mFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }


    }

    /**
     * Builds the popup and shows it under the icon. When the user's getIsSecretary() returns 1,
     * all three items are visible; for any other value only the scan item is shown. Each item
     * handler dismisses window, which is assigned further down. It is already set by the time an
     * item can be tapped, because the items are reachable only once the popup is shown.
     */
    public void initPop() {
        View view = getLayoutInflater().inflate(R.layout.pop, null);

        LinearLayout ll_saoma = (LinearLayout) view.findViewById(R.id.ll_saoma);
        LinearLayout ll_fabu = (LinearLayout) view.findViewById(R.id.ll_fabu);
        LinearLayout ll_erweima = (LinearLayout) view.findViewById(R.id.ll_erweima);
        if (MyApplication.mUserInfo.getIsSecretary() == 1) {
            ll_fabu.setVisibility(View.VISIBLE);
            ll_erweima.setVisibility(View.VISIBLE);
            ll_saoma.setVisibility(View.VISIBLE);
        } else {
            ll_fabu.setVisibility(View.GONE);
            ll_erweima.setVisibility(View.GONE);
            ll_saoma.setVisibility(View.VISIBLE);
        }


        ll_saoma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for the camera permission on every tap. When it is granted, CaptureActivity
                // starts with request code 1001, which matches onActivityResult. A denial with
                // shouldShowRequestPermissionRationale false gets a toast pointing the user to
                // settings; any other denial does nothing.
                RxPermissions permissions = new RxPermissions(mvpBaseActivity);

                permissions.requestEach(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {

                        if (permission.granted) {
                            startActivityForResult(new Intent(MonthcepingActivity.this, CaptureActivity.class), 1001);
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            ToastUtil.showToast("您拒绝了app使用相机权限，请前往设置中打开对应权限");

                        }

                    }
                });


                // Dismisses the popup right away, without waiting for the permission answer.
                window.dismiss();

            }
        });
        ll_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), MyfabuActivity.class));
                window.dismiss();
            }
        });
        ll_erweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ErweimaActivity.class));
                window.dismiss();
            }
        });


        window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 0x000000 has a zero alpha byte, so the background is fully transparent. Setting a
        // background drawable together with outside touch and focus lets a tap outside the popup
        // or the back key close it.
        window.setBackgroundDrawable(new ColorDrawable(0x000000));
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.showAsDropDown(iv_right, 0, 0);
    }

    /**
     * The flag is not checked, since the only request this screen sends is the flag 0 post from
     * onActivityResult.
     */
    @Override
    public void onSuccess(String result, int flag) {
        Saoma saoma = GsonUtil.parseJsonToBean(result, Saoma.class);
        if (saoma.isSuccess()) {
            Toast.makeText(getContext(), "签到成功", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onException(Exception e, int flag) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scanned result for request 1001 with non-null data is used; any other result code
        // is ignored. The scanned text in the "resultString" extra becomes activityId and is
        // posted with the current user's id under flag 0, with mProgressDialog passed to the
        // presenter.
        if (resultCode == CaptureActivity.RESULT_SCANNED) {
            switch (requestCode) {
                case 1001: {
                    if (data != null) {
                        String activityId = data.getStringExtra("resultString");
                        Log.e("activityId", activityId);
                        String userId = MyApplication.mUserInfo.getId();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("userId", userId);
                        map.put("activityId", activityId);
                        mPresenter.getNetData("http://www.server.example:8038/ggfj/gradeByMonth/addAttendence.do", map, mProgressDialog, 0);

                    }
                }
                break;
            }
        }
    }
}
