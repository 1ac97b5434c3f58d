/*
 * Binds the knowledge-list activity's views once its layout is set. Each view is looked up by id
 * in the source, cast to its field's type where needed, and stored on the target. Clicks on the
 * back, search and search-icon views all go to the target's single onClick handler, which switches
 * on the view id. unbind clears the same eight fields so the activity stops holding its views
 * after teardown.
 */
package welrelix.ddzn.com.views.mainpager.study.knowladge;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import welrelix.ddzn.com.R;

public class KnowLadgeActivity$$ViewBinder<T extends KnowLadgeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is attached right after its own lookup,
    // before the local is overwritten.
    View view;
    // A required lookup names the field and method in its message, so a layout missing this id
    // fails here at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // ButterKnife's debouncing listener collapses rapid repeated taps, so one burst of clicks
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // mTop and mIconSearch are plain View fields, so no cast is needed.
    target.mTop = view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'mLayoutSearch'");
    target.mLayoutSearch = finder.castView(view, R.id.layout_search, "field 'mLayoutSearch'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEditSearch'");
    target.mEditSearch = finder.castView(view, R.id.et_search, "field 'mEditSearch'");
    view = finder.findRequiredView(source, R.id.icon_search, "field 'mIconSearch' and method 'onClick'");
    target.mIconSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind; after this the target's view fields are null, so they must
    // not be used after onDestroy.
    target.mBack = null;
    target.mTitle = null;
    target.mSearch = null;
    target.mTop = null;
    target.mRecyclerView = null;
    target.mLayoutSearch = null;
    target.mEditSearch = null;
    target.mIconSearch = null;
  }
}
