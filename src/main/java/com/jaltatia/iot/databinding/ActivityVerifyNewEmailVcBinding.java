/*
 * Declares the eight views of the new-e-mail code layout as final fields, set once by a subclass
 * constructor. It also declares one nullable Boolean variable, enabled, which a subclass sets
 * through setEnabled. Unlike the other bindings in this package, it declares no inflate or bind
 * factory.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity_verify_new_email_vc layout: the views its Impl finds by id or tag, and the variables it binds.
 */
public abstract class ActivityVerifyNewEmailVcBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout ablHomeBar;
    @NonNull
    public final com.jaltatia.iot.mfa.accountsetting.view.turnonoff.TPRefreshableButtonFullScreenWidth sendButton;
    @NonNull
    public final com.jaltatia.iot.mfa.accountsetting.view.RefreshSendCodeView btnResendCode;
    @NonNull
    public final android.widget.TextView cannotReceiveCode;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Typed as a plain View, so callers must cast it to reach any code-input methods.
     */
    @NonNull
    public final android.view.View inputVerifyCode;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvSubToolbar;

    /**
     * Nullable and unset until setEnabled runs; no getter is declared for it.
     */
    @Nullable
    protected java.lang.Boolean enabled;

    /**
     * _localFieldCount is forwarded to ViewDataBinding, which sizes its table of watched
     * observable fields from it.
     */
    protected ActivityVerifyNewEmailVcBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout ablHomeBar
        , com.jaltatia.iot.mfa.accountsetting.view.turnonoff.TPRefreshableButtonFullScreenWidth sendButton
        , com.jaltatia.iot.mfa.accountsetting.view.RefreshSendCodeView btnResendCode
        , android.widget.TextView cannotReceiveCode
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout
        , android.view.View inputVerifyCode
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvSubToolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ablHomeBar = ablHomeBar;
        this.sendButton = sendButton;
        this.btnResendCode = btnResendCode;
        this.cannotReceiveCode = cannotReceiveCode;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.inputVerifyCode = inputVerifyCode;
        this.toolbar = toolbar;
        this.tvSubToolbar = tvSubToolbar;
    }

    /**
     * The implementation decides how the value reaches the views; null is allowed by the
     * annotation.
     */
    public abstract void setEnabled(@Nullable java.lang.Boolean enabled);
}
