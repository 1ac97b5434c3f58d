/*
 * Connects MettingLessonDetailActivity to its layout: bind looks up each view by id in source,
 * casts it to the field's type and stores it on the target, and unbind clears those fields again.
 * The back button, header image, post button and content button also get a click listener that
 * forwards to onViewClicked, which is how the activity's click switch receives its calls. The text
 * passed with each lookup names the field and method, and it appears only in the error raised when
 * a view is missing or has the wrong type.
 */
package welrelix.ddzn.com.views.mainpager.sun.mettinglessondetail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import welrelix.ddzn.com.R;

public class MettingLessonDetailActivity$$ViewBinder<T extends MettingLessonDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when the activity calls ButterKnife.bind; every lookup is required, so the layout must
   * hold all eighteen ids or binding throws.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // DebouncingOnClickListener drops a repeat click that comes before the previous one has been
    // handled, so a quick double tap on back runs finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.detail_title, "field 'mDetailTitle'");
    target.mDetailTitle = finder.castView(view, R.id.detail_title, "field 'mDetailTitle'");
    view = finder.findRequiredView(source, R.id.detail_PublisherName, "field 'mDetailPublisherName'");
    target.mDetailPublisherName = finder.castView(view, R.id.detail_PublisherName, "field 'mDetailPublisherName'");
    view = finder.findRequiredView(source, R.id.detail_data, "field 'mDetailData'");
    target.mDetailData = finder.castView(view, R.id.detail_data, "field 'mDetailData'");
    view = finder.findRequiredView(source, R.id.detail_comment, "field 'mDetailComment'");
    target.mDetailComment = finder.castView(view, R.id.detail_comment, "field 'mDetailComment'");
    view = finder.findRequiredView(source, R.id.detail_read, "field 'mDetailRead'");
    target.mDetailRead = finder.castView(view, R.id.detail_read, "field 'mDetailRead'");
    view = finder.findRequiredView(source, R.id.detail_img, "field 'mDetailImg' and method 'onViewClicked'");
    target.mDetailImg = finder.castView(view, R.id.detail_img, "field 'mDetailImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_host, "field 'mTvHost'");
    target.mTvHost = finder.castView(view, R.id.tv_host, "field 'mTvHost'");
    view = finder.findRequiredView(source, R.id.tv_aperson, "field 'mTvAperson'");
    target.mTvAperson = finder.castView(view, R.id.tv_aperson, "field 'mTvAperson'");
    view = finder.findRequiredView(source, R.id.tv_tperson, "field 'mTvTperson'");
    target.mTvTperson = finder.castView(view, R.id.tv_tperson, "field 'mTvTperson'");
    view = finder.findRequiredView(source, R.id.detail_context, "field 'mDetailContext'");
    target.mDetailContext = finder.castView(view, R.id.detail_context, "field 'mDetailContext'");
    // The RelativeLayout with id re_viewpager is stored as mTop, the bar whose colour onResume
    // sets.
    view = finder.findRequiredView(source, R.id.re_viewpager, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.re_viewpager, "field 'mTop'");
    view = finder.findRequiredView(source, R.id.recy_chat, "field 'mRecyChat'");
    target.mRecyChat = finder.castView(view, R.id.recy_chat, "field 'mRecyChat'");
    // mTvEmpty is bound here by id, so the activity's later findViewById on the same id gives it
    // the same view.
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.ed_content, "field 'mEdContent'");
    target.mEdContent = finder.castView(view, R.id.ed_content, "field 'mEdContent'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = finder.castView(view, R.id.tv_ok, "field 'mTvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_get is the last clickable view; all four share one handler and are told apart by view id.
    view = finder.findRequiredView(source, R.id.tv_get, "field 'mTvGet' and method 'onViewClicked'");
    target.mTvGet = finder.castView(view, R.id.tv_get, "field 'mTvGet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Runs from the activity's onDestroy; it only nulls the view fields and leaves the listeners on
   * the views.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTvName = null;
    target.mDetailTitle = null;
    target.mDetailPublisherName = null;
    target.mDetailData = null;
    target.mDetailComment = null;
    target.mDetailRead = null;
    target.mDetailImg = null;
    target.mTvHost = null;
    target.mTvAperson = null;
    target.mTvTperson = null;
    target.mDetailContext = null;
    target.mTop = null;
    target.mRecyChat = null;
    target.mTvEmpty = null;
    target.mEdContent = null;
    target.mTvOk = null;
    target.mTvGet = null;
  }
}
