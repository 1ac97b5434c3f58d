/*
 * ButterKnife binder for MyDutyFragment: bind finds the required tv_contnt view in the source,
 * casts it and stores it in tvContnt, and unbind sets that field back to null.
 */
package welrelix.ddzn.com.views.mainpager.manager.myduty;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import welrelix.ddzn.com.R;

public class MyDutyFragment$$ViewBinder<T extends MyDutyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_contnt, "field 'tvContnt'");
    target.tvContnt = finder.castView(view, R.id.tv_contnt, "field 'tvContnt'");
  }

  @Override public void unbind(T target) {
    target.tvContnt = null;
  }
}
