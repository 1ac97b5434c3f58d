/*
 * Looks up each view the details screen needs by id, casts it to its field's type and stores it on
 * the activity. Clicks on the back button and on the detail image both go to onViewClicked. unbind
 * clears the same fields that bind sets. A required view missing from the layout makes
 * findRequiredView fail, with the given description naming the field.
 */
package welrelix.ddzn.com.views.mainpager.home.vandetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

public class VanDetailsActivity$$ViewBinder<T extends VanDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, because this one view feeds both
    // of them; the same view variable is then used for the click listener.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a fast double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_title, "field 'mDetailTitle'");
    target.mDetailTitle = finder.castView(view, R.id.detail_title, "field 'mDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_host, "field 'mTvHost'");
    target.mTvHost = finder.castView(view, R.id.tv_host, "field 'mTvHost'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_read, "field 'mTvRead'");
    target.mTvRead = finder.castView(view, R.id.tv_read, "field 'mTvRead'");
    view = finder.findRequiredView(source, R.id.detail_content, "field 'mDetailContent'");
    target.mDetailContent = finder.castView(view, R.id.detail_content, "field 'mDetailContent'");
    // Like the back button, this view is both stored and made clickable, and onViewClicked tells
    // the two apart by id.
    view = finder.findRequiredView(source, R.id.detail_img, "field 'mDetailImg' and method 'onViewClicked'");
    target.mDetailImg = finder.castView(view, R.id.detail_img, "field 'mDetailImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_iv, "field 'mLinIv'");
    target.mLinIv = finder.castView(view, R.id.lin_iv, "field 'mLinIv'");
    view = finder.findRequiredView(source, R.id.prise, "field 'prise'");
    target.prise = finder.castView(view, R.id.prise, "field 'prise'");
    // The field name and the id differ: the view with id content is stored in mTop, which onResume
    // tints.
    view = finder.findRequiredView(source, R.id.content, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.content, "field 'mTop'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding its views; the click listeners
   * stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mDetailTitle = null;
    target.mTvHost = null;
    target.mTvTime = null;
    target.mTvRead = null;
    target.mDetailContent = null;
    target.mDetailImg = null;
    target.mLinIv = null;
    target.prise = null;
    target.mTop = null;
  }
}
