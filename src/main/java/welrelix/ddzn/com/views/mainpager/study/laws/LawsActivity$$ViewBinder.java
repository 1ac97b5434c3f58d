/*
 * Connects a LawsActivity to its inflated layout. bind looks up each view by its id, casts it to
 * the type of the matching field and stores it on the target. It also gives the back, title,
 * search and icon_search views a debounced click listener that forwards every click to
 * target.onClick. findRequiredView fails when an id is absent from the layout, so bind must run
 * after the content view is set. unbind clears the same eight fields that bind filled.
 */
package welrelix.ddzn.com.views.mainpager.study.laws;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

public class LawsActivity$$ViewBinder<T extends LawsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error message raised when the id is missing; the same
    // view then serves both the field and the click listener.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle' and method 'onClick'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'mLayoutSearch'");
    target.mLayoutSearch = finder.castView(view, R.id.layout_search, "field 'mLayoutSearch'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onClick'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEditSearch'");
    target.mEditSearch = finder.castView(view, R.id.et_search, "field 'mEditSearch'");
    view = finder.findRequiredView(source, R.id.icon_search, "field 'mIconSearch' and method 'onClick'");
    // No cast is needed here because mIconSearch is declared as a plain View.
    target.mIconSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.top, "field 'mTop'");
  }

  /**
   * Drops every view reference held by the activity; the listeners already set on those views are
   * left in place.
   */
  @Override
  public void unbind(T target) {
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
