/*
 * Connects OnlinetestActivity's views to its fields by id and attaches their click handlers, then
 * nulls every bound field on unbind.
 */
package welrelix.ddzn.com.views.mainpager.study.onlinetest;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

public class OnlinetestActivity$$ViewBinder<T extends OnlinetestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws if the id is missing from the layout, so after bind none of
    // these fields is null.
    view = finder.findRequiredView(source, R.id.onlinetest_webview, "field 'mOnlinetestWebview'");
    target.mOnlinetestWebview = finder.castView(view, R.id.onlinetest_webview, "field 'mOnlinetestWebview'");
    // The back button gets a single debounced listener that calls onViewClicked first and then
    // onClick, because both methods are bound to this id.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack', method 'onViewClicked', and method 'onClick'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
        target.onClick(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // The search button reaches only onClick.
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onClick'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.top, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.top, "field 'mTop'");
  }

  /**
   * Clearing the fields drops the references to the views of the destroyed layout.
   */
  @Override public void unbind(T target) {
    target.mOnlinetestWebview = null;
    target.mBack = null;
    target.mTitle = null;
    target.mSearch = null;
    target.mTop = null;
  }
}
