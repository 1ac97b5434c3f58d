/*
 * Generated binder for ChatActivity: bind finds the required view with id fl, casts it into mFl
 * and fails if it is missing, and unbind sets mFl back to null.
 */
package welrelix.ddzn.com.views.mainpager.sun.lesson.chat;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import welrelix.ddzn.com.R;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl, "field 'mFl'");
    target.mFl = finder.castView(view, R.id.fl, "field 'mFl'");
  }

  @Override public void unbind(T target) {
    target.mFl = null;
  }
}
