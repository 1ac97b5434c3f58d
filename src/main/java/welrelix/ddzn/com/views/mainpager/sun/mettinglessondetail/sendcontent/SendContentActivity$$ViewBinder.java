/*
 * Binds SendContentActivity's views from the inflated layout. The back and tv_share views go into
 * mBack and mTvShare and send their clicks to onViewClicked. The ed_content view goes into
 * mEdContent, and unbind nulls all three fields. findRequiredView throws when an id is missing,
 * and castView throws when a view's type does not match its field; both name the field in the
 * message.
 */
package welrelix.ddzn.com.views.mainpager.sun.mettinglessondetail.sendcontent;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

public class SendContentActivity$$ViewBinder<T extends SendContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one in the same frame
    // is still being handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onViewClicked'");
    target.mTvShare = finder.castView(view, R.id.tv_share, "field 'mTvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_content, "field 'mEdContent'");
    target.mEdContent = finder.castView(view, R.id.ed_content, "field 'mEdContent'");
  }

  @Override
  public void unbind(T target) {
    target.mBack = null;
    target.mTvShare = null;
    target.mEdContent = null;
  }
}
