/*
 * Connects the activity's views to its fields and click handler. bind looks up each view by id in
 * the source and casts it to its field type. Five of the views also get a click listener that
 * forwards to target.onClick. unbind clears every field it set, so the activity stops holding
 * views after teardown.
 */
package welrelix.ddzn.com.views.mainpager.check.partymembercheck;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

// Generated code from Butter Knife. Do not modify!
public class PartyMemberCheckActivity$$ViewBinder<T extends PartyMemberCheckActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the inflated layout, so this must run after
   * the layout is set and needs every listed id present. The string argument only names the field
   * or method in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not run onClick twice; the same applies to the other four clickable views below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_order, "field 'mTvOrder'");
    target.mTvOrder = finder.castView(view, R.id.tv_order, "field 'mTvOrder'");
    view = finder.findRequiredView(source, R.id.iv_order, "field 'mIvOrder'");
    target.mIvOrder = finder.castView(view, R.id.iv_order, "field 'mIvOrder'");
    view = finder.findRequiredView(source, R.id.order, "field 'mOrder' and method 'onClick'");
    target.mOrder = finder.castView(view, R.id.order, "field 'mOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.iv_time, "field 'mIvTime'");
    target.mIvTime = finder.castView(view, R.id.iv_time, "field 'mIvTime'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'mLlTime' and method 'onClick'");
    target.mLlTime = finder.castView(view, R.id.ll_time, "field 'mLlTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_org, "field 'mTvOrg'");
    target.mTvOrg = finder.castView(view, R.id.tv_org, "field 'mTvOrg'");
    view = finder.findRequiredView(source, R.id.iv_org, "field 'mIvOrg'");
    target.mIvOrg = finder.castView(view, R.id.iv_org, "field 'mIvOrg'");
    view = finder.findRequiredView(source, R.id.ll_org, "field 'mLlOrg' and method 'onClick'");
    target.mLlOrg = finder.castView(view, R.id.ll_org, "field 'mLlOrg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    // The field's type is plain View, so no cast is needed here.
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.top, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.top, "field 'mTop'");
    view = finder.findRequiredView(source, R.id.point_type, "field 'mPointType' and method 'onClick'");
    target.mPointType = finder.castView(view, R.id.point_type, "field 'mPointType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Each of the fifteen fields bound above is reset to null; a field added to bind must also be
   * cleared here.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.mTvOrder = null;
    target.mIvOrder = null;
    target.mOrder = null;
    target.mTvTime = null;
    target.mIvTime = null;
    target.mLlTime = null;
    target.mTvOrg = null;
    target.mIvOrg = null;
    target.mLlOrg = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mTop = null;
    target.mPointType = null;
  }
}
