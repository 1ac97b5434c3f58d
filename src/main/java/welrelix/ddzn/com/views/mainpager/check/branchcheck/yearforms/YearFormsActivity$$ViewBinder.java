/*
 * Wires the year ranking screen's views to its fields. bind looks up each view by id in the
 * source, casts it to the field's type and stores it in the target. For the back, title, search
 * and organisation-chooser views it also installs a listener that sends clicks to the target's
 * single onClick. unbind clears the same seventeen fields. The activity's ButterKnife.bind call
 * reaches bind, so its layout must already be set, and ButterKnife.unbind in onDestroy reaches
 * unbind.
 */
package welrelix.ddzn.com.views.mainpager.check.branchcheck.yearforms;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

public class YearFormsActivity$$ViewBinder<T extends YearFormsActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and the quoted description names
    // the field and method in that error. A renamed or removed layout id therefore fails here at
    // bind time, not later as a null field.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    // castView casts to the declared field type; a layout view of another type fails here with an
    // error naming the field.
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled on the main thread, so a quick double tap cannot open two dialogs at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle' and method 'onClick'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onClick'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The twelve month labels only receive text, so they are bound without listeners; onSuccess
    // fills them from the ranking reply.
    view = finder.findRequiredView(source, R.id.january, "field 'mJanuary'");
    target.mJanuary = finder.castView(view, R.id.january, "field 'mJanuary'");
    view = finder.findRequiredView(source, R.id.february, "field 'mFebruary'");
    target.mFebruary = finder.castView(view, R.id.february, "field 'mFebruary'");
    view = finder.findRequiredView(source, R.id.march, "field 'mMarch'");
    target.mMarch = finder.castView(view, R.id.march, "field 'mMarch'");
    view = finder.findRequiredView(source, R.id.april, "field 'mApril'");
    target.mApril = finder.castView(view, R.id.april, "field 'mApril'");
    view = finder.findRequiredView(source, R.id.may, "field 'mMay'");
    target.mMay = finder.castView(view, R.id.may, "field 'mMay'");
    view = finder.findRequiredView(source, R.id.june, "field 'mJune'");
    target.mJune = finder.castView(view, R.id.june, "field 'mJune'");
    view = finder.findRequiredView(source, R.id.july, "field 'mJuly'");
    target.mJuly = finder.castView(view, R.id.july, "field 'mJuly'");
    view = finder.findRequiredView(source, R.id.august, "field 'mAugust'");
    target.mAugust = finder.castView(view, R.id.august, "field 'mAugust'");
    view = finder.findRequiredView(source, R.id.september, "field 'mSeptember'");
    target.mSeptember = finder.castView(view, R.id.september, "field 'mSeptember'");
    view = finder.findRequiredView(source, R.id.october, "field 'mOctober'");
    target.mOctober = finder.castView(view, R.id.october, "field 'mOctober'");
    view = finder.findRequiredView(source, R.id.november, "field 'mNovember'");
    target.mNovember = finder.castView(view, R.id.november, "field 'mNovember'");
    view = finder.findRequiredView(source, R.id.december, "field 'mDecember'");
    target.mDecember = finder.castView(view, R.id.december, "field 'mDecember'");
    // The chooser icon shares onClick with the title, which handles both ids in the same case.
    view = finder.findRequiredView(source, R.id.iv_choose_org, "field 'mIvChooseOrg' and method 'onClick'");
    target.mIvChooseOrg = finder.castView(view, R.id.iv_choose_org, "field 'mIvChooseOrg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.top, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.top, "field 'mTop'");
  }

  /**
   * Clears every field that bind set, so the activity holds no view references after destruction;
   * the listeners installed in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.mSearch = null;
    target.mJanuary = null;
    target.mFebruary = null;
    target.mMarch = null;
    target.mApril = null;
    target.mMay = null;
    target.mJune = null;
    target.mJuly = null;
    target.mAugust = null;
    target.mSeptember = null;
    target.mOctober = null;
    target.mNovember = null;
    target.mDecember = null;
    target.mIvChooseOrg = null;
    target.mTop = null;
  }
}
