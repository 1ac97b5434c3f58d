/*
 * Binds the pager with id vp into mVp when the activity calls ButterKnife.bind, and clears it on
 * unbind; binding fails if the layout lacks that id.
 */
package welrelix.ddzn.com.views.mainpager.sun.mettinglessondetail;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import welrelix.ddzn.com.R;

public class ReViewActivity$$ViewBinder<T extends ReViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.vp, "field 'mVp'");
  }

  @Override public void unbind(T target) {
    target.mVp = null;
  }
}
