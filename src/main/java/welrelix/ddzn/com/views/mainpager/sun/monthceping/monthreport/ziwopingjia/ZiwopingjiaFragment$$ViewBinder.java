/*
 * Looks up the two RecyclerViews of ZiwopingjiaFragment under the given source view and assigns
 * them to its fields; unbind sets both back to null.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.ziwopingjia;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import welrelix.ddzn.com.R;

public class ZiwopingjiaFragment$$ViewBinder<T extends welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.ziwopingjia.ZiwopingjiaFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_ziwo, "field 'rv_ziwo'");
        target.rv_ziwo = finder.castView(view, R.id.rv_ziwo, "field 'rv_ziwo'");
        view = finder.findRequiredView(source, R.id.rv_bottom, "field 'rv_bottom'");
        target.rv_bottom = finder.castView(view, R.id.rv_bottom, "field 'rv_bottom'");
    }

    @Override
    public void unbind(T target) {
        target.rv_ziwo = null;
        target.rv_bottom = null;
    }
}
