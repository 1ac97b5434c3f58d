/*
 * Binds the send-post activity's view fields after its layout is inflated, and clears them again
 * on unbind. bind looks up each view by id through the finder and casts it into the matching field
 * on the target. For the back, tvfile and del views it also installs a click listener that
 * forwards to target.onViewClicked. unbind nulls every field that bind set, so it belongs after
 * bind, once the views are no longer needed.
 */
package welrelix.ddzn.com.views.mainpager.home.sendinnermost;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

public class SendInnermostActivity$$ViewBinder<T extends SendInnermostActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
        target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
        // A debouncing listener drops rapid repeat clicks, so a double tap cannot call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The submit text, both edit fields, the frame and the top bar get only field bindings.
        // The activity handles the submit click itself in addListeners.
        view = finder.findRequiredView(source, R.id.get_sign, "field 'mGetSign'");
        target.mGetSign = finder.castView(view, R.id.get_sign, "field 'mGetSign'");
        view = finder.findRequiredView(source, R.id.ed_title, "field 'mEdTitle'");
        target.mEdTitle = finder.castView(view, R.id.ed_title, "field 'mEdTitle'");
        view = finder.findRequiredView(source, R.id.ed_content, "field 'mEdContent'");
        target.mEdContent = finder.castView(view, R.id.ed_content, "field 'mEdContent'");
        view = finder.findRequiredView(source, R.id.tvfile, "field 'mTvfile' and method 'onViewClicked'");
        target.mTvfile = finder.castView(view, R.id.tvfile, "field 'mTvfile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        view = finder.findRequiredView(source, R.id.top, "field 'mTop'");
        target.mTop = finder.castView(view, R.id.top, "field 'mTop'");
    }

    @Override
    public void unbind(T target) {
        // Releasing the references lets the destroyed activity's views be collected.
        target.mBack = null;
        target.mGetSign = null;
        target.mEdTitle = null;
        target.mEdContent = null;
        target.mTvfile = null;
        target.mDel = null;
        target.mFram = null;
        target.mTop = null;
    }
}
