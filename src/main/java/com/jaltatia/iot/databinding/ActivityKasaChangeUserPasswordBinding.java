/*
 * Declares the change-password screen's view fields, which a concrete subclass fills with the
 * views it finds. Each public final field is set exactly once in the protected constructor, after
 * the ViewDataBinding super call has taken the component, root and local field count.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityKasaChangeUserPasswordBinding extends ViewDataBinding {

    public final android.view.View layoutConfirmPassword;
    public final android.view.View layoutNewPassword;
    public final com.jaltatia.hellotp.ui.TextViewPlus saveButton;
    public final com.jaltatia.hellotp.ui.titlebar.TitleBarView titleBar;
    public final com.jaltatia.hellotp.ui.TextViewPlus tipText;

    /**
     * Views are stored as passed, in this parameter order, with no null check.
     */
    protected ActivityKasaChangeUserPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View layoutConfirmPassword
        , View layoutNewPassword
        , com.jaltatia.hellotp.ui.TextViewPlus saveButton
        , com.jaltatia.hellotp.ui.titlebar.TitleBarView titleBar
        , com.jaltatia.hellotp.ui.TextViewPlus tipText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutConfirmPassword = layoutConfirmPassword;
        this.layoutNewPassword = layoutNewPassword;
        this.saveButton = saveButton;
        this.titleBar = titleBar;
        this.tipText = tipText;
    }
}
