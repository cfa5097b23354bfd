/*
 * Declares the view handles and a listener slot for a firmware success screen. The screen has a
 * primary text action, a title and subtitle, background and foreground vector images, and an
 * animation. The views are supplied once through the protected constructor and kept in public
 * final fields. A subclass implements setClickListener to save the listener in mClickListener and
 * apply it on a rebind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;

public abstract class ActivityKasaOnboardingQsFirmwareSuccessBinding extends ViewDataBinding {
    @NonNull
    public final TextViewPlus textPrimary;
    @NonNull
    public final AppSVGImageView imageSvgBackground;
    @NonNull
    public final AppSVGImageView imageSvgForeground;
    @NonNull
    public final TextViewPlus textSubtitle;
    @NonNull
    public final TextViewPlus textTitle;
    @NonNull
    public final KasaLottieAnimationView viewAnimation;
    /**
     * Written by setClickListener and read when bindings are executed.
     */
    protected View.OnClickListener mClickListener;

    protected ActivityKasaOnboardingQsFirmwareSuccessBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextViewPlus textPrimary, AppSVGImageView imageSvgBackground,
        AppSVGImageView imageSvgForeground, TextViewPlus textSubtitle, TextViewPlus textTitle,
        KasaLottieAnimationView viewAnimation) {
        // Passes the observable-field count on, so the base class knows how many fields to watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.textPrimary = textPrimary;
        this.imageSvgBackground = imageSvgBackground;
        this.imageSvgForeground = imageSvgForeground;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
        this.viewAnimation = viewAnimation;
    }

    /**
     * Accepts null, which clears the listener once a rebind runs.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
