/*
 * ButterKnife binder for PartyDuesFragment. bind looks up the list_record ListView and the empty
 * TextView in the source view and assigns them to the fragment's fields. unbind sets both fields
 * back to null so the fragment no longer holds those views.
 */
package welrelix.ddzn.com.views.mainpager.manager.partydues;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import welrelix.ddzn.com.R;

public class PartyDuesFragment$$ViewBinder<T extends PartyDuesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, reporting the quoted field description, if the layout has no view
    // with this id.
    view = finder.findRequiredView(source, R.id.list_record, "field 'listRecord'");
    target.listRecord = finder.castView(view, R.id.list_record, "field 'listRecord'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override public void unbind(T target) {
    target.listRecord = null;
    target.empty = null;
  }
}
