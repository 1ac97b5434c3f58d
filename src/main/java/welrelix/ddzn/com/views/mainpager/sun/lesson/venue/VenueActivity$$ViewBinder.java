/*
 * ButterKnife view binder for VenueActivity: bind looks up each required view in source by
 * resource id, casts it to the target field's type and stores it, and wires the back and search
 * views to the activity's onViewClicked. unbind clears those same five fields.
 */
package welrelix.ddzn.com.views.mainpager.sun.lesson.venue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

public class VenueActivity$$ViewBinder<T extends VenueActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and the quoted description goes into that
    // error message; the same View is then cast and reused for the click listener.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // dispatched, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search, "field 'mSeach' and method 'onViewClicked'");
    target.mSeach = finder.castView(view, R.id.search, "field 'mSeach'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.rl_top, "field 'mTop'");
    view = finder.findRequiredView(source, R.id.meeting_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.meeting_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.meetings_title, "field 'mMeetingTitle'");
    target.mMeetingTitle = finder.castView(view, R.id.meetings_title, "field 'mMeetingTitle'");
  }

  @Override public void unbind(T target) {
    target.mBack = null;
    target.mSeach = null;
    target.mTop = null;
    target.mListView = null;
    target.mMeetingTitle = null;
  }
}
