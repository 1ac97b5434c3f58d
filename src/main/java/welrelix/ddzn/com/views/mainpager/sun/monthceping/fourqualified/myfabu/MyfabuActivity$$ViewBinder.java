/*
 * ButterKnife binding for MyfabuActivity. bind looks up seven views by resource id in source: the
 * activity-type grid, the back button, the publish button, the start and end rows, and the start
 * and end labels. It casts each to its field's type and stores it on the target. unbind clears the
 * same seven fields to null, and the activity must not touch them after that. A view missing from
 * the layout makes findRequiredView fail, naming the field in its message.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.fourqualified.myfabu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import welrelix.ddzn.com.R;

public class MyfabuActivity$$ViewBinder<T extends welrelix.ddzn.com.views.mainpager.sun.monthceping.fourqualified.myfabu.MyfabuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_fabu, "field 'rv_fabu'");
    target.rv_fabu = finder.castView(view, R.id.rv_fabu, "field 'rv_fabu'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_fabu, "field 'tv_fabu'");
    target.tv_fabu = finder.castView(view, R.id.tv_fabu, "field 'tv_fabu'");
    view = finder.findRequiredView(source, R.id.ll_start, "field 'll_start'");
    target.ll_start = finder.castView(view, R.id.ll_start, "field 'll_start'");
    view = finder.findRequiredView(source, R.id.ll_end, "field 'll_end'");
    target.ll_end = finder.castView(view, R.id.ll_end, "field 'll_end'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
    target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
  }

  @Override
  public void unbind(T target) {
    target.rv_fabu = null;
    target.back = null;
    target.tv_fabu = null;
    target.ll_start = null;
    target.ll_end = null;
    target.tv_start = null;
    target.tv_end = null;
  }
}
