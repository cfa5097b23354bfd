/*
 * Declares final references to the views of a help layout that has no data variables and no click
 * wiring. FragmentSubgLedNotBlinkingHelpBindingImpl looks the views up and passes them to the
 * constructor in a fixed order.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentSubgLedNotBlinkingHelpBinding extends ViewDataBinding {

    /**
     * Filled from the view with R.id.img_close in slot 1.
     */
    public final android.widget.ImageView helpImage;
    public final com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout ivReset;
    public final android.widget.LinearLayout llContent;
    public final android.widget.LinearLayout llHelpContainer;
    public final android.widget.TextView tvResetHint;
    public final com.jaltatia.libbaseui.base.widget.PointTextView tvTip1;
    public final com.jaltatia.libbaseui.base.widget.PointTextView tvTip2;
    public final com.jaltatia.libbaseui.base.widget.PointTextView tvTip3;
    public final com.jaltatia.libbaseui.base.widget.PointTextView tvTip4;
    public final android.widget.TextView tvTitle;
    protected FragmentSubgLedNotBlinkingHelpBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,android.widget.ImageView helpImage
        ,com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout ivReset
        ,android.widget.LinearLayout llContent
        ,android.widget.LinearLayout llHelpContainer
        ,android.widget.TextView tvResetHint
        ,com.jaltatia.libbaseui.base.widget.PointTextView tvTip1
        ,com.jaltatia.libbaseui.base.widget.PointTextView tvTip2
        ,com.jaltatia.libbaseui.base.widget.PointTextView tvTip3
        ,com.jaltatia.libbaseui.base.widget.PointTextView tvTip4
        ,android.widget.TextView tvTitle
    ) {
        // The subclass passes 0 as the local field count, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.helpImage = helpImage;
        this.ivReset = ivReset;
        this.llContent = llContent;
        this.llHelpContainer = llHelpContainer;
        this.tvResetHint = tvResetHint;
        this.tvTip1 = tvTip1;
        this.tvTip2 = tvTip2;
        this.tvTip3 = tvTip3;
        this.tvTip4 = tvTip4;
        this.tvTitle = tvTitle;
    }
}
