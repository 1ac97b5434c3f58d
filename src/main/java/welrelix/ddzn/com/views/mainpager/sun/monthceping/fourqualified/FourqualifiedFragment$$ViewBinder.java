/*
 * Connects the views of a FourqualifiedFragment to its fields and releases them again. bind looks
 * up each of eight view ids in source through the finder and casts the view found into the
 * matching target field. unbind sets those same eight fields back to null. bind needs a source
 * whose layout already holds all eight ids, and unbind undoes exactly what bind set.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.fourqualified;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.widget.CircleImageView;

public class FourqualifiedFragment$$ViewBinder<T extends FourqualifiedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats a missing id as an error, and the quoted text names the field in
    // that error; castView then gives the view the field's declared type.
    view = finder.findRequiredView(source, R.id.rv_yuefen, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_yuefen, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rv_contentone, "field 'rv_contentone'");
    target.rv_contentone = finder.castView(view, R.id.rv_contentone, "field 'rv_contentone'");
    view = finder.findRequiredView(source, R.id.rv_contenttwo, "field 'rv_contenttwo'");
    target.rv_contenttwo = finder.castView(view, R.id.rv_contenttwo, "field 'rv_contenttwo'");
    view = finder.findRequiredView(source, R.id.rv_bottom, "field 'rv_bottom'");
    target.rv_bottom = finder.castView(view, R.id.rv_bottom, "field 'rv_bottom'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_zhiwei, "field 'tv_zhiwei'");
    target.tv_zhiwei = finder.castView(view, R.id.tv_zhiwei, "field 'tv_zhiwei'");
    view = finder.findRequiredView(source, R.id.tv_jifen, "field 'tv_jifen'");
    target.tv_jifen = finder.castView(view, R.id.tv_jifen, "field 'tv_jifen'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each bound field drops the fragment's references to views from a layout that is
    // going away.
    target.recyclerView = null;
    target.rv_contentone = null;
    target.rv_contenttwo = null;
    target.rv_bottom = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.tv_zhiwei = null;
    target.tv_jifen = null;
  }
}
