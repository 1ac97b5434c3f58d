/*
 * Binds four views of the evaluation screen to the activity's fields by id and later clears them.
 * bind finds each id with findRequiredView and casts it to the field's type; the quoted field text
 * names the field in the error raised when the view is absent. unbind sets the same four fields to
 * null, so the activity must not use them after that.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.quarterceping.zhengxiangceping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import welrelix.ddzn.com.R;

public class ZhengxiangcepingActivity$$ViewBinder<T extends ZhengxiangcepingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.rv_zhengxiang, "field 'rv_zhengxiang'");
    target.rv_zhengxiang = finder.castView(view, R.id.rv_zhengxiang, "field 'rv_zhengxiang'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.submit, "field 'tv_submit'");
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.rv_zhengxiang = null;
    target.title = null;
    target.tv_submit = null;
  }
}
