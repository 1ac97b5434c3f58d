/*
 * Binds CrowdActivity's annotated fields to its layout views, attaches click listeners to back and
 * email_sign_in_button, and clears the fields on unbind. A missing id makes the lookup fail, with
 * the quoted text naming the field in the error.
 */
package welrelix.ddzn.com.views.mainpager.sun.service.crowd;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

public class CrowdActivity$$ViewBinder<T extends CrowdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // The listener ignores rapid repeat clicks and passes the clicked view on, so onViewClicked
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_names, "field 'mTvNames'");
    target.mTvNames = finder.castView(view, R.id.tv_names, "field 'mTvNames'");
    view = finder.findRequiredView(source, R.id.faqiren, "field 'mFaqiren'");
    target.mFaqiren = finder.castView(view, R.id.faqiren, "field 'mFaqiren'");
    view = finder.findRequiredView(source, R.id.pay_or, "field 'mPayOr'");
    target.mPayOr = finder.castView(view, R.id.pay_or, "field 'mPayOr'");
    view = finder.findRequiredView(source, R.id.pay_num, "field 'mPayNum'");
    target.mPayNum = finder.castView(view, R.id.pay_num, "field 'mPayNum'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.email_sign_in_button, "field 'mEmailSignInButton' and method 'onViewClicked'");
    target.mEmailSignInButton = finder.castView(view, R.id.email_sign_in_button, "field 'mEmailSignInButton'");
    // Same handler as back; the view id passed in is what sends the click to the switch-query
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTop is the header whose background color onResume sets.
    view = finder.findRequiredView(source, R.id.re, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.re, "field 'mTop'");
  }

  /**
   * Drops every bound reference, both clickable views included, so the activity no longer holds
   * its views once onDestroy calls ButterKnife.unbind.
   */
  @Override
  public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.mTvNames = null;
    target.mFaqiren = null;
    target.mPayOr = null;
    target.mPayNum = null;
    target.mTvContent = null;
    target.mEmailSignInButton = null;
    target.mTop = null;
  }
}
