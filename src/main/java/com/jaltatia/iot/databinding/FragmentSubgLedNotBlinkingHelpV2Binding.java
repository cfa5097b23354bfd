/*
 * Declares the view references and the two variables for a LED help layout that, beyond the help
 * views, has a confirm button, an icon image and a bottom tip.
 * FragmentSubgLedNotBlinkingHelpV2BindingImpl looks each view up and passes it to the constructor
 * in argument order.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;

import app.bindings.ClickHandler;

public abstract class FragmentSubgLedNotBlinkingHelpV2Binding extends ViewDataBinding {

    public final android.widget.Button confirmButton;
    public final android.widget.ImageView iconImage;
    public final com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout ivReset;
    public final android.widget.LinearLayout llHelpContainer;
    public final android.widget.LinearLayout llInfo;
    public final android.widget.TextView tvBottomTip;
    public final android.widget.TextView tvResetHint;
    public final com.jaltatia.libbaseui.base.widget.PointTextView tvTip1;
    public final com.jaltatia.libbaseui.base.widget.PointTextView tvTip2;
    public final com.jaltatia.libbaseui.base.widget.PointTextView tvTip3;
    public final com.jaltatia.libbaseui.base.widget.PointTextView tvTip4;
    public final android.widget.TextView tvTitle;
    /**
     * Assigned by the subclass's setClickHandler and read at each click of confirmButton or
     * iconImage; null makes those clicks do nothing.
     */
    protected ClickHandler mClickHandler;
    /**
     * Assigned by the subclass's setSubGViewModel, which schedules no rebind.
     */
    protected SubGViewModel mSubGViewModel;
    protected FragmentSubgLedNotBlinkingHelpV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        ,android.widget.Button confirmButton
        ,android.widget.ImageView iconImage
        ,com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout ivReset
        ,android.widget.LinearLayout llHelpContainer
        ,android.widget.LinearLayout llInfo
        ,android.widget.TextView tvBottomTip
        ,android.widget.TextView tvResetHint
        ,com.jaltatia.libbaseui.base.widget.PointTextView tvTip1
        ,com.jaltatia.libbaseui.base.widget.PointTextView tvTip2
        ,com.jaltatia.libbaseui.base.widget.PointTextView tvTip3
        ,com.jaltatia.libbaseui.base.widget.PointTextView tvTip4
        ,android.widget.TextView tvTitle
    ) {
        // Receives 0 from the subclass, so ViewDataBinding tracks no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.iconImage = iconImage;
        this.ivReset = ivReset;
        this.llHelpContainer = llHelpContainer;
        this.llInfo = llInfo;
        this.tvBottomTip = tvBottomTip;
        this.tvResetHint = tvResetHint;
        this.tvTip1 = tvTip1;
        this.tvTip2 = tvTip2;
        this.tvTip3 = tvTip3;
        this.tvTip4 = tvTip4;
        this.tvTitle = tvTitle;
    }
}
