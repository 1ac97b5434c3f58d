/*
 * Connects NetSchoolActivity's fields to the views in its inflated layout. bind looks up each id,
 * stores the cast view in the matching field, and routes back and search clicks through a
 * debouncing listener to the activity's onClick. unbind clears all five fields so the activity no
 * longer holds its views.
 */
package welrelix.ddzn.com.views.mainpager.study.netschool;

import android.view.View;

import butterknife.ButterKnife;

import welrelix.ddzn.com.R;

public class NetSchoolActivity$$ViewBinder<T extends welrelix.ddzn.com.views.mainpager.study.netschool.NetSchoolActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout, so all five ids must exist.
        view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
        target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
        // DebouncingOnClickListener ignores repeat clicks until the main thread has handled the
        // first one, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onClick'");
        target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.top, "field 'mTop'");
        target.mTop = finder.castView(view, R.id.top, "field 'mTop'");
    }

    @Override
    public void unbind(T target) {
        target.mBack = null;
        target.mTitle = null;
        target.mSearch = null;
        target.mRecyclerView = null;
        target.mTop = null;
    }
}
