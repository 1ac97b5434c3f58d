/*
 * Keeps one self-reposting Runnable on the view's message queue: startAutoScroll schedules it,
 * each run advances a page and schedules the next run, and detaching from the window removes it.
 * initPointView builds the dot row and keeps it in step with the pages.
 */
package welrelix.ddzn.com.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import android.support.v4.view.ViewPager;

/** Banner pager that moves to the next page every interval and marks the current page with a row of dots. */
public class AutoScrollViewPager extends ViewPager {
    /**
     * Milliseconds between page moves; a new value takes effect at the next scheduling.
     */
    private long mInterval = 3000;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // With no adapter or only one page it skips the move but still reposts, so scrolling
            // starts once pages arrive.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1);
            }
            postDelayed(this, mInterval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    public void startAutoScroll() {
        // Removing first keeps repeated calls from stacking several loops, which would move pages
        // faster than the interval.
        removeCallbacks(mNext);
        postDelayed(mNext, mInterval);
    }

    /** Adds count dots to container, spacing px apart; the dot of the current page shows selectedRes. */
    public void initPointView(final LinearLayout container, int spacing, final int count, final int selectedRes, final int normalRes) {
        container.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(i == 0 ? selectedRes : normalRes);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = spacing;
            container.addView(dot, lp);
        }
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < count; i++) {
                    ((ImageView) container.getChildAt(i)).setImageResource(i == position % count ? selectedRes : normalRes);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so the queued Runnable does not keep running after the view leaves the
        // screen.
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
