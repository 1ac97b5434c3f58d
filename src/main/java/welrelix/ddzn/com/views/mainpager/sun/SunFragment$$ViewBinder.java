/*
 * Connects SunFragment's layout to its fields: each of the five ids is looked up as required and
 * cast into its field, and the four tiles lin1 to lin4 also get a debouncing click listener that
 * calls onViewClicked with the clicked view. unbind nulls the same five fields. ButterKnife.bind
 * in onCreateView runs bind, and ButterKnife.unbind in onDestroyView runs unbind.
 */
package welrelix.ddzn.com.views.mainpager.sun;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import welrelix.ddzn.com.R;

public class SunFragment$$ViewBinder<T extends SunFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string goes into the error findRequiredView raises if the layout lacks
        // this id.
        view = finder.findRequiredView(source, R.id.lin1, "field 'mLin1' and method 'onViewClicked'");
        target.mLin1 = finder.castView(view, R.id.lin1, "field 'mLin1'");
        // DebouncingOnClickListener filters repeat clicks that come in quick succession before
        // doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lin2, "field 'mLin2' and method 'onViewClicked'");
        target.mLin2 = finder.castView(view, R.id.lin2, "field 'mLin2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lin3, "field 'mLin3' and method 'onViewClicked'");
        target.mLin3 = finder.castView(view, R.id.lin3, "field 'mLin3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lin4, "field 'mLin4' and method 'onViewClicked'");
        target.mLin4 = finder.castView(view, R.id.lin4, "field 'mLin4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list gets no click listener here; SunFragment attaches its scroll, refresh and
        // load-more listeners itself.
        view = finder.findRequiredView(source, R.id.lrecy, "field 'mLrecy'");
        target.mLrecy = finder.castView(view, R.id.lrecy, "field 'mLrecy'");
    }

    @Override
    public void unbind(T target) {
        target.mLin1 = null;
        target.mLin2 = null;
        target.mLin3 = null;
        target.mLin4 = null;
        target.mLrecy = null;
    }
}
