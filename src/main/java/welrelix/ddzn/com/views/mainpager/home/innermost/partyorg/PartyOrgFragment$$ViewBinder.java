/*
 * Binds the fragment's mRecyclerView field to the view with id recyclerView in the given source,
 * failing if that view is absent, and sets the field back to null on unbind.
 */
package welrelix.ddzn.com.views.mainpager.home.innermost.partyorg;

import android.view.View;

import butterknife.ButterKnife;

import welrelix.ddzn.com.R;

public class PartyOrgFragment$$ViewBinder<T extends welrelix.ddzn.com.views.mainpager.home.innermost.partyorg.PartyOrgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
