/*
 * Generated ButterKnife binder for SunTopFragment. bind finds the icon, content and title views in
 * the inflated layout and casts them into the fragment's fields. It also wires a debounced click
 * on the icon to onClick. unbind nulls those fields again.
 */
package welrelix.ddzn.com.views.mainpager.top;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

public class SunTopFragment$$ViewBinder<T extends SunTopFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the layout has no view with this id; the quoted text only feeds that error
    // message.
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onClick'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
  }

  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mContent = null;
    target.mTitle = null;
  }
}
