/*
 * Full-screen pager of images: the intent supplies a list of image URLs under "imageLists" and an
 * optional start index under "index". Each URL gets its own PhotoView, loaded through Glide up
 * front, and the pager adapter only attaches and detaches these prebuilt views.
 */
package welrelix.ddzn.com.views.mainpager.sun.mettinglessondetail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.utils.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class ReViewActivity extends Activity {

    @Bind(R.id.vp)
    ViewPager mVp;
    ArrayList<View> pagerView;
    List<String> stringList;
    private int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        stringList = getIntent().getStringArrayListExtra("imageLists");
        // Defaults to 0 when absent, as it is when the detail screen opens a single image.
        mIndex = getIntent().getIntExtra("index", 0);

        pagerView = new ArrayList<>();

        // A missing list extra makes this loop throw; an empty list gives a pager with no pages.
        for (String image : stringList) {
            PhotoView iv = new PhotoView(this);
            Glide.with(this).load(image).into(iv);
            pagerView.add(iv);
        }


        mVp.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pagerView.get(position));
                return pagerView.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return pagerView.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are matched by the view itself, because instantiateItem returns the same
                // view it added.
                return view == object;
            }
        });

        mVp.setCurrentItem(mIndex);

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        stringList = null;
        super.onDestroy();
    }


}
