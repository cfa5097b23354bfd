/*
 * Keeps fixed references to the views of the soft-AP Wi-Fi password page, so screen code can read
 * the entered password, the save-password state and the network name, and change texts, without
 * searching the view tree by id. A subclass that knows the layout finds each view and hands it to
 * the protected constructor, which stores it in a public final field; the references are set once
 * and never replaced for the life of the binding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the classic soft-AP onboarding's Wi-Fi password page: the chosen network, the password
 * field, the save-password box and the tips. No variables.
 */
public abstract class ActivityKasaSoftapWifiPasswordInputBinding extends ViewDataBinding {
    public final com.jaltatia.libbaseui.base.widget.item.AutoOrientationLinearLayout aollWifiSelected;
    public final android.widget.CheckBox cbSavePassword;
    public final com.jaltatia.libbaseui.base.widget.DrawableEditText editPassword;
    public final android.widget.ImageView imageNavBack;
    /**
     * layoutBottom and vSpace are typed only as View, so code that needs a narrower type must cast
     * them, and the cast fails at run time if the layout's view is of another type.
     */
    public final android.view.View layoutBottom;
    public final android.widget.LinearLayout rlContent;
    public final android.widget.RelativeLayout contentLayout;
    public final android.widget.ScrollView scrollview;
    public final com.jaltatia.hellotp.ui.TextViewPlus tvContent;
    public final com.jaltatia.hellotp.ui.TextViewPlus tvName;
    public final com.jaltatia.hellotp.ui.TextViewPlus tvNetworkName;
    public final com.jaltatia.hellotp.ui.TextViewPlus tvSelect;
    public final com.jaltatia.hellotp.ui.TextViewPlus tvTip;
    public final com.jaltatia.hellotp.ui.TextViewPlus tvTitle;
    public final android.view.View vSpace;

    /**
     * Arguments are matched to fields by position only, with no check that a view is the one its
     * field is named after, so views passed in another order end up in the wrong fields;
     * _localFieldCount goes to ViewDataBinding as the number of observable fields it should track.
     */
    protected ActivityKasaSoftapWifiPasswordInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.jaltatia.libbaseui.base.widget.item.AutoOrientationLinearLayout aollWifiSelected,
        android.widget.CheckBox cbSavePassword,
        com.jaltatia.libbaseui.base.widget.DrawableEditText editPassword,
        android.widget.ImageView imageNavBack,
        android.view.View layoutBottom,
        android.widget.LinearLayout rlContent,
        android.widget.RelativeLayout contentLayout,
        android.widget.ScrollView scrollview,
        com.jaltatia.hellotp.ui.TextViewPlus tvContent,
        com.jaltatia.hellotp.ui.TextViewPlus tvName,
        com.jaltatia.hellotp.ui.TextViewPlus tvNetworkName,
        com.jaltatia.hellotp.ui.TextViewPlus tvSelect,
        com.jaltatia.hellotp.ui.TextViewPlus tvTip,
        com.jaltatia.hellotp.ui.TextViewPlus tvTitle,
        android.view.View vSpace) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aollWifiSelected = aollWifiSelected;
        this.cbSavePassword = cbSavePassword;
        this.editPassword = editPassword;
        this.imageNavBack = imageNavBack;
        this.layoutBottom = layoutBottom;
        this.rlContent = rlContent;
        this.contentLayout = contentLayout;
        this.scrollview = scrollview;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvNetworkName = tvNetworkName;
        this.tvSelect = tvSelect;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.vSpace = vSpace;
    }
}
