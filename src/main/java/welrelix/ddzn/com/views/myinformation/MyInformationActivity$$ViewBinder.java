/*
 * Generated ButterKnife binder for MyInformationActivity. bind resolves every annotated view from
 * the activity's layout and stores each in its field. The back, setting and header-image views get
 * a debounced click listener, and all three call the same onClick(View). unbind clears the same
 * nineteen fields. The binder mirrors the @Bind ids and field names in the activity and writes the
 * package-private fields directly.
 */
package welrelix.ddzn.com.views.myinformation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

public class MyInformationActivity$$ViewBinder<T extends MyInformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws if its id is absent, so every listed view is required in the layout the
   * activity has set before binding.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text names both the field and the click method so a missing view produces an error
    // naming everything that depends on it.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // The listener passes the clicked view p0 so onClick can switch on its id; debouncing drops a
    // rapid second tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Setting shares the same onClick(View) handler; the switch there opens the settings screen.
    view = finder.findRequiredView(source, R.id.setting, "field 'mSetting' and method 'onClick'");
    target.mSetting = finder.castView(view, R.id.setting, "field 'mSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header image is also routed to onClick(View), where no case matches its id.
    view = finder.findRequiredView(source, R.id.icon_header, "field 'mIconHeader' and method 'onClick'");
    target.mIconHeader = finder.castView(view, R.id.icon_header, "field 'mIconHeader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views get no listener; only their fields are filled.
    view = finder.findRequiredView(source, R.id.tv_position, "field 'mTvPosition'");
    target.mTvPosition = finder.castView(view, R.id.tv_position, "field 'mTvPosition'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.point, "field 'mPoint'");
    target.mPoint = finder.castView(view, R.id.point, "field 'mPoint'");
    view = finder.findRequiredView(source, R.id.org, "field 'mOrg'");
    target.mOrg = finder.castView(view, R.id.org, "field 'mOrg'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
    target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
    view = finder.findRequiredView(source, R.id.tv_nation, "field 'mTvNation'");
    target.mTvNation = finder.castView(view, R.id.tv_nation, "field 'mTvNation'");
    view = finder.findRequiredView(source, R.id.tv_card, "field 'mTvCard'");
    target.mTvCard = finder.castView(view, R.id.tv_card, "field 'mTvCard'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_join_time, "field 'mTvJoinTime'");
    target.mTvJoinTime = finder.castView(view, R.id.tv_join_time, "field 'mTvJoinTime'");
    view = finder.findRequiredView(source, R.id.tv_org_name, "field 'mTvOrgName'");
    target.mTvOrgName = finder.castView(view, R.id.tv_org_name, "field 'mTvOrgName'");
    view = finder.findRequiredView(source, R.id.tv_party_position, "field 'mTvPartyPosition'");
    target.mTvPartyPosition = finder.castView(view, R.id.tv_party_position, "field 'mTvPartyPosition'");
    view = finder.findRequiredView(source, R.id.ll_point, "field 'mLlPoint'");
    target.mLlPoint = finder.castView(view, R.id.ll_point, "field 'mLlPoint'");
    // The field is named mBotton while the id is ll_bottom_infor; the binder uses both as written.
    view = finder.findRequiredView(source, R.id.ll_bottom_infor, "field 'mBotton'");
    target.mBotton = finder.castView(view, R.id.ll_bottom_infor, "field 'mBotton'");
    view = finder.findRequiredView(source, R.id.iv_change, "field 'mIvChange'");
    target.mIvChange = finder.castView(view, R.id.iv_change, "field 'mIvChange'");
  }

  /**
   * Nulls each field assigned in bind, so the target holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mSetting = null;
    target.mIconHeader = null;
    target.mTvPosition = null;
    target.mName = null;
    target.mPoint = null;
    target.mOrg = null;
    target.mRlTop = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mTvNation = null;
    target.mTvCard = null;
    target.mTvStatus = null;
    target.mTvJoinTime = null;
    target.mTvOrgName = null;
    target.mTvPartyPosition = null;
    target.mLlPoint = null;
    target.mBotton = null;
    target.mIvChange = null;
  }
}
