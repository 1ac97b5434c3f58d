/*
 * Binds the quarterly evaluation fragment's eleven view fields to views looked up by resource ID
 * in its inflated layout, and clears them again on unbind. Each field is looked up and then cast
 * to the field's declared type. A missing view fails at bind time rather than later when the field
 * is used. unbind sets each of the same eleven fields back to null.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.quarterceping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import welrelix.ddzn.com.R;

/**
 * The type bound ties this binder to QuartercepingFragment or a subclass, so the package-visible
 * fields it writes are reachable.
 */
public class QuartercepingFragment$$ViewBinder<T extends QuartercepingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats each ID as mandatory; the quoted field description is used in the
    // error raised when the layout lacks that ID.
    view = finder.findRequiredView(source, R.id.rv_zhengxiang, "field 'rv_zhengxiang'");
    // castView converts the found View to the field's declared type, such as RecyclerView,
    // ImageView or TextView.
    target.rv_zhengxiang = finder.castView(view, R.id.rv_zhengxiang, "field 'rv_zhengxiang'");
    view = finder.findRequiredView(source, R.id.rv_contentone, "field 'rv_contentone'");
    target.rv_contentone = finder.castView(view, R.id.rv_contentone, "field 'rv_contentone'");
    view = finder.findRequiredView(source, R.id.rv_contenttwo, "field 'rv_contenttwo'");
    target.rv_contenttwo = finder.castView(view, R.id.rv_contenttwo, "field 'rv_contenttwo'");
    view = finder.findRequiredView(source, R.id.rv_other, "field 'rv_other'");
    target.rv_other = finder.castView(view, R.id.rv_other, "field 'rv_other'");
    view = finder.findRequiredView(source, R.id.iv_bianjione, "field 'iv_bianjione'");
    target.iv_bianjione = finder.castView(view, R.id.iv_bianjione, "field 'iv_bianjione'");
    view = finder.findRequiredView(source, R.id.iv_bianjitwo, "field 'iv_bianjitwo'");
    target.iv_bianjitwo = finder.castView(view, R.id.iv_bianjitwo, "field 'iv_bianjitwo'");
    view = finder.findRequiredView(source, R.id.iv_bianjithree, "field 'iv_bianjithree'");
    target.iv_bianjithree = finder.castView(view, R.id.iv_bianjithree, "field 'iv_bianjithree'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_pingfen, "field 'tv_pingfen'");
    target.tv_pingfen = finder.castView(view, R.id.tv_pingfen, "field 'tv_pingfen'");
    view = finder.findRequiredView(source, R.id.tv_zhiwei, "field 'tv_zhiwei'");
    target.tv_zhiwei = finder.castView(view, R.id.tv_zhiwei, "field 'tv_zhiwei'");
  }

  /**
   * Nulling the fields stops the fragment from keeping references to views of a layout that has
   * been torn down.
   */
  @Override
  public void unbind(T target) {
    target.rv_zhengxiang = null;
    target.rv_contentone = null;
    target.rv_contenttwo = null;
    target.rv_other = null;
    target.iv_bianjione = null;
    target.iv_bianjitwo = null;
    target.iv_bianjithree = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.tv_pingfen = null;
    target.tv_zhiwei = null;
  }
}
