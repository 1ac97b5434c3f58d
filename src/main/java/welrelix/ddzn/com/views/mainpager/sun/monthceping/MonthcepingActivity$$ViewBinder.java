/*
 * Binds MonthcepingActivity's three tab TextViews, the ViewPager vps, and the back and right
 * header icons from the inflated layout. findRequiredView or castView throws when an id is missing
 * or a view's type does not match its field. No click listeners are attached here, because the
 * activity sets them itself in addListeners. unbind is reached through ButterKnife.unbind in
 * onDestroy and nulls all six fields.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import welrelix.ddzn.com.R;

public class MonthcepingActivity$$ViewBinder<T extends MonthcepingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hege, "field 'tv_hege'");
    target.tv_hege = finder.castView(view, R.id.tv_hege, "field 'tv_hege'");
    view = finder.findRequiredView(source, R.id.tv_baogao, "field 'tv_baogao'");
    target.tv_baogao = finder.castView(view, R.id.tv_baogao, "field 'tv_baogao'");
    view = finder.findRequiredView(source, R.id.tv_ceping, "field 'tv_ceping'");
    target.tv_ceping = finder.castView(view, R.id.tv_ceping, "field 'tv_ceping'");
    view = finder.findRequiredView(source, R.id.vps, "field 'vps'");
    target.vps = finder.castView(view, R.id.vps, "field 'vps'");
    view = finder.findRequiredView(source, R.id.back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.right, "field 'iv_right'");
  }

  @Override
  public void unbind(T target) {
    target.tv_hege = null;
    target.tv_baogao = null;
    target.tv_ceping = null;
    target.vps = null;
    target.iv_back = null;
    target.iv_right = null;
  }
}
