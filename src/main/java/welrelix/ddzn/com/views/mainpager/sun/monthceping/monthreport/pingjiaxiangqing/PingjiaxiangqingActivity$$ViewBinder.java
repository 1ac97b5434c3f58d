/*
 * Binds the nine views of the evaluation detail screen to the activity's fields by resource id,
 * and sets each field back to null on unbind.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.pingjiaxiangqing;

import android.view.View;

import butterknife.ButterKnife;

import welrelix.ddzn.com.R;

public class PingjiaxiangqingActivity$$ViewBinder<T extends welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.pingjiaxiangqing.PingjiaxiangqingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView makes bind fail when its id is missing from the layout, so every field
    // is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.et_account, "field 'et_account'");
    target.et_account = finder.castView(view, R.id.et_account, "field 'et_account'");
    // tv_wu, tv_shi, tv_shiwu and tv_ershi are the four score options that setStatus highlights.
    // tv_save triggers submission, and tv_total shows the full score.
    view = finder.findRequiredView(source, R.id.tv_wu, "field 'tv_wu'");
    target.tv_wu = finder.castView(view, R.id.tv_wu, "field 'tv_wu'");
    view = finder.findRequiredView(source, R.id.tv_shi, "field 'tv_shi'");
    target.tv_shi = finder.castView(view, R.id.tv_shi, "field 'tv_shi'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    view = finder.findRequiredView(source, R.id.tv_shiwu, "field 'tv_shiwu'");
    target.tv_shiwu = finder.castView(view, R.id.tv_shiwu, "field 'tv_shiwu'");
    view = finder.findRequiredView(source, R.id.tv_ershi, "field 'tv_ershi'");
    target.tv_ershi = finder.castView(view, R.id.tv_ershi, "field 'tv_ershi'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
  }

  /**
   * Setting the fields to null drops the activity's references to the bound views.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.et_content = null;
    target.et_account = null;
    target.tv_wu = null;
    target.tv_shi = null;
    target.tv_save = null;
    target.tv_shiwu = null;
    target.tv_ershi = null;
    target.tv_total = null;
  }
}
