/*
 * Fills the study fragment's four view fields from the inflated layout and clears them again. bind
 * looks up each id with findRequiredView and then casts it to the field's declared type.
 */
package welrelix.ddzn.com.views.mainpager.study;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import welrelix.ddzn.com.R;

public class StudyFragment$$ViewBinder<T extends StudyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used to describe the field if the id is missing or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.fl_top_bg, "field 'mFlTopBg'");
    target.mFlTopBg = finder.castView(view, R.id.fl_top_bg, "field 'mFlTopBg'");
    view = finder.findRequiredView(source, R.id.video_player, "field 'mVideoPlayer'");
    target.mVideoPlayer = finder.castView(view, R.id.video_player, "field 'mVideoPlayer'");
    view = finder.findRequiredView(source, R.id.fl_player_container, "field 'mFlPlayerContainer'");
    target.mFlPlayerContainer = finder.castView(view, R.id.fl_player_container, "field 'mFlPlayerContainer'");
    view = finder.findRequiredView(source, R.id.lrecy, "field 'mLrecy'");
    target.mLrecy = finder.castView(view, R.id.lrecy, "field 'mLrecy'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, so code running later must check them before use.
    target.mFlTopBg = null;
    target.mVideoPlayer = null;
    target.mFlPlayerContainer = null;
    target.mLrecy = null;
  }
}
