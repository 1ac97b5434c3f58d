/*
 * Binds the tab group for MainPagerActivity: bind finds rg_tabs in the source and stores it in
 * mRgTabs, and unbind sets the field back to null.
 */
package welrelix.ddzn.com.views.mainpager;

import android.view.View;

import butterknife.ButterKnife;

import welrelix.ddzn.com.R;

public class MainPagerActivity$$ViewBinder<T extends MainPagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if the layout has no rg_tabs view.
    view = finder.findRequiredView(source, R.id.rg_tabs, "field 'mRgTabs'");
    target.mRgTabs = finder.castView(view, R.id.rg_tabs, "field 'mRgTabs'");
  }

  @Override public void unbind(T target) {
    target.mRgTabs = null;
  }
}
