/*
 * Binds BlessingActivity's seven view fields to their layout ids. Each view is looked up as
 * required and cast into its field, and back and tv_ok also get a debouncing click listener that
 * forwards to onViewClicked. unbind sets every one of those fields back to null.
 * ButterKnife.bind(this) in findViews runs bind, and ButterKnife.unbind in onDestroy runs unbind.
 */
package welrelix.ddzn.com.views.mainpager.sun.entertainment.blessing;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import welrelix.ddzn.com.R;

public class BlessingActivity$$ViewBinder<T extends BlessingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and method in the error findRequiredView raises
        // when the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
        target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        // mRety, mRecyMessage, mEdContent and mTvShuji are bound without listeners; the activity
        // styles or reads them itself.
        view = finder.findRequiredView(source, R.id.rety, "field 'mRety'");
        target.mRety = finder.castView(view, R.id.rety, "field 'mRety'");
        view = finder.findRequiredView(source, R.id.recy_message, "field 'mRecyMessage'");
        target.mRecyMessage = finder.castView(view, R.id.recy_message, "field 'mRecyMessage'");
        view = finder.findRequiredView(source, R.id.ed_content, "field 'mEdContent'");
        target.mEdContent = finder.castView(view, R.id.ed_content, "field 'mEdContent'");
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
        target.mTvOk = finder.castView(view, R.id.tv_ok, "field 'mTvOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_shuji, "field 'mTvShuji'");
        target.mTvShuji = finder.castView(view, R.id.tv_shuji, "field 'mTvShuji'");
    }

    @Override
    public void unbind(T target) {
        target.mBack = null;
        target.mTitle = null;
        target.mRety = null;
        target.mRecyMessage = null;
        target.mEdContent = null;
        target.mTvOk = null;
        target.mTvShuji = null;
    }
}
