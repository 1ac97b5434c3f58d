/*
 * Connects AddNoteActivity to its layout. Each required view is looked up by id in the given
 * source, cast to the field's declared type and stored on the target. The back, search and commit
 * views also get click listeners that all call target.onClick. unbind later drops every one of
 * those view references again.
 */
package welrelix.ddzn.com.views.mainpager.study.notes.addnote;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

public class AddNoteActivity$$ViewBinder<T extends welrelix.ddzn.com.views.mainpager.study.notes.addnote.AddNoteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // view bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.topic, "field 'mTopic'");
    target.mTopic = finder.castView(view, R.id.topic, "field 'mTopic'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both of them.
    view = finder.findRequiredView(source, R.id.buttom_commit, "field 'mButtomCommit' and method 'onClick'");
    target.mButtomCommit = finder.castView(view, R.id.buttom_commit, "field 'mButtomCommit'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, which helps keep a quick double tap on commit from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onClick'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.top, "field 'mTop'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field set in bind releases the views, so the activity no longer holds them
    // once it is destroyed.
    target.mTopic = null;
    target.mContent = null;
    target.mButtomCommit = null;
    target.mBack = null;
    target.mTitle = null;
    target.mSearch = null;
    target.mTop = null;
  }
}
