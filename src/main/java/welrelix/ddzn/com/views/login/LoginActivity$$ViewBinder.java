/*
 * Connects LoginActivity's annotated fields to its layout and routes its clicks. bind finds each
 * required view by id, casts it into the matching field of the target activity, and for back,
 * sign-in and register attaches a debouncing listener that forwards the tap to target.onClick.
 * unbind clears the same six fields, so bind must run after the layout is set, and unbind only
 * once the views are no longer used.
 */
package welrelix.ddzn.com.views.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import welrelix.ddzn.com.R;

public class LoginActivity$$ViewBinder<T extends welrelix.ddzn.com.views.login.LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent from the source,
        // so every id here must exist in the layout.
        view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
        target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
        // The debouncing listener drops rapid repeat clicks before calling doClick, which hands
        // the clicked view to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_account, "field 'mEtAccount'");
        target.mEtAccount = finder.castView(view, R.id.et_account, "field 'mEtAccount'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
        target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
        view = finder.findRequiredView(source, R.id.email_login_form, "field 'mEmailLoginForm'");
        target.mEmailLoginForm = finder.castView(view, R.id.email_login_form, "field 'mEmailLoginForm'");
        view = finder.findRequiredView(source, R.id.email_sign_in_button, "field 'mEmailSignInButton' and method 'onClick'");
        target.mEmailSignInButton = finder.castView(view, R.id.email_sign_in_button, "field 'mEmailSignInButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onClick'");
        target.mRegister = finder.castView(view, R.id.register, "field 'mRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.mBack = null;
        target.mEtAccount = null;
        target.mEtPassword = null;
        target.mEmailLoginForm = null;
        target.mEmailSignInButton = null;
        target.mRegister = null;
    }
}
