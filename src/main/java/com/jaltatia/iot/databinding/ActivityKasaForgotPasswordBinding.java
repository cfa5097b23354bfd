/*
 * Declares the forgot-password screen's view fields: the email input layout, primary button, title
 * bar and subtext. The protected constructor passes the component, root and local field count to
 * ViewDataBinding and then stores each view once in its public final field, so subclasses must
 * supply the views in parameter order.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityKasaForgotPasswordBinding extends ViewDataBinding {

    public final android.view.View layoutRegisterEmail;
    public final com.jaltatia.hellotp.ui.TextViewPlus primaryButton;
    public final com.jaltatia.hellotp.ui.titlebar.TitleBarView titleBar;
    public final com.jaltatia.hellotp.ui.TextViewPlus subtextView;

    protected ActivityKasaForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View layoutRegisterEmail
        , com.jaltatia.hellotp.ui.TextViewPlus primaryButton
        , com.jaltatia.hellotp.ui.titlebar.TitleBarView titleBar
        , com.jaltatia.hellotp.ui.TextViewPlus subtextView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRegisterEmail = layoutRegisterEmail;
        this.primaryButton = primaryButton;
        this.titleBar = titleBar;
        this.subtextView = subtextView;
    }
}
