package welrelix.ddzn.com.views.mainpager.manager;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseFragment;
import welrelix.ddzn.com.views.mainpager.manager.myduty.MyDutyFragment;
import welrelix.ddzn.com.views.mainpager.manager.orgsetting.OrgSettingFragment;
import welrelix.ddzn.com.views.mainpager.manager.partydues.PartyDuesFragment;

/**
 * 党员管理: the tabs 我的职责, 组织建设, 党费 over a pager of their fragments (all three kept alive, so each one's
 * setUserVisibleHint tells it when it is shown).
 */
public class ManagerFragment extends MVPBaseFragment<BaseConstract.View, ManagerPresenter> implements BaseConstract.View {
    private final Fragment[] mPages = {new MyDutyFragment(), new OrgSettingFragment(), new PartyDuesFragment()};
    private final TextView[] mTabs = new TextView[3];
    private ViewPager mPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manager, container, false);
        mPager = (ViewPager) view.findViewById(R.id.vp_manager);
        int[] ids = {R.id.tv_duty, R.id.tv_org, R.id.tv_dues};
        for (int i = 0; i < ids.length; i++) {
            final int page = i;
            mTabs[i] = (TextView) view.findViewById(ids[i]);
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(page);
                }
            });
        }
        mPager.setOffscreenPageLimit(2);
        mPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mPages[position];
            }

            @Override
            public int getCount() {
                return mPages.length;
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        select(mPager.getCurrentItem());
    }

    /** Marks the shown page's tab in the theme colour. */
    private void select(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(i == position ? Color.parseColor(mCurrent_color) : Color.GRAY);
        }
    }

    @Override
    public void onSuccess(String data, int type) {
    }

    @Override
    public void onException(Exception e, int type) {
    }
}
