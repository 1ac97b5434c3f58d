/*
 * Finds the list, back button, send button and top bar by id and assigns them to the
 * PioneeActivity fields. Back clicks go to onViewClicked through a debouncing listener, while the
 * send button gets its listener in addListeners instead. The mTop field is bound to R.id.content,
 * and unbind clears every field when onDestroy calls ButterKnife.unbind.
 */
package welrelix.ddzn.com.views.mainpager.home.pionee;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import welrelix.ddzn.com.R;

public class PioneeActivity$$ViewBinder<T extends PioneeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recy_innermost, "field 'recyInnermost'");
    target.recyInnermost = finder.castView(view, R.id.recy_innermost, "field 'recyInnermost'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send, "field 'mTvSend'");
    target.mTvSend = finder.castView(view, R.id.tv_send, "field 'mTvSend'");
    // The field named mTop is filled from R.id.content, and this is the view that onResume
    // colours.
    view = finder.findRequiredView(source, R.id.content, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.content, "field 'mTop'");
  }

  @Override
  public void unbind(T target) {
    target.recyInnermost = null;
    target.back = null;
    target.mTvSend = null;
    target.mTop = null;
  }
}
