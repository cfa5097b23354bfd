/*
 * Declares the view handles and a click-listener slot for a firmware failure screen. The screen
 * has a primary text action, a title and subtitle, two vector images and an animation. A subclass
 * passes the mapped views to the protected constructor in a fixed order. It also implements
 * setClickListener, which keeps the listener in mClickListener until a rebind attaches it.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;

public abstract class ActivityKasaOnboardingQsFirmwareFailBinding extends ViewDataBinding {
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
     * Holds the listener that the subclass attaches to textPrimary; it is null until one is set.
     */
    protected View.OnClickListener mClickListener;

    protected ActivityKasaOnboardingQsFirmwareFailBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextViewPlus textPrimary, AppSVGImageView imageSvgBackground,
        AppSVGImageView imageSvgForeground, TextViewPlus textSubtitle, TextViewPlus textTitle,
        KasaLottieAnimationView viewAnimation) {
        // The count passed up tells the base class how many observable fields it must watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.textPrimary = textPrimary;
        this.imageSvgBackground = imageSvgBackground;
        this.imageSvgForeground = imageSvgForeground;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
        this.viewAnimation = viewAnimation;
    }

    /**
     * Implementations store the listener and schedule a rebind; null is accepted.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
