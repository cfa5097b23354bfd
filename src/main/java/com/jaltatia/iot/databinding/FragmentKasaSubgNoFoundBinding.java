/*
 * Holds one final reference for each view of the not-found layout, plus a click-listener field
 * that a subclass fills. The subclass constructor casts entries of its bindings array and passes
 * them to this constructor in a fixed order, so each public field points at one laid-out view for
 * the life of the binding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.kasadevices.onboarding.widget.KasaBulletPointOneLineTextView;

import app.bindings.ClickHandler;

public abstract class FragmentKasaSubgNoFoundBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setClickListener and read in its executeBindings; null until that
     * setter runs.
     */
    protected ClickHandler mClickListener;
    public final TextViewPlus bottomToNextButton;
    public final ImageView ivBack;
    /**
     * Filled from the view with id img_ble_state, slot 5, not from a view whose id matches the
     * field name.
     */
    public final ImageView ivPicture;
    public final LinearLayout llContent;
    public final TextView tvContactUs;
    public final TextViewPlus tvResetHint;
    public final TextViewPlus tvResetTitle;
    /**
     * tvTip1 to tvTip5 come from slots 7 to 11, in order.
     */
    public final KasaBulletPointOneLineTextView tvTip1;
    public final KasaBulletPointOneLineTextView tvTip2;
    public final KasaBulletPointOneLineTextView tvTip3;
    public final KasaBulletPointOneLineTextView tvTip4;
    public final KasaBulletPointOneLineTextView tvTip5;
    public final TextView tvTipTitle;
    public final TextViewPlus tvTitle;
    public final TextView textviewDeviceName;

    /**
     * Parameter order must match the subclass's casts. Several parameters share a type, so
     * swapping two TextViewPlus or TextView arguments would still compile but bind the wrong
     * views.
     */
    protected FragmentKasaSubgNoFoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextViewPlus bottomToNextButton, ImageView ivBack, ImageView ivPicture, LinearLayout llContent,
            TextView tvContactUs, TextViewPlus tvResetHint, TextViewPlus tvResetTitle,
            KasaBulletPointOneLineTextView tvTip1, KasaBulletPointOneLineTextView tvTip2,
            KasaBulletPointOneLineTextView tvTip3, KasaBulletPointOneLineTextView tvTip4,
            KasaBulletPointOneLineTextView tvTip5, TextView tvTipTitle, TextViewPlus tvTitle, TextView textviewDeviceName) {
        // The subclass passes 0 here, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomToNextButton = bottomToNextButton;
        this.ivBack = ivBack;
        this.ivPicture = ivPicture;
        this.llContent = llContent;
        this.tvContactUs = tvContactUs;
        this.tvResetHint = tvResetHint;
        this.tvResetTitle = tvResetTitle;
        this.tvTip1 = tvTip1;
        this.tvTip2 = tvTip2;
        this.tvTip3 = tvTip3;
        this.tvTip4 = tvTip4;
        this.tvTip5 = tvTip5;
        this.tvTipTitle = tvTipTitle;
        this.tvTitle = tvTitle;
        this.textviewDeviceName = textviewDeviceName;
    }
}
