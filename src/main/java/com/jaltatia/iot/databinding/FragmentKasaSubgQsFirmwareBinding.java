/*
 * Keeps typed references to the firmware-update layout's views and declares the listener setter
 * that a subclass must provide. The subclass builds these references by casting its bindings slots
 * in the order this constructor takes them, and it routes the listener through mClickListener into
 * its executeBindings.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;
import com.jaltatia.iot.kasadevicescommon.widget.KasaSquareProgressBarButton;

/**
 * Holds the views of the firmware-update layout. The implementation wires only buttonWithProgress to the
 * click listener; btnUpdate and buttonPrimary are not wired.
 */
public abstract class FragmentKasaSubgQsFirmwareBinding extends ViewDataBinding {
    /**
     * Set by the subclass's setClickListener and null until then.
     */
    protected View.OnClickListener mClickListener;
    public final KasaSquareProgressBarButton btnUpdate;
    public final TextViewPlus buttonPrimary;
    public final ButtonWithProgress buttonWithProgress;
    public final AppSVGImageView imageSvgBackground;
    public final AppSVGImageView imageSvgForeground;
    public final CircularProgressView progressIndicator;
    public final TextViewPlus textSubtitle;
    public final TextViewPlus textTitle;
    public final KasaLottieAnimationView viewAnimation;

    /**
     * Argument order is the contract with the subclass's casts: imageSvgForeground comes before
     * progressIndicator, and textSubtitle before textTitle. Several arguments share a type, so a
     * swap would still compile.
     */
    protected FragmentKasaSubgQsFirmwareBinding(Object _bindingComponent, View _root, int _localFieldCount,
            KasaSquareProgressBarButton btnUpdate, TextViewPlus buttonPrimary, ButtonWithProgress buttonWithProgress,
            AppSVGImageView imageSvgBackground, AppSVGImageView imageSvgForeground,
            CircularProgressView progressIndicator, TextViewPlus textSubtitle, TextViewPlus textTitle,
            KasaLottieAnimationView viewAnimation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUpdate = btnUpdate;
        this.buttonPrimary = buttonPrimary;
        this.buttonWithProgress = buttonWithProgress;
        this.imageSvgBackground = imageSvgBackground;
        this.imageSvgForeground = imageSvgForeground;
        this.progressIndicator = progressIndicator;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
        this.viewAnimation = viewAnimation;
    }

    /**
     * FragmentKasaSubgQsFirmwareBindingImpl stores the listener, sets a dirty bit and requests a
     * rebind, so the listener reaches the view on the next binding pass, not immediately.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
