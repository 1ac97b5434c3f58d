/*
 * Connects CepingothersActivity's annotated view fields to the views of its inflated layout. bind
 * looks up each id in the source and casts it to the field's type, and unbind clears the same
 * eleven fields. The activity triggers bind through ButterKnife.bind, so the layout must already
 * be set when it runs.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.quarterceping.cepingothers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import welrelix.ddzn.com.R;

public class CepingothersActivity$$ViewBinder<T extends CepingothersActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is absent from the source layout, findRequiredView fails
   * with an error naming the field in the quoted description, so every id here must exist in
   * activity_cepingother. castView gives the view the declared type of the target field, so a
   * layout element of a different class fails at this call rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_zhengxiang, "field 'rv_zhengxiang'");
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
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_zhiwei, "field 'tv_zhiwei'");
    target.tv_zhiwei = finder.castView(view, R.id.tv_zhiwei, "field 'tv_zhiwei'");
  }

  /**
   * Drops every reference that bind set, so the target no longer holds views after unbinding; any
   * later access to these fields yields null.
   */
  @Override public void unbind(T target) {
    target.rv_zhengxiang = null;
    target.rv_contentone = null;
    target.rv_contenttwo = null;
    target.rv_other = null;
    target.iv_bianjione = null;
    target.iv_bianjitwo = null;
    target.iv_bianjithree = null;
    target.back = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.tv_zhiwei = null;
  }
}
