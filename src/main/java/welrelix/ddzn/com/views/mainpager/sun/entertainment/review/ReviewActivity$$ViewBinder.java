/*
 * Binds the review screen's views to the fields of a ReviewActivity. bind looks up each layout id
 * as a required view, casts it to the field's declared type and stores it on the target. For back,
 * tv_phote, del and upload it also adds a debouncing click listener that passes the click to
 * target.onViewClicked, so all four clicks go through one switch. unbind clears every field that
 * bind set, so bind must run before those fields are read and unbind after the screen is done with
 * them.
 */
package welrelix.ddzn.com.views.mainpager.sun.entertainment.review;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zeffectn.view.recordbutton.view.RecordButton;

import welrelix.ddzn.com.R;

public class ReviewActivity$$ViewBinder<T extends ReviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind call. The lookups fill fields in layout order, and a later id that is
   * absent still leaves the earlier fields set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source. The quoted description is used only
    // in that error message, naming the field and the method that needed the view.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops a second click that lands before the first one's dispatch
    // has finished, so a fast double tap on back or upload reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click method are only looked up and cast. castView fails if the view is not
    // of the field's type, such as the RecordButton for em_tv_btn.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.em_lv_recodeList, "field 'emLvRecodeList'");
    target.emLvRecodeList = finder.castView(view, R.id.em_lv_recodeList, "field 'emLvRecodeList'");
    view = finder.findRequiredView(source, R.id.tv_phote, "field 'mTvPhote' and method 'onViewClicked'");
    target.mTvPhote = finder.castView(view, R.id.tv_phote, "field 'mTvPhote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_ok, "field 'mLinOk'");
    target.mLinOk = finder.castView(view, R.id.lin_ok, "field 'mLinOk'");
    view = finder.findRequiredView(source, R.id.tvfile, "field 'mTvfile'");
    target.mTvfile = finder.castView(view, R.id.tvfile, "field 'mTvfile'");
    view = finder.findRequiredView(source, R.id.del, "field 'mDel' and method 'onViewClicked'");
    target.mDel = finder.castView(view, R.id.del, "field 'mDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fram, "field 'mFram'");
    target.mFram = finder.castView(view, R.id.fram, "field 'mFram'");
    view = finder.findRequiredView(source, R.id.upload, "field 'mUpload' and method 'onViewClicked'");
    target.mUpload = finder.castView(view, R.id.upload, "field 'mUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iea_iv_voiceLine, "field 'mIeaIvVoiceLine'");
    target.mIeaIvVoiceLine = finder.castView(view, R.id.iea_iv_voiceLine, "field 'mIeaIvVoiceLine'");
    view = finder.findRequiredView(source, R.id.iea_ll_singer, "field 'mIeaLlSinger'");
    target.mIeaLlSinger = finder.castView(view, R.id.iea_ll_singer, "field 'mIeaLlSinger'");
    view = finder.findRequiredView(source, R.id.re_lesson, "field 'mReLesson'");
    target.mReLesson = finder.castView(view, R.id.re_lesson, "field 'mReLesson'");
    view = finder.findRequiredView(source, R.id.em_tv_btn, "field 'mEmTvBtn'");
    target.mEmTvBtn = finder.castView(view, R.id.em_tv_btn, "field 'mEmTvBtn'");
    view = finder.findRequiredView(source, R.id.lin_lu, "field 'mLinLu'");
    target.mLinLu = finder.castView(view, R.id.lin_lu, "field 'mLinLu'");
    view = finder.findRequiredView(source, R.id.lin_all, "field 'mLinAll'");
    target.mLinAll = finder.castView(view, R.id.lin_all, "field 'mLinAll'");
    // The field name and the id differ here: the view with id rety is stored as mTop.
    view = finder.findRequiredView(source, R.id.rety, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.rety, "field 'mTop'");
  }

  /**
   * Sets every field that bind assigned to null in the same order, so the activity drops its
   * references to the views.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.emLvRecodeList = null;
    target.mTvPhote = null;
    target.mLinOk = null;
    target.mTvfile = null;
    target.mDel = null;
    target.mFram = null;
    target.mUpload = null;
    target.mIeaIvVoiceLine = null;
    target.mIeaLlSinger = null;
    target.mReLesson = null;
    target.mEmTvBtn = null;
    target.mLinLu = null;
    target.mLinAll = null;
    target.mTop = null;
  }
}
