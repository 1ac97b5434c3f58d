/*
 * Binds SystemActivity's layout views to its fields and sends their clicks to its onClick method.
 * bind looks up each id with findRequiredView, which fails at once if the layout lacks it, and
 * stores the cast view in the matching field. It gives back, title, search and icon_search a
 * DebouncingOnClickListener that forwards to target.onClick. unbind nulls each field that bind
 * set. bind needs the content view to be in place already, which SystemActivity.findViews arranges
 * by calling setContentView first.
 */
package welrelix.ddzn.com.views.mainpager.study.system;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

public class SystemActivity$$ViewBinder<T extends SystemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only goes into the error message when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle' and method 'onClick'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'mLayoutSearch'");
    target.mLayoutSearch = finder.castView(view, R.id.layout_search, "field 'mLayoutSearch'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onClick'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEditSearch'");
    target.mEditSearch = finder.castView(view, R.id.et_search, "field 'mEditSearch'");
    view = finder.findRequiredView(source, R.id.icon_search, "field 'mIconSearch' and method 'onClick'");
    // No cast is needed here because mIconSearch is declared as a plain View.
    target.mIconSearch = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.top, "field 'mTop'");
  }

  /**
   * This drops the activity's references to its views, so nothing reads these fields after unbind.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.mRecyclerView = null;
    target.mLayoutSearch = null;
    target.mSearch = null;
    target.mEditSearch = null;
    target.mIconSearch = null;
    target.mTop = null;
  }
}
