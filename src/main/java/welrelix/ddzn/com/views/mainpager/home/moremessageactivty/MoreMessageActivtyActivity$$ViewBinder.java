/*
 * Binds the activity's five views by resource id onto its fields and sends clicks on the back and
 * publish views to the same onViewClicked handler. unbind clears those fields again.
 */
package welrelix.ddzn.com.views.mainpager.home.moremessageactivty;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import welrelix.ddzn.com.R;

public class MoreMessageActivtyActivity$$ViewBinder<T extends MoreMessageActivtyActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView expects the id in the inflated layout, and the description string names the
    // field and method that depend on it.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // The debouncing listener drops rapid repeat taps, so a double tap on back or publish reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.recy_message, "field 'mRecyMessage'");
    target.mRecyMessage = finder.castView(view, R.id.recy_message, "field 'mRecyMessage'");
    view = finder.findRequiredView(source, R.id.rety, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.rety, "field 'mTop'");
    view = finder.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'onViewClicked'");
    target.mPublish = finder.castView(view, R.id.publish, "field 'mPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling all five fields stops the activity from holding view references after unbind.
    target.mBack = null;
    target.mTitle = null;
    target.mRecyMessage = null;
    target.mTop = null;
    target.mPublish = null;
  }
}
