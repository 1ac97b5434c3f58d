/*
 * Wires MonthreportFragment's annotated fields to views in the given source by resource id, and
 * clears them again on unbind. bind looks up each id and casts the view to the field's declared
 * type. unbind nulls the same ten fields so the fragment stops holding views once its view is
 * gone.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import welrelix.ddzn.com.R;

public class MonthreportFragment$$ViewBinder<T extends welrelix.ddzn.com.views.mainpager.sun.monthceping.monthreport.MonthreportFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the field when the id is absent, so
        // every id listed here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.tv_ziwo, "field 'tv_ziwo'");
        target.tv_ziwo = finder.castView(view, R.id.tv_ziwo, "field 'tv_ziwo'");
        view = finder.findRequiredView(source, R.id.tv_zuzhi, "field 'tv_zuzhi'");
        target.tv_zuzhi = finder.castView(view, R.id.tv_zuzhi, "field 'tv_zuzhi'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        // The field tv_zhiwei is bound to id tv_zhiwu; the quoted description uses the field name,
        // so errors report tv_zhiwei.
        view = finder.findRequiredView(source, R.id.tv_zhiwu, "field 'tv_zhiwei'");
        target.tv_zhiwei = finder.castView(view, R.id.tv_zhiwu, "field 'tv_zhiwei'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.iv_bianji, "field 'iv_bianji'");
        target.iv_bianji = finder.castView(view, R.id.iv_bianji, "field 'iv_bianji'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
        target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
        view = finder.findRequiredView(source, R.id.tv_birth, "field 'tv_birth'");
        target.tv_birth = finder.castView(view, R.id.tv_birth, "field 'tv_birth'");
        view = finder.findRequiredView(source, R.id.tv_job, "field 'tv_job'");
        target.tv_job = finder.castView(view, R.id.tv_job, "field 'tv_job'");
        // The id carries a leading underscore while the field is tv_rudang.
        view = finder.findRequiredView(source, R.id._tv_rudang, "field 'tv_rudang'");
        target.tv_rudang = finder.castView(view, R.id._tv_rudang, "field 'tv_rudang'");
    }

    @Override
    public void unbind(T target) {
        // Each field bound in bind is cleared here, so a field added to one method must also be
        // added to the other.
        target.tv_ziwo = null;
        target.tv_zuzhi = null;
        target.tv_name = null;
        target.tv_zhiwei = null;
        target.viewpager = null;
        target.iv_bianji = null;
        target.iv_icon = null;
        target.tv_birth = null;
        target.tv_job = null;
        target.tv_rudang = null;
    }
}
