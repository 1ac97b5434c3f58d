/*
 * ButterKnife binding for ErweimaActivity. bind looks up four views by resource id in source: the
 * back button, the meeting list, the date label and the date-choice row. It casts each to its
 * field's type and stores it on the target, and unbind sets those same four fields back to null. A
 * view missing from the layout makes findRequiredView fail, and the quoted field description is
 * used in its message.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.fourqualified.erweima;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import welrelix.ddzn.com.R;

public class ErweimaActivity$$ViewBinder<T extends welrelix.ddzn.com.views.mainpager.sun.monthceping.fourqualified.erweima.ErweimaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.rv_erweima, "field 'rv_erweima'");
    target.rv_erweima = finder.castView(view, R.id.rv_erweima, "field 'rv_erweima'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.ll_choose, "field 'll_choose'");
    target.ll_choose = finder.castView(view, R.id.ll_choose, "field 'll_choose'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.rv_erweima = null;
    target.tv_date = null;
    target.ll_choose = null;
  }
}
