/*
 * Gives every screen the same start-up sequence and presenter lifecycle, along with a shared
 * progress dialog and the theme colour stored under current_color.
 */
package welrelix.ddzn.com.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.lang.reflect.ParameterizedType;

import welrelix.ddzn.com.utils.SharePrefUtil;

/**
 * Base screen: creates the presenter named by the second type argument, attaches this view to it
 * and runs the hooks getIntentData, findViews, initViews, addListeners and requestOnCreate in
 * that order. The presenter is detached in onDestroy.
 */
public abstract class MVPBaseActivity<V extends BaseView, T extends BasePresenterImpl<V>> extends FragmentActivity
        implements BaseView {
    /**
     * Set in onCreate before any hook runs, so every hook from getIntentData to requestOnCreate
     * may use it.
     */
    public T mPresenter;
    protected Activity mvpBaseActivity;
    protected Dialog mProgressDialog;
    /**
     * Hex colour string read from preferences, defaulting to #30a5db. It is read again on each
     * resume, so a colour picked on another screen shows after returning.
     */
    public String mCurrent_color;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpBaseActivity = this;
        mCurrent_color = SharePrefUtil.getString(this, "current_color", "#30a5db");
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        mProgressDialog = progressDialog;
        // Index 1 is T, the presenter class; index 0 would be the view type V.
        mPresenter = getInstance(this, 1);
        // The cast is unchecked, so nothing here checks that the subclass really implements V.
        mPresenter.attachView((V) this);
        getIntentData();
        findViews(savedInstanceState);
        initViews();
        addListeners();
        requestOnCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCurrent_color = SharePrefUtil.getString(this, "current_color", "#30a5db");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing when the activity goes away avoids a
        // leaked-window error.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The five hooks are empty by default; subclasses override only the ones they need, and
     * onCreate calls each of them once.
     */
    protected void getIntentData() {
    }

    protected void findViews(Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    protected void addListeners() {
    }

    protected void requestOnCreate() {
    }

    /** Width of the activity's screen in pixels. */
    public static int getScreenWidthPixels(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** Instantiates the i-th type argument of the subclass's generic superclass. */
    @SuppressWarnings("unchecked")
    static <T> T getInstance(Object o, int i) {
        try {
            Class<?> cls = o.getClass();
            // Walks up from the runtime class until it finds a superclass written with type
            // arguments, so a subclass of a concrete screen still finds them. If none exists, the
            // walk reaches null and the resulting error is wrapped below.
            while (!(cls.getGenericSuperclass() instanceof ParameterizedType)) {
                cls = cls.getSuperclass();
            }
            ParameterizedType type = (ParameterizedType) cls.getGenericSuperclass();
            // newInstance needs a public no-argument constructor on the presenter class.
            return ((Class<T>) type.getActualTypeArguments()[i]).newInstance();
        } catch (Exception e) {
            // Any reflection failure becomes an unchecked IllegalStateException, which ends
            // onCreate.
            throw new IllegalStateException("cannot create the presenter of " + o.getClass().getName(), e);
        }
    }
}
