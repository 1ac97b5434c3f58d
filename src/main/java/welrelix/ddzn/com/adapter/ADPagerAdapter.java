/*
 * Backs a ViewPager with a fixed list of ready-made views. getCount follows the list size. Each
 * page is the list's own view, added to and removed from the container.
 */
package welrelix.ddzn.com.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Pages of the splash screen: one given view a page. */
public class ADPagerAdapter extends PagerAdapter {
    private final List<View> mViews;

    public ADPagerAdapter(Context context, List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page object is matched to its view by identity, because instantiateItem returns the
        // view itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds the same view instance that the caller supplied. A view that already has a parent
        // cannot be added again, so each list entry must be a distinct, unattached view.
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
