/*
 * Connects HomeFragment's mLrecy field to the LRecyclerView with id lrecy when ButterKnife binds,
 * and clears it on unbind; findRequiredView throws if the layout lacks that id.
 */
package welrelix.ddzn.com.views.mainpager.home;

import android.view.View;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import welrelix.ddzn.com.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lrecy, "field 'mLrecy'");
        target.mLrecy = finder.<LRecyclerView>castView(view, R.id.lrecy, "field 'mLrecy'");
    }

    @Override
    public void unbind(T target) {
        target.mLrecy = null;
    }
}
