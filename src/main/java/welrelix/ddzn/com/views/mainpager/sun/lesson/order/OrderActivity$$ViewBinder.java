/*
 * Connects OrderActivity's view fields to the views in its layout and sends their clicks to its
 * onClick method. bind looks up each id, casts it into the matching field, and for clickable ids
 * installs a DebouncingOnClickListener that forwards the view to target.onClick, where the id
 * selects the action. Each lookup is required, so a layout lacking any of these ids fails at bind
 * time with the quoted field description. The field types here must match the activity's
 * declarations, and unbind clears the fields afterwards.
 */
package welrelix.ddzn.com.views.mainpager.sun.lesson.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

public class OrderActivity$$ViewBinder<T extends welrelix.ddzn.com.views.mainpager.sun.lesson.order.OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // DebouncingOnClickListener comes from the ButterKnife library and suppresses rapid repeat
    // clicks, so a quick second tap may never reach onClick; doClick only forwards the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.top, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.top, "field 'mTop'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.edt_meeting_topic, "field 'mEdtMeetingTopic'");
    target.mEdtMeetingTopic = finder.castView(view, R.id.edt_meeting_topic, "field 'mEdtMeetingTopic'");
    view = finder.findRequiredView(source, R.id.tv_receiver, "field 'mTvReceiver'");
    target.mTvReceiver = finder.castView(view, R.id.tv_receiver, "field 'mTvReceiver'");
    view = finder.findRequiredView(source, R.id.choose_receiver, "field 'mChooseReceiver' and method 'onClick'");
    target.mChooseReceiver = finder.castView(view, R.id.choose_receiver, "field 'mChooseReceiver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'mTvDuration'");
    target.mTvDuration = finder.castView(view, R.id.tv_duration, "field 'mTvDuration'");
    view = finder.findRequiredView(source, R.id.choose_duration, "field 'mChooseDuration' and method 'onClick'");
    target.mChooseDuration = finder.castView(view, R.id.choose_duration, "field 'mChooseDuration'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.choose_time, "field 'mChooseTime' and method 'onClick'");
    target.mChooseTime = finder.castView(view, R.id.choose_time, "field 'mChooseTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mCommit' and method 'onClick'");
    target.mCommit = finder.castView(view, R.id.btn_commit, "field 'mCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_realperson, "field 'mTvRealperson'");
    target.mTvRealperson = finder.castView(view, R.id.tv_realperson, "field 'mTvRealperson'");
    // tv_type is both a field and one of the ids listed in the activity's click annotation, so it
    // is cast into place and also gets a forwarding listener.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'onClick'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_meeting_content, "field 'mEdtMeetingContent'");
    target.mEdtMeetingContent = finder.castView(view, R.id.edt_meeting_content, "field 'mEdtMeetingContent'");
    // iv_type has no field in the activity, only a click binding, so it is looked up just to
    // attach the listener; its click opens the meeting-type dialog.
    view = finder.findRequiredView(source, R.id.iv_type, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every view field back to null so the activity keeps no view references after unbinding.
   * The listeners stay on the views, and iv_type has no field to clear.
   */
  @Override
  public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.mSearch = null;
    target.mTop = null;
    target.mTvName = null;
    target.mEdtMeetingTopic = null;
    target.mTvReceiver = null;
    target.mChooseReceiver = null;
    target.mTvDuration = null;
    target.mChooseDuration = null;
    target.mTvTime = null;
    target.mChooseTime = null;
    target.mCommit = null;
    target.mTvRealperson = null;
    target.mTvType = null;
    target.mEdtMeetingContent = null;
  }
}
