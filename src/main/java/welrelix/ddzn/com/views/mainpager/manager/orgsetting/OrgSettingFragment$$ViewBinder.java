/*
 * ButterKnife binder for OrgSettingFragment: bind fills oriagnzyionRecy and mOrgDetail from
 * required views in the source and makes clicks on mOrgDetail call onViewClicked, and unbind nulls
 * both fields but leaves the click listener on the view.
 */
package welrelix.ddzn.com.views.mainpager.manager.orgsetting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import welrelix.ddzn.com.R;

public class OrgSettingFragment$$ViewBinder<T extends OrgSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.oriagnzyion_recy, "field 'oriagnzyionRecy'");
    target.oriagnzyionRecy = finder.<LRecyclerView>castView(view, R.id.oriagnzyion_recy, "field 'oriagnzyionRecy'");
    view = finder.findRequiredView(source, R.id.org_detail, "field 'mOrgDetail' and method 'onViewClicked'");
    target.mOrgDetail = finder.<TextView>castView(view, R.id.org_detail, "field 'mOrgDetail'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run again after
    // the first, so a rapid double tap opens the committee screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.oriagnzyionRecy = null;
    target.mOrgDetail = null;
  }
}
