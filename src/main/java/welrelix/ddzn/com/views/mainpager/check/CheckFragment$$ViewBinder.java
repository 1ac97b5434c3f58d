/*
 * Connects a CheckFragment to its inflated layout. bind finds each required view by id, casts it
 * to the field's type and stores it, and attaches click listeners to the two more labels. unbind
 * clears those fields again. The description strings name the field or method and appear in the
 * error ButterKnife raises when a required view is missing or has the wrong type.
 */
package welrelix.ddzn.com.views.mainpager.check;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

public class CheckFragment$$ViewBinder<T extends welrelix.ddzn.com.views.mainpager.check.CheckFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_top_bg, "field 'mFlTopBg'");
    target.mFlTopBg = finder.castView(view, R.id.fl_top_bg, "field 'mFlTopBg'");
    view = finder.findRequiredView(source, R.id.top_time, "field 'mTopTime'");
    target.mTopTime = finder.castView(view, R.id.top_time, "field 'mTopTime'");
    // This label is both stored and clickable, so one lookup serves the field and the listener.
    // The debouncing listener ignores clicks that come too soon after an accepted one, then passes
    // the view to target.onClick, which switches on its id.
    view = finder.findRequiredView(source, R.id.branch_check_more, "field 'mBranchCheckMore' and method 'onClick'");
    target.mBranchCheckMore = finder.castView(view, R.id.branch_check_more, "field 'mBranchCheckMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_branch_check, "field 'mLvBranchCheck'");
    target.mLvBranchCheck = finder.castView(view, R.id.lv_branch_check, "field 'mLvBranchCheck'");
    view = finder.findRequiredView(source, R.id.party_member_check_more, "field 'mPartyMemberCheckMore' and method 'onClick'");
    target.mPartyMemberCheckMore = finder.castView(view, R.id.party_member_check_more, "field 'mPartyMemberCheckMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_party_check, "field 'mLvPartyCheck'");
    target.mLvPartyCheck = finder.castView(view, R.id.lv_party_check, "field 'mLvPartyCheck'");
    view = finder.findRequiredView(source, R.id.lv_ruler, "field 'mRuler'");
    target.mRuler = finder.castView(view, R.id.lv_ruler, "field 'mRuler'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTv_time'");
    target.mTv_time = finder.castView(view, R.id.tv_time, "field 'mTv_time'");
  }

  /**
   * Nulls every bound field so the fragment keeps no views once its view is gone;
   * ButterKnife.unbind in onDestroyView calls this.
   */
  @Override
  public void unbind(T target) {
    target.mFlTopBg = null;
    target.mTopTime = null;
    target.mBranchCheckMore = null;
    target.mLvBranchCheck = null;
    target.mPartyMemberCheckMore = null;
    target.mLvPartyCheck = null;
    target.mRuler = null;
    target.mTv_time = null;
  }
}
