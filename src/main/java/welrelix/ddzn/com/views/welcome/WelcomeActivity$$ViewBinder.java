/*
 * Binds WelcomeActivity's pager and skip-text fields to views by id and nulls them again in
 * unbind. The clickkip view also gets a debounced click listener that calls the target's onClick,
 * which leaves the welcome screen. findRequiredView fails with the quoted description if the
 * layout lacks either id.
 */
package welrelix.ddzn.com.views.welcome;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_splash_ad, "field 'mPagerSplashAd'");
    target.mPagerSplashAd = finder.castView(view, R.id.pager_splash_ad, "field 'mPagerSplashAd'");
    view = finder.findRequiredView(source, R.id.clickkip, "field 'mClickkip' and method 'onClick'");
    target.mClickkip = finder.castView(view, R.id.clickkip, "field 'mClickkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mPagerSplashAd = null;
    target.mClickkip = null;
  }
}
