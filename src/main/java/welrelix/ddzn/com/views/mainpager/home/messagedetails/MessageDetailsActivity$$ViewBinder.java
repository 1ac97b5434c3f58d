/*
 * Binds seven fields of the activity to views by id, failing if any of them is missing. It also
 * attaches a click listener on back that calls onViewClicked, and unbind sets every bound field
 * back to null.
 */
package welrelix.ddzn.com.views.mainpager.home.messagedetails;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

public class MessageDetailsActivity$$ViewBinder<T extends welrelix.ddzn.com.views.mainpager.home.messagedetails.MessageDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a double tap does not call finish twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.detail_title, "field 'mDetailTitle'");
    target.mDetailTitle = finder.castView(view, R.id.detail_title, "field 'mDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_host, "field 'mTvHost'");
    target.mTvHost = finder.castView(view, R.id.tv_host, "field 'mTvHost'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_read, "field 'mTvRead'");
    target.mTvRead = finder.castView(view, R.id.tv_read, "field 'mTvRead'");
    view = finder.findRequiredView(source, R.id.detail_content, "field 'mDetailContent'");
    target.mDetailContent = finder.castView(view, R.id.detail_content, "field 'mDetailContent'");
    // The view with id content is bound to mTop, which the activity recolors in onResume.
    view = finder.findRequiredView(source, R.id.content, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.content, "field 'mTop'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, none of these views can be used, so no callback should touch them once the
    // activity is destroyed.
    target.mBack = null;
    target.mDetailTitle = null;
    target.mTvHost = null;
    target.mTvTime = null;
    target.mTvRead = null;
    target.mDetailContent = null;
    target.mTop = null;
  }
}
