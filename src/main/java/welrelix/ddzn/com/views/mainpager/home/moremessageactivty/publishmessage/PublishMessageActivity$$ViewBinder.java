/*
 * Connects PublishMessageActivity's fields and click handler to the views of its layout. bind
 * looks up each view by id from the source, casts it to the field's type and stores it on the
 * target. For each view listed in the activity's @OnClick, it also installs a
 * DebouncingOnClickListener that forwards to target.onClick. unbind nulls every stored field so
 * the activity stops referencing its views.
 */
package welrelix.ddzn.com.views.mainpager.home.moremessageactivty.publishmessage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

public class PublishMessageActivity$$ViewBinder<T extends PublishMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // a renamed or removed view is reported by field and method name instead of surfacing later as
    // a null field.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // Every clickable view forwards to the single onClick, which tells the sources apart by view
    // id; the debouncing base class filters clicks that repeat in quick succession before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler get only the lookup and cast.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.top, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.top, "field 'mTop'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'");
    target.mEtTitle = finder.castView(view, R.id.et_title, "field 'mEtTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.select_org, "field 'mSelectOrg' and method 'onClick'");
    target.mSelectOrg = finder.castView(view, R.id.select_org, "field 'mSelectOrg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.select_type, "field 'mSelectType' and method 'onClick'");
    target.mSelectType = finder.castView(view, R.id.select_type, "field 'mSelectType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.is_open, "field 'mIsOpen' and method 'onClick'");
    target.mIsOpen = finder.castView(view, R.id.is_open, "field 'mIsOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_isopen, "field 'mTvIsopen'");
    target.mTvIsopen = finder.castView(view, R.id.tv_isopen, "field 'mTvIsopen'");
    view = finder.findRequiredView(source, R.id.tv_select_type, "field 'mTvSelectType' and method 'onClick'");
    target.mTvSelectType = finder.castView(view, R.id.tv_select_type, "field 'mTvSelectType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_open, "field 'mTvSelectOpen' and method 'onClick'");
    target.mTvSelectOpen = finder.castView(view, R.id.tv_select_open, "field 'mTvSelectOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'onClick'");
    target.mPublish = finder.castView(view, R.id.publish, "field 'mPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_select_org is bound only for its click and has no field on the activity, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_select_org, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared here; the listeners installed in bind remain set on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.mSearch = null;
    target.mTop = null;
    target.mEtTitle = null;
    target.mEtContent = null;
    target.mSelectOrg = null;
    target.mListView = null;
    target.mSelectType = null;
    target.mTvType = null;
    target.mIsOpen = null;
    target.mTvIsopen = null;
    target.mTvSelectType = null;
    target.mTvSelectOpen = null;
    target.mPublish = null;
  }
}
