/*
 * Finds each bound view of BranchCheckActivity in the source by id and casts it into the matching
 * field. It gives the five clickable views (back, search, order, time and score type) listeners
 * that forward to the activity's single onClick, which then switches on the view id.
 * findRequiredView fails, quoting the given field description, if the layout lacks an id. unbind
 * clears the same fields so the activity keeps no view references.
 */
package welrelix.ddzn.com.views.mainpager.check.branchcheck;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import welrelix.ddzn.com.R;

public class BranchCheckActivity$$ViewBinder<T extends welrelix.ddzn.com.views.mainpager.check.branchcheck.BranchCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // The debouncing listener ignores a second click delivered before the first has been released,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onClick'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // The field is declared as LRecyclerView, so the cast must match the layout's view type or
    // binding fails here.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmpty'");
    // No cast is needed, because mEmpty is declared as a plain View.
    target.mEmpty = view;
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRltop'");
    target.mRltop = finder.castView(view, R.id.rl_top, "field 'mRltop'");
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
   * Only fields are cleared here; the click listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.mSearch = null;
    target.mTvOrder = null;
    target.mIvOrder = null;
    target.mOrder = null;
    target.mTvTime = null;
    target.mIvTime = null;
    target.mLlTime = null;
    target.mRecyclerView = null;
    target.mEmpty = null;
    target.mRltop = null;
    target.mPointType = null;
  }
}
