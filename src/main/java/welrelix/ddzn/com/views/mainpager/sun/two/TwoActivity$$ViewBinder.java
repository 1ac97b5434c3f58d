package welrelix.ddzn.com.views.mainpager.sun.two;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

/**
 * Connects a TwoActivity to its views. bind looks up each id in source, casts the view into the
 * matching field and gives the back arrow a click handler. unbind clears those fields.
 */
public class TwoActivity$$ViewBinder<T extends welrelix.ddzn.com.views.mainpager.sun.two.TwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is missing, so every listed id must
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener ignores clicks that arrive before the previous one is handled, so
    // one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
    target.tvTop = finder.castView(view, R.id.tv_top, "field 'tvTop'");
    view = finder.findRequiredView(source, R.id.recy_vanguard, "field 'recyVanguard'");
    target.recyVanguard = finder.castView(view, R.id.recy_vanguard, "field 'recyVanguard'");
    view = finder.findRequiredView(source, R.id.content, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.content, "field 'mTop'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.tvTop = null;
    target.recyVanguard = null;
    target.mTop = null;
  }
}
