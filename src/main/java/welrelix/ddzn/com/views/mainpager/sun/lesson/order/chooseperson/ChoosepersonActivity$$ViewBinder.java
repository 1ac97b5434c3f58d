/*
 * Connects the six bound fields of ChoosepersonActivity to their layout views and clears them
 * again. bind finds each id in the source with findRequiredView, which fails with the given field
 * description when the id is missing, then casts the view to the field's type. unbind sets every
 * field back to null so the activity no longer holds the views.
 */
package welrelix.ddzn.com.views.mainpager.sun.lesson.order.chooseperson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import welrelix.ddzn.com.R;

public class ChoosepersonActivity$$ViewBinder<T extends ChoosepersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup and cast pair must use the same id, or a field would receive the wrong view.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'll_all'");
    target.ll_all = finder.castView(view, R.id.ll_all, "field 'll_all'");
    view = finder.findRequiredView(source, R.id.iv_choose_all, "field 'iv_choose_all'");
    target.iv_choose_all = finder.castView(view, R.id.iv_choose_all, "field 'iv_choose_all'");
    view = finder.findRequiredView(source, R.id.rv_dangyuan, "field 'rv_dangyuan'");
    target.rv_dangyuan = finder.castView(view, R.id.rv_dangyuan, "field 'rv_dangyuan'");
  }

  @Override
  public void unbind(T target) {
    target.tv_save = null;
    target.back = null;
    target.title = null;
    target.ll_all = null;
    target.iv_choose_all = null;
    target.rv_dangyuan = null;
  }
}
