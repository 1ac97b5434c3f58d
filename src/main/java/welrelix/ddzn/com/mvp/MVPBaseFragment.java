/*
 * Repeats the activity's presenter and colour set-up for fragments, with a smaller set of hooks
 * driven by the fragment lifecycle.
 */
package welrelix.ddzn.com.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import welrelix.ddzn.com.utils.SharePrefUtil;

/**
 * Base fragment: creates and attaches the presenter like MVPBaseActivity; subclasses inflate and
 * bind in onCreateView, then initViews(view) and addListeners() run from onViewCreated.
 */
public abstract class MVPBaseFragment<V extends BaseView, T extends BasePresenterImpl<V>> extends Fragment
        implements BaseView {
    public T mPresenter;
    protected Activity mBaseActivity;
    protected Dialog mProgressDialog;
    public String mCurrent_color;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after the fragment is attached, so getActivity is available here for the
        // dialog and the preferences.
        mBaseActivity = getActivity();
        mCurrent_color = SharePrefUtil.getString(mBaseActivity, "current_color", "#30a5db");
        ProgressDialog progressDialog = new ProgressDialog(mBaseActivity);
        progressDialog.setMessage("加载中...");
        mProgressDialog = progressDialog;
        // Reuses the activity's reflection helper, which is reachable because both classes share a
        // package; index 1 again picks the presenter type.
        mPresenter = MVPBaseActivity.getInstance(this, 1);
        mPresenter.attachView((V) this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView returns, so views bound there can be used, and the presenter
        // already exists from onCreate.
        initViews(view);
        addListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        mCurrent_color = SharePrefUtil.getString(mBaseActivity, "current_color", "#30a5db");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still on screen so that it is not left attached to a finished
        // activity.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * Empty by default; it receives the root view returned from onCreateView.
     */
    protected void initViews(View view) {
    }

    /** Width of the activity's screen in pixels. */
    public static int getScreenWidthPixels(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    protected void addListeners() {
    }
}
