/*
 * Connects LessonActivity's annotated fields to views found in the given source and routes three
 * clickable views to its onViewClicked handler. bind looks up each view by id, casts it to the
 * field's type and stores it; unbind later clears the same ten fields. The id list here has to
 * match the activity's annotations and layout.
 */
package welrelix.ddzn.com.views.mainpager.sun.lesson;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import welrelix.ddzn.com.R;

public class LessonActivity$$ViewBinder<T extends LessonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the layout lacks the id, so a missing view
    // shows up at bind time, not later as a null field.
    view = finder.findRequiredView(source, R.id.ll_time, "field 'mLlTime' and method 'onViewClicked'");
    target.mLlTime = finder.castView(view, R.id.ll_time, "field 'mLlTime'");
    // The debouncing listener drops a second click arriving right after the first, so one tap
    // can't open the picker or a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lrecy, "field 'mLrecy'");
    target.mLrecy = finder.castView(view, R.id.lrecy, "field 'mLrecy'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    // The field is a plain View, so no cast is needed.
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.icon_search, "field 'mIconSearch' and method 'onViewClicked'");
    target.mIconSearch = finder.castView(view, R.id.icon_search, "field 'mIconSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "field 'mLlSearch'");
    target.mLlSearch = finder.castView(view, R.id.ll_search, "field 'mLlSearch'");
    // The layout id "content" feeds the field named mTop.
    view = finder.findRequiredView(source, R.id.content, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.content, "field 'mTop'");
    view = finder.findRequiredView(source, R.id.chat_room, "field 'mChatRoom' and method 'onViewClicked'");
    target.mChatRoom = finder.castView(view, R.id.chat_room, "field 'mChatRoom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The "right" id feeds iv_right, which has no click method here; the activity adds its own
    // listener.
    view = finder.findRequiredView(source, R.id.right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.right, "field 'iv_right'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the views be released once the activity no longer needs them.
    target.mLlTime = null;
    target.mLrecy = null;
    target.mTvTime = null;
    target.mEmptyView = null;
    target.mEtSearch = null;
    target.mIconSearch = null;
    target.mLlSearch = null;
    target.mTop = null;
    target.mChatRoom = null;
    target.iv_right = null;
  }
}
