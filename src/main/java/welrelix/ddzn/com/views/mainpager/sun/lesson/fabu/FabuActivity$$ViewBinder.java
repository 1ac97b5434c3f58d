/*
 * Connects the activity's view fields to the views in its inflated layout, and later clears them.
 * bind looks up each of nineteen ids in source through the finder, casts each view to the declared
 * type of its field and stores it on the target. unbind sets the same nineteen fields back to
 * null. ButterKnife.bind in the activity reaches bind, so that call must come after the layout is
 * set, because every lookup here is a required one.
 */
package welrelix.ddzn.com.views.mainpager.sun.lesson.fabu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import welrelix.ddzn.com.R;

/**
 * The type parameter accepts FabuActivity or a subclass, so a subclass reuses these assignments
 * for the fields it inherits.
 */
public class FabuActivity$$ViewBinder<T extends welrelix.ddzn.com.views.mainpager.sun.lesson.fabu.FabuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All lookups share the single view local. findRequiredView fails with the quoted field
   * description when an id is absent from source, and castView checks the view against the field's
   * type. A layout that lacks one of these ids, or holds a different widget under it, therefore
   * stops binding at that field instead of leaving it null. Fields bound before that point keep
   * their views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only names the field in an error message and has no effect when the view
    // is found.
    view = finder.findRequiredView(source, R.id.ll_dangyuan, "field 'll_dangyuan'");
    target.ll_dangyuan = finder.castView(view, R.id.ll_dangyuan, "field 'll_dangyuan'");
    view = finder.findRequiredView(source, R.id.ll_weiyuan, "field 'll_weiyuan'");
    target.ll_weiyuan = finder.castView(view, R.id.ll_weiyuan, "field 'll_weiyuan'");
    view = finder.findRequiredView(source, R.id.ll_xiaozu, "field 'll_xiaozu'");
    target.ll_xiaozu = finder.castView(view, R.id.ll_xiaozu, "field 'll_xiaozu'");
    view = finder.findRequiredView(source, R.id.ll_dangke, "field 'll_dangke'");
    target.ll_dangke = finder.castView(view, R.id.ll_dangke, "field 'll_dangke'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'll_time'");
    target.ll_time = finder.castView(view, R.id.ll_time, "field 'll_time'");
    view = finder.findRequiredView(source, R.id.et_yingdao, "field 'et_yingdao'");
    target.et_yingdao = finder.castView(view, R.id.et_yingdao, "field 'et_yingdao'");
    view = finder.findRequiredView(source, R.id.et_shidao, "field 'et_shidao'");
    target.et_shidao = finder.castView(view, R.id.et_shidao, "field 'et_shidao'");
    view = finder.findRequiredView(source, R.id.et_zhuchi, "field 'et_zhuchi'");
    target.et_zhuchi = finder.castView(view, R.id.et_zhuchi, "field 'et_zhuchi'");
    view = finder.findRequiredView(source, R.id.et_biaoti, "field 'et_biaoti'");
    target.et_biaoti = finder.castView(view, R.id.et_biaoti, "field 'et_biaoti'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    view = finder.findRequiredView(source, R.id.tv_dangyuan, "field 'tv_dangyuan'");
    target.tv_dangyuan = finder.castView(view, R.id.tv_dangyuan, "field 'tv_dangyuan'");
    view = finder.findRequiredView(source, R.id.tv_weiyuan, "field 'tv_weiyuan'");
    target.tv_weiyuan = finder.castView(view, R.id.tv_weiyuan, "field 'tv_weiyuan'");
    view = finder.findRequiredView(source, R.id.tv_xiaozu, "field 'tv_xiaozu'");
    target.tv_xiaozu = finder.castView(view, R.id.tv_xiaozu, "field 'tv_xiaozu'");
    view = finder.findRequiredView(source, R.id.tv_dangke, "field 'tv_dangke'");
    target.tv_dangke = finder.castView(view, R.id.tv_dangke, "field 'tv_dangke'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add'");
    target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
  }

  /**
   * Nulling the fields drops the target's references to the views. Any later use of these fields
   * through the target would meet null. The order of the assignments does not matter.
   */
  @Override public void unbind(T target) {
    target.ll_dangyuan = null;
    target.ll_weiyuan = null;
    target.ll_xiaozu = null;
    target.ll_dangke = null;
    target.ll_time = null;
    target.et_yingdao = null;
    target.et_shidao = null;
    target.et_zhuchi = null;
    target.et_biaoti = null;
    target.title = null;
    target.tv_save = null;
    target.tv_dangyuan = null;
    target.tv_weiyuan = null;
    target.tv_xiaozu = null;
    target.tv_dangke = null;
    target.tv_time = null;
    target.et_content = null;
    target.back = null;
    target.iv_add = null;
  }
}
