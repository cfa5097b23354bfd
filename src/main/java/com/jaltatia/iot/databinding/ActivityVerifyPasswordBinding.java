/*
 * Declares the view references of the password-verification screen: email and password fields with
 * their input layouts, an error text, a toolbar with subtitle, and a continue button. It has no
 * bound variables; a subclass finds the views in the inflated layout and passes them to the
 * constructor, which stores each one in a public final field that callers use directly.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityVerifyPasswordBinding extends ViewDataBinding {
    public final com.jaltatia.iot.mfa.accountsetting.view.turnonoff.TPRefreshableButtonFullScreenWidth btnContinue;
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    public final com.google.android.material.textfield.TextInputEditText etUserEmail;
    public final com.google.android.material.textfield.TextInputEditText etUserPassword;
    public final com.google.android.material.textfield.TextInputLayout layoutUserEmail;
    public final com.google.android.material.textfield.TextInputLayout layoutUserPassword;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView tvPasswordError;
    public final android.widget.TextView tvSubToolbar;
    protected ActivityVerifyPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.jaltatia.iot.mfa.accountsetting.view.turnonoff.TPRefreshableButtonFullScreenWidth btnContinue
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , com.google.android.material.textfield.TextInputEditText etUserEmail
        , com.google.android.material.textfield.TextInputEditText etUserPassword
        , com.google.android.material.textfield.TextInputLayout layoutUserEmail
        , com.google.android.material.textfield.TextInputLayout layoutUserPassword
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvPasswordError
        , android.widget.TextView tvSubToolbar
        ) {
        // _localFieldCount is the number of observable slots the base class reserves for change
        // listeners.
        super(_bindingComponent, _root, _localFieldCount);
        // Each reference is set once here and cannot change for the life of the binding, so
        // callers may keep it.
        this.btnContinue = btnContinue;
        this.collapsingToolbar = collapsingToolbar;
        this.etUserEmail = etUserEmail;
        this.etUserPassword = etUserPassword;
        this.layoutUserEmail = layoutUserEmail;
        this.layoutUserPassword = layoutUserPassword;
        this.toolbar = toolbar;
        this.tvPasswordError = tvPasswordError;
        this.tvSubToolbar = tvSubToolbar;
    }
}
