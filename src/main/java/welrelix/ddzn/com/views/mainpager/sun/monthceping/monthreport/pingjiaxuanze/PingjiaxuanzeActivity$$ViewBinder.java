/*
 * Looks up the three views of PingjiaxuanzeActivity by resource id and stores them in its fields,
 * casting each one to the field's type; unbind sets the same fields back to null.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.pingjiaxuanze;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import welrelix.ddzn.com.R;

public class PingjiaxuanzeActivity$$ViewBinder<T extends welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.pingjiaxuanze.PingjiaxuanzeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description if an id is absent, so all three
        // ids must exist in the layout the activity binds.
        view = finder.findRequiredView(source, R.id.rv_dangyuan, "field 'rv_dangyuan'");
        target.rv_dangyuan = finder.castView(view, R.id.rv_dangyuan, "field 'rv_dangyuan'");
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
    }

    @Override
    public void unbind(T target) {
        target.rv_dangyuan = null;
        target.back = null;
        target.title = null;
    }
}
