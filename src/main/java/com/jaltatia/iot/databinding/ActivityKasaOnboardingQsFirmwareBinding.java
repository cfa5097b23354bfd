/*
 * Declares the view handles and a click-listener slot for an onboarding screen. The screen has an
 * update button, a progress button, a primary text, a title and subtitle, two vector images, an
 * animation and a progress indicator. A subclass maps the inflated views and hands them to the
 * protected constructor in a fixed order. Each handle is then kept in a public final field and
 * never replaced. The subclass also implements setClickListener, which stores the listener in
 * mClickListener for the next rebind to apply.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;
import com.jaltatia.iot.kasadevicescommon.widget.KasaSquareProgressBarButton;

public abstract class ActivityKasaOnboardingQsFirmwareBinding extends ViewDataBinding {
    @NonNull
    public final KasaSquareProgressBarButton btnUpdate;
    @NonNull
    public final TextViewPlus buttonPrimary;
    @NonNull
    public final ButtonWithProgress buttonWithProgress;
    @NonNull
    public final AppSVGImageView imageSvgBackground;
    @NonNull
    public final AppSVGImageView imageSvgForeground;
    @NonNull
    public final CircularProgressView progressIndicator;
    @NonNull
    public final TextViewPlus textSubtitle;
    @NonNull
    public final TextViewPlus textTitle;
    @NonNull
    public final KasaLottieAnimationView viewAnimation;
    /**
     * Written by the subclass setter and read when bindings are executed; it stays null until a
     * listener is set.
     */
    protected View.OnClickListener mClickListener;

    protected ActivityKasaOnboardingQsFirmwareBinding(Object _bindingComponent, View _root, int _localFieldCount,
        KasaSquareProgressBarButton btnUpdate, TextViewPlus buttonPrimary,
        ButtonWithProgress buttonWithProgress, AppSVGImageView imageSvgBackground,
        AppSVGImageView imageSvgForeground, CircularProgressView progressIndicator,
        TextViewPlus textSubtitle, TextViewPlus textTitle,
        KasaLottieAnimationView viewAnimation) {
        // _localFieldCount tells the base class how many observable fields the subclass watches.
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
     * The implementation shown stores the listener, flags it dirty and applies it on the next
     * rebind. Passing null detaches any listener from the view.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
