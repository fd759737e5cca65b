/*
 * Wires LoginActivity's fields and click handling to the views of its layout, and undoes that
 * wiring in unbind. The constructor looks up each required view in the given root, fails if it is
 * missing or of the wrong type, and stores it in the activity's field. Taps on forgot-password,
 * sign-up, change-language and, if present, login are routed to LoginActivity.onClick. The click
 * views are kept here so that unbind can detach their listeners after clearing the activity's
 * fields; unbind may run only once.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.Login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavia.mobile.R;
import com.google.android.material.textfield.TextInputLayout;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private LoginActivity target;

    private View viewForgotPassword;
    private View viewSignUp;
    private View viewChangeLang;
    private View viewLogin;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Binds against the window's decor view, which holds the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        target.txtIEUserName = Utils.findRequiredViewAsType(source, R.id.til_user_name, "field 'txtIEUserName'", TextInputLayout.class);
        target.txtIEPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'txtIEPassword'", TextInputLayout.class);
        target.checkBoxRemember = Utils.findRequiredViewAsType(source, R.id.cbRememberMe, "field 'checkBoxRemember'", CheckBox.class);
        // tvForgotPassword is both a field and a click source, so the view is looked up once, cast
        // for the field and kept for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tvForgotPassword'");
        target.tvForgotPassword = Utils.castView(view, R.id.tv_forgot_password, "field 'tvForgotPassword'", TextView.class);
        viewForgotPassword = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_singup, "field 'btn_singup'");
        target.btn_singup = Utils.castView(view, R.id.btn_singup, "field 'btn_singup'", TextView.class);
        viewSignUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_lang, "field 'change_lang'");
        target.change_lang = Utils.castView(view, R.id.change_lang, "field 'change_lang'", TextView.class);
        viewChangeLang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.bottomMenuRecycle = Utils.findRequiredViewAsType(source, R.id.bottomMenuRecycle, "field 'bottomMenuRecycle'", RecyclerView.class);

        // btnLogin is looked up without the required check: when the layout lacks it, no handler
        // is attached and viewLogin stays null.
        view = source.findViewById(R.id.btnLogin);
        if (view != null) {
            viewLogin = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second call throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUserName = null;
        target.etPassword = null;
        target.txtIEUserName = null;
        target.txtIEPassword = null;
        target.checkBoxRemember = null;
        target.tvForgotPassword = null;
        target.btn_singup = null;
        target.change_lang = null;
        target.bottomMenuRecycle = null;

        // The anonymous listeners hold the activity, so removing them lets the views stop
        // referring to it.
        viewForgotPassword.setOnClickListener(null);
        viewForgotPassword = null;
        viewSignUp.setOnClickListener(null);
        viewSignUp = null;
        viewChangeLang.setOnClickListener(null);
        viewChangeLang = null;
        // Checked for null because the login view was bound only when the layout had it.
        if (viewLogin != null) {
            viewLogin.setOnClickListener(null);
            viewLogin = null;
        }
    }
}
