/*
 * Declares the check-password screen's four view fields for its concrete binding to fill. The
 * protected constructor forwards the component, root and local field count to ViewDataBinding,
 * then stores each view once in a public final field, in the order of its parameters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityKasaCheckUserPasswordBinding extends ViewDataBinding {

    public final android.view.View layoutCurrentPassword;
    public final com.jaltatia.hellotp.ui.TextViewPlus nextButton;
    public final com.jaltatia.hellotp.ui.titlebar.TitleBarView titleBar;
    public final com.jaltatia.hellotp.ui.TextViewPlus tipText;

    protected ActivityKasaCheckUserPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View layoutCurrentPassword
        , com.jaltatia.hellotp.ui.TextViewPlus nextButton
        , com.jaltatia.hellotp.ui.titlebar.TitleBarView titleBar
        , com.jaltatia.hellotp.ui.TextViewPlus tipText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutCurrentPassword = layoutCurrentPassword;
        this.nextButton = nextButton;
        this.titleBar = titleBar;
        this.tipText = tipText;
    }
}
