/*
 * Declares the view handles for a sign-up screen with no binding variables and no listener slot.
 * The screen has a region text, a privacy row with two checkboxes and an agreement text, a title
 * text, three layout sections and a title bar. A subclass passes the mapped views to the protected
 * constructor in a fixed order. Callers then reach them through public final fields that never
 * change.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.titlebar.TitleBarView;

public abstract class ActivityKasaSignUpBinding extends ViewDataBinding {
    @NonNull
    public final TextViewPlus accountRegion;
    @NonNull
    public final LinearLayout bottomPrivacy;
    @NonNull
    public final CheckBox cbReceiveEmail;
    @NonNull
    public final CheckBox cloudRegisterAgreePolicy;
    @NonNull
    public final TextViewPlus cloudRegisterAgreePolicyText;
    @NonNull
    public final TextViewPlus titleText;
    /**
     * This field and the two that follow are typed as plain View, so callers must cast them to use
     * anything more specific.
     */
    @NonNull
    public final View layoutConfirmRegisterPassword;
    @NonNull
    public final View layoutRegisterEmail;
    @NonNull
    public final View layoutRegisterPassword;
    @NonNull
    public final TitleBarView titleBar;

    protected ActivityKasaSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextViewPlus accountRegion, LinearLayout bottomPrivacy, CheckBox cbReceiveEmail,
        CheckBox cloudRegisterAgreePolicy, TextViewPlus cloudRegisterAgreePolicyText,
        TextViewPlus titleText, View layoutConfirmRegisterPassword, View layoutRegisterEmail,
        View layoutRegisterPassword, TitleBarView titleBar) {
        // Forwards the observable-field count, which the subclass sets to 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.accountRegion = accountRegion;
        this.bottomPrivacy = bottomPrivacy;
        this.cbReceiveEmail = cbReceiveEmail;
        this.cloudRegisterAgreePolicy = cloudRegisterAgreePolicy;
        this.cloudRegisterAgreePolicyText = cloudRegisterAgreePolicyText;
        this.titleText = titleText;
        this.layoutConfirmRegisterPassword = layoutConfirmRegisterPassword;
        this.layoutRegisterEmail = layoutRegisterEmail;
        this.layoutRegisterPassword = layoutRegisterPassword;
        this.titleBar = titleBar;
    }
}
