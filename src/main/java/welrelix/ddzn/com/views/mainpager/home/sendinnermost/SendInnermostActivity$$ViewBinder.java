package welrelix.ddzn.com.views.mainpager.home.sendinnermost;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

public class SendInnermostActivity$$ViewBinder<T extends SendInnermostActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
        target.mBack = (ImageView) finder.castView(view, R.id.back, "field 'mBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.get_sign, "field 'mGetSign'");
        target.mGetSign = (TextView) finder.castView(view, R.id.get_sign, "field 'mGetSign'");
        view = (View) finder.findRequiredView(source, R.id.ed_title, "field 'mEdTitle'");
        target.mEdTitle = (EditText) finder.castView(view, R.id.ed_title, "field 'mEdTitle'");
        view = (View) finder.findRequiredView(source, R.id.ed_content, "field 'mEdContent'");
        target.mEdContent = (EditText) finder.castView(view, R.id.ed_content, "field 'mEdContent'");
        view = (View) finder.findRequiredView(source, R.id.tvfile, "field 'mTvfile' and method 'onViewClicked'");
        target.mTvfile = (ImageView) finder.castView(view, R.id.tvfile, "field 'mTvfile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.del, "field 'mDel' and method 'onViewClicked'");
        target.mDel = (ImageView) finder.castView(view, R.id.del, "field 'mDel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fram, "field 'mFram'");
        target.mFram = (FrameLayout) finder.castView(view, R.id.fram, "field 'mFram'");
        view = (View) finder.findRequiredView(source, R.id.top, "field 'mTop'");
        target.mTop = (LinearLayout) finder.castView(view, R.id.top, "field 'mTop'");
    }

    @Override
    public void unbind(T target) {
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
