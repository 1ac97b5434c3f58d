/*
 * Connects SettingActivity's annotated view fields and its click handler to the inflated settings
 * layout. bind goes through the resource ids one at a time. For each id it looks the view up
 * through the finder, casts it to the field's declared type and stores it on the target. For eight
 * of these views it also attaches a debounced click listener that forwards to the activity's
 * single onClick(View), which then dispatches on the view id. unbind clears the same twenty-seven
 * fields. bind needs the views to exist already, so it must run after the activity has set its
 * content view.
 */
package welrelix.ddzn.com.views.myinformation.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

/**
 * Typed on T rather than on SettingActivity itself, so one binder also serves any subclass. It
 * writes the package-visible fields directly, which is why those fields in the activity cannot be
 * private.
 */
public class SettingActivity$$ViewBinder<T extends welrelix.ddzn.com.views.myinformation.setting.SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder abstracts where views are looked up. source is whatever the finder searches; for an
   * activity this is the activity itself. The single local view is reused for every id, so each
   * listener must be attached before view is reassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required one, so a layout that lacks any of these ids makes binding fail
    // instead of leaving a null field. The quoted description names the field, and also the method
    // where one exists, so the failure points at the right member.
    view = finder.findRequiredView(source, R.id.top, "field 'mTop'");
    // castView narrows the plain View to the field's declared type. A layout whose element type
    // does not match the field fails here, during binding, rather than later at first use.
    target.mTop = finder.castView(view, R.id.top, "field 'mTop'");
    // The description mentions both the field and onClick because this view is stored on the
    // target and is also given a click listener just below.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // dispatched. A quick double tap on back therefore calls finish() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target.onClick. Which action runs is decided there
        // by the clicked view's id, not here.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
    // The notification switch image is both a field and a click target. onClick flips its selected
    // state and persists the new value.
    view = finder.findRequiredView(source, R.id.iv_getcode, "field 'mIvGetcode' and method 'onClick'");
    target.mIvGetcode = finder.castView(view, R.id.iv_getcode, "field 'mIvGetcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_getcode, "field 'mLinGetcode'");
    target.mLinGetcode = finder.castView(view, R.id.lin_getcode, "field 'mLinGetcode'");
    view = finder.findRequiredView(source, R.id.re_code, "field 'mReCode'");
    target.mReCode = finder.castView(view, R.id.re_code, "field 'mReCode'");
    view = finder.findRequiredView(source, R.id.iv_guesture, "field 'mIvGuesture'");
    target.mIvGuesture = finder.castView(view, R.id.iv_guesture, "field 'mIvGuesture'");
    view = finder.findRequiredView(source, R.id.lin_guesture, "field 'mLinGuesture'");
    target.mLinGuesture = finder.castView(view, R.id.lin_guesture, "field 'mLinGuesture'");
    view = finder.findRequiredView(source, R.id.re_guesture, "field 'mReGuesture'");
    target.mReGuesture = finder.castView(view, R.id.re_guesture, "field 'mReGuesture'");
    view = finder.findRequiredView(source, R.id.rl_set_guesture, "field 'mRlSetGuesture'");
    target.mRlSetGuesture = finder.castView(view, R.id.rl_set_guesture, "field 'mRlSetGuesture'");
    view = finder.findRequiredView(source, R.id.iv_getcode1, "field 'mIvGetcode1'");
    target.mIvGetcode1 = finder.castView(view, R.id.iv_getcode1, "field 'mIvGetcode1'");
    view = finder.findRequiredView(source, R.id.lin_getcode1, "field 'mLinGetcode1'");
    target.mLinGetcode1 = finder.castView(view, R.id.lin_getcode1, "field 'mLinGetcode1'");
    view = finder.findRequiredView(source, R.id.re_code1, "field 'mReCode1'");
    target.mReCode1 = finder.castView(view, R.id.re_code1, "field 'mReCode1'");
    view = finder.findRequiredView(source, R.id.tv_infos, "field 'mTvInfos'");
    target.mTvInfos = finder.castView(view, R.id.tv_infos, "field 'mTvInfos'");
    view = finder.findRequiredView(source, R.id.iv_getinfo, "field 'mIvGetinfo'");
    target.mIvGetinfo = finder.castView(view, R.id.iv_getinfo, "field 'mIvGetinfo'");
    view = finder.findRequiredView(source, R.id.lin_getinfo, "field 'mLinGetinfo'");
    target.mLinGetinfo = finder.castView(view, R.id.lin_getinfo, "field 'mLinGetinfo'");
    view = finder.findRequiredView(source, R.id.re_getinfo, "field 'mReGetinfo'");
    target.mReGetinfo = finder.castView(view, R.id.re_getinfo, "field 'mReGetinfo'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'mTvInfo'");
    target.mTvInfo = finder.castView(view, R.id.tv_info, "field 'mTvInfo'");
    view = finder.findRequiredView(source, R.id.version_name, "field 'mVersionName'");
    target.mVersionName = finder.castView(view, R.id.version_name, "field 'mVersionName'");
    // The version row is clickable. Its handler in the activity throttles repeated update checks,
    // so the debouncing here only covers near-simultaneous taps.
    view = finder.findRequiredView(source, R.id.rl_version, "field 'mRlVersion' and method 'onClick'");
    target.mRlVersion = finder.castView(view, R.id.rl_version, "field 'mRlVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_scan, "field 'mRlScan' and method 'onClick'");
    target.mRlScan = finder.castView(view, R.id.rl_scan, "field 'mRlScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_abouts, "field 'mRelAbouts' and method 'onClick'");
    target.mRelAbouts = finder.castView(view, R.id.rel_abouts, "field 'mRelAbouts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'");
    target.mTvSize = finder.castView(view, R.id.tv_size, "field 'mTvSize'");
    // The clear-cache row is clickable. The plain size text view bound just above is only updated
    // from the activity.
    view = finder.findRequiredView(source, R.id.rel_clearcache, "field 'mRelClearcache' and method 'onClick'");
    target.mRelClearcache = finder.castView(view, R.id.rel_clearcache, "field 'mRelClearcache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.functionset_quit, "field 'mFunctionsetQuit' and method 'onClick'");
    target.mFunctionsetQuit = finder.castView(view, R.id.functionset_quit, "field 'mFunctionsetQuit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last clickable view. It is the style row whose handler opens the colour picker
    // dialog.
    view = finder.findRequiredView(source, R.id.rl_stytle, "field 'mStytle' and method 'onClick'");
    target.mStytle = finder.castView(view, R.id.rl_stytle, "field 'mStytle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field in the same order bind filled them. This drops the activity's
   * references to the views. The click listeners stay set on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTop = null;
    target.mBack = null;
    target.mTitle = null;
    target.mSearch = null;
    target.mIvGetcode = null;
    target.mLinGetcode = null;
    target.mReCode = null;
    target.mIvGuesture = null;
    target.mLinGuesture = null;
    target.mReGuesture = null;
    target.mRlSetGuesture = null;
    target.mIvGetcode1 = null;
    target.mLinGetcode1 = null;
    target.mReCode1 = null;
    target.mTvInfos = null;
    target.mIvGetinfo = null;
    target.mLinGetinfo = null;
    target.mReGetinfo = null;
    target.mTvInfo = null;
    target.mVersionName = null;
    target.mRlVersion = null;
    target.mRlScan = null;
    target.mRelAbouts = null;
    target.mTvSize = null;
    target.mRelClearcache = null;
    target.mFunctionsetQuit = null;
    target.mStytle = null;
  }
}
