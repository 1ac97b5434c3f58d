/*
 * Wires an ExperienceActivity to its layout: bind looks up each required view by id, casts it into
 * the matching field on the target, and attaches click listeners to the back arrow and the submit
 * text, both routing into the one onViewClicked handler. unbind clears the same seven fields so
 * the activity stops holding its views; the activity reaches it from onDestroy through
 * ButterKnife.unbind.
 */
package welrelix.ddzn.com.views.mainpager.sun.entertainment.experience;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

public class ExperienceActivity$$ViewBinder<T extends ExperienceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no such id, so a
    // renamed id breaks here at bind time.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener filters rapid repeat taps before the handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recy_message, "field 'recyMessage'");
    target.recyMessage = finder.castView(view, R.id.recy_message, "field 'recyMessage'");
    view = finder.findRequiredView(source, R.id.ed_content, "field 'edContent'");
    target.edContent = finder.castView(view, R.id.ed_content, "field 'edContent'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shuji, "field 'mTvShuji'");
    target.mTvShuji = finder.castView(view, R.id.tv_shuji, "field 'mTvShuji'");
    view = finder.findRequiredView(source, R.id.rety, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.rety, "field 'mTop'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.recyMessage = null;
    target.edContent = null;
    target.tvOk = null;
    target.mTvShuji = null;
    target.mTop = null;
  }
}
