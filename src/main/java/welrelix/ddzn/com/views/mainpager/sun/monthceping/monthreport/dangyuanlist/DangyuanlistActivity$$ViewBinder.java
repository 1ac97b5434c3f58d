/*
 * Binds the list view and the back icon from the activity's layout to its fields by resource id,
 * and clears both fields again on unbind.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.dangyuanlist;

import android.view.View;

import butterknife.ButterKnife;

import welrelix.ddzn.com.R;

public class DangyuanlistActivity$$ViewBinder<T extends welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.dangyuanlist.DangyuanlistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes bind fail if the id is not in the layout, and castView converts the
    // found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.rv_dangyuan, "field 'rv_dangyuan'");
    target.rv_dangyuan = finder.castView(view, R.id.rv_dangyuan, "field 'rv_dangyuan'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  @Override
  public void unbind(T target) {
    target.rv_dangyuan = null;
    target.back = null;
  }
}
