/*
 * Declares the view handles and a listener slot for an onboarding success screen. The screen has a
 * back image, a title and subtitle, a tip text, a progress button with its text and indicator, and
 * two vector images. A subclass maps the inflated views and passes them to the protected
 * constructor in a fixed order. Each handle is then held in a public final field. The subclass
 * implements setClickListener, which stores the listener in mClickListener for the next rebind to
 * attach.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;

public abstract class ActivityKasaOnboardingQsSuccessBinding extends ViewDataBinding {
    @NonNull
    public final TextViewPlus buttonPrimaryText;
    @NonNull
    public final ButtonWithProgress buttonWithProgress;
    @NonNull
    public final ImageView imageNavBack;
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
    public final TextView tvTipCheck;
    /**
     * Stays null until setClickListener runs; it is read when bindings are executed.
     */
    protected View.OnClickListener mClickListener;

    protected ActivityKasaOnboardingQsSuccessBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextViewPlus buttonPrimaryText,
        ButtonWithProgress buttonWithProgress, ImageView imageNavBack,
        AppSVGImageView imageSvgBackground, AppSVGImageView imageSvgForeground,
        CircularProgressView progressIndicator, TextViewPlus textSubtitle, TextViewPlus textTitle,
        TextView tvTipCheck) {
        // Tells the base class how many observable fields to watch; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPrimaryText = buttonPrimaryText;
        this.buttonWithProgress = buttonWithProgress;
        this.imageNavBack = imageNavBack;
        this.imageSvgBackground = imageSvgBackground;
        this.imageSvgForeground = imageSvgForeground;
        this.progressIndicator = progressIndicator;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
        this.tvTipCheck = tvTipCheck;
    }

    /**
     * Implementations store the listener, mark it dirty and request a rebind; null detaches it.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
