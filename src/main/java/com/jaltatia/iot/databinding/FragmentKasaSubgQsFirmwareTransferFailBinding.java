/*
 * Holds the transfer-fail layout's views and the click listener, with a getter that returns the
 * listener last stored by a subclass's setClickListener.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;

public abstract class FragmentKasaSubgQsFirmwareTransferFailBinding extends ViewDataBinding {
    /**
     * Set through the subclass's setClickListener and returned unchanged by getClickListener.
     */
    protected View.OnClickListener mClickListener;
    public final TextViewPlus buttonPrimary;
    public final TextViewPlus buttonSecondary;
    public final AppSVGImageView imageSvgBackground;
    public final AppSVGImageView imageSvgForeground;
    public final TextViewPlus textSubtitle;
    public final TextViewPlus textTitle;
    public final KasaLottieAnimationView viewAnimation;

    /**
     * Parameter order must match the casts that a subclass makes from its slots. buttonPrimary and
     * buttonSecondary share a type, so a swap would compile without any error.
     */
    protected FragmentKasaSubgQsFirmwareTransferFailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextViewPlus buttonPrimary, TextViewPlus buttonSecondary,
            AppSVGImageView imageSvgBackground, AppSVGImageView imageSvgForeground,
            TextViewPlus textSubtitle, TextViewPlus textTitle, KasaLottieAnimationView viewAnimation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.imageSvgBackground = imageSvgBackground;
        this.imageSvgForeground = imageSvgForeground;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
        this.viewAnimation = viewAnimation;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * Returns null before any listener has been set.
     */
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
