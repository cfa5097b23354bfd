/*
 * Declares the firmware-done layout's view references and the listener setter that a subclass
 * implements. The subclass casts its bindings slots in this constructor's parameter order, and its
 * executeBindings reads mClickListener to wire the two buttons.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;

/**
 * Holds the views of the firmware-done layout. buttonPrimary and buttonSecondary are the only views the
 * implementation wires to the click listener.
 */
public abstract class FragmentKasaSubgQsFirmwareDoneBinding extends ViewDataBinding {
    /**
     * Null until the subclass's setClickListener runs, and if no listener is set, that null is
     * what the buttons receive on the first pass.
     */
    protected View.OnClickListener mClickListener;
    public final TextViewPlus buttonPrimary;
    public final TextViewPlus buttonSecondary;
    public final AppSVGImageView imageSvgBackground;
    public final AppSVGImageView imageSvgForeground;
    /**
     * Comes from slot 8, the ll_low_battery view.
     */
    public final LinearLayout llLowBattery;
    public final TextViewPlus textSubtitle;
    public final TextViewPlus textTitle;
    /**
     * Comes from slot 9, the tv_replace_battery_hint view; no binding code here sets its text.
     */
    public final TextViewPlus tvReplaceBatteryHint;
    public final KasaLottieAnimationView viewAnimation;

    /**
     * Parameter order must match the implementation's casts: buttonPrimary comes from slot 2 and
     * buttonSecondary from slot 1.
     */
    protected FragmentKasaSubgQsFirmwareDoneBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextViewPlus buttonPrimary,
            TextViewPlus buttonSecondary, AppSVGImageView imageSvgBackground,
            AppSVGImageView imageSvgForeground, LinearLayout llLowBattery, TextViewPlus textSubtitle,
            TextViewPlus textTitle, TextViewPlus tvReplaceBatteryHint, KasaLottieAnimationView viewAnimation) {
        // The subclass passes 0 here, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.imageSvgBackground = imageSvgBackground;
        this.imageSvgForeground = imageSvgForeground;
        this.llLowBattery = llLowBattery;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
        this.tvReplaceBatteryHint = tvReplaceBatteryHint;
        this.viewAnimation = viewAnimation;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
}
