/*
 * Connects the fragment's two RecyclerView fields to their views in the inflated layout, and
 * clears them again on unbind.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.zuzhipingjia;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import welrelix.ddzn.com.R;

public class ZuzhipingjiaFragment$$ViewBinder<T extends ZuzhipingjiaFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the layout has no view with this id, and the quoted field
        // name appears in that error.
        view = finder.findRequiredView(source, R.id.rv_ziwo, "field 'rv_ziwo'");
        target.rv_ziwo = finder.castView(view, R.id.rv_ziwo, "field 'rv_ziwo'");
        view = finder.findRequiredView(source, R.id.rv_bottom, "field 'rv_bottom'");
        target.rv_bottom = finder.castView(view, R.id.rv_bottom, "field 'rv_bottom'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields drops the fragment's references to the old views.
        target.rv_ziwo = null;
        target.rv_bottom = null;
    }
}
