/*
 * ButterKnife binder for LessonDetailsActivity: bind finds the four required views by id, casts
 * and stores them in the activity's fields, and sends back-button clicks to the no-argument
 * onViewClicked. unbind nulls the same four fields and runs when the activity calls
 * ButterKnife.unbind in onDestroy.
 */
package welrelix.ddzn.com.views.mainpager.sun.lessondetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import welrelix.ddzn.com.R;

public class LessonDetailsActivity$$ViewBinder<T extends LessonDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted field description; the listener
    // ignores a repeat click that arrives before the first one is handled.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.recy_details, "field 'mRecyDetails'");
    target.mRecyDetails = finder.castView(view, R.id.recy_details, "field 'mRecyDetails'");
    view = finder.findRequiredView(source, R.id.see_all, "field 'mSeeAll'");
    target.mSeeAll = finder.castView(view, R.id.see_all, "field 'mSeeAll'");
    view = finder.findRequiredView(source, R.id.top, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.top, "field 'mTop'");
  }

  @Override public void unbind(T target) {
    target.mBack = null;
    target.mRecyDetails = null;
    target.mSeeAll = null;
    target.mTop = null;
  }
}
