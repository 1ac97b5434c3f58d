/*
 * Binds ServiceActivity's annotated fields to the views of its layout, wires the lin_like click,
 * and clears those fields again on unbind. Each lookup fails when the layout lacks the id, and the
 * quoted text only names the field in that error.
 */
package welrelix.ddzn.com.views.mainpager.sun.service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

public class ServiceActivity$$ViewBinder<T extends ServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    // lin_like is both stored and given a click listener that ignores rapid repeat clicks and
    // calls onViewClicked.
    view = finder.findRequiredView(source, R.id.lin_like, "field 'linLike' and method 'onViewClicked'");
    target.linLike = finder.castView(view, R.id.lin_like, "field 'linLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rmb_tv, "field 'rmbTv'");
    target.rmbTv = finder.castView(view, R.id.rmb_tv, "field 'rmbTv'");
    view = finder.findRequiredView(source, R.id.like_lin, "field 'likeLin'");
    target.likeLin = finder.castView(view, R.id.like_lin, "field 'likeLin'");
    view = finder.findRequiredView(source, R.id.recy_service, "field 'recyService'");
    target.recyService = finder.castView(view, R.id.recy_service, "field 'recyService'");
    view = finder.findRequiredView(source, R.id.content, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.content, "field 'mTop'");
  }

  /**
   * Nulls every bound field so the activity stops holding its views after ButterKnife.unbind in
   * onDestroy; back is left alone because it was never bound here.
   */
  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.contentTv = null;
    target.linLike = null;
    target.rmbTv = null;
    target.likeLin = null;
    target.recyService = null;
    target.mTop = null;
  }
}
