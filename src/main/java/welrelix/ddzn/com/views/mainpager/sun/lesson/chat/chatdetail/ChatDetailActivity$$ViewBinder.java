/*
 * Generated binder for ChatDetailActivity. bind finds each required view by id, casts it into the
 * matching field and fails if any view is missing. The back and search views get a debounced click
 * listener that forwards the click to target.onClick. unbind sets all seven bound fields back to
 * null.
 */
package welrelix.ddzn.com.views.mainpager.sun.lesson.chat.chatdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

public class ChatDetailActivity$$ViewBinder<T extends ChatDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap on back reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title and top are bound without listeners, and ChatDetailActivity.onResume sets the title
    // text and the bar color.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onClick'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.top, "field 'mTop'");
    // listView receives the sign-in adapter, and tv_all shows the space-separated names built up
    // in onSuccess.
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.listView_all, "field 'mListViewAll'");
    target.mListViewAll = finder.castView(view, R.id.listView_all, "field 'mListViewAll'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'mAll'");
    target.mAll = finder.castView(view, R.id.tv_all, "field 'mAll'");
  }

  /**
   * Every field set in bind is cleared here, including the two clickable image views.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.mSearch = null;
    target.mTop = null;
    target.mListView = null;
    target.mListViewAll = null;
    target.mAll = null;
  }
}
