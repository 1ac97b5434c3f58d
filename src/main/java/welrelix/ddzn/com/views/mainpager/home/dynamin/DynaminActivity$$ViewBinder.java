/*
 * Wires DynaminActivity's recyDy list, mBack image and mTop layout to the views with ids recy_dy,
 * back and content, and nulls those fields on unbind. The back view also gets a click listener
 * that calls onViewClicked.
 */
package welrelix.ddzn.com.views.mainpager.home.dynamin;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import welrelix.ddzn.com.R;

public class DynaminActivity$$ViewBinder<T extends DynaminActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recy_dy, "field 'recyDy'");
    target.recyDy = finder.<LRecyclerView>castView(view, R.id.recy_dy, "field 'recyDy'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.<ImageView>castView(view, R.id.back, "field 'mBack'");
    // DebouncingOnClickListener drops clicks that arrive right after one it handled, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'mTop'");
    target.mTop = finder.<RelativeLayout>castView(view, R.id.content, "field 'mTop'");
  }

  @Override public void unbind(T target) {
    target.recyDy = null;
    target.mBack = null;
    target.mTop = null;
  }
}
