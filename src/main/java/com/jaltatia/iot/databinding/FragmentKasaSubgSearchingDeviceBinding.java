/*
 * An abstract binding base that exposes six views of a searching-device layout as public final
 * fields. It holds the click listener that the subclass applies to its views and leaves
 * setClickListener to that subclass.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentKasaSubgSearchingDeviceBinding extends ViewDataBinding {
    public final com.jaltatia.hellotp.ui.svg.AppSVGImageView imageSvgBackground;
    public final com.jaltatia.hellotp.ui.svg.AppSVGImageView imageSvgForeground;
    public final android.widget.ImageView imageView;
    public final com.jaltatia.hellotp.ui.TextViewPlus subtitleText;
    public final com.jaltatia.hellotp.ui.TextViewPlus titleText;
    public final com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView viewAnimation;
    /**
     * Written by the subclass's setClickListener and read in its executeBindings. It stays null
     * until a listener is set.
     */
    protected android.view.View.OnClickListener mClickListener;
    /**
     * Receives views the subclass has already resolved from its bindings array. _localFieldCount
     * tells ViewDataBinding how many observable fields to track.
     */
    protected FragmentKasaSubgSearchingDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.jaltatia.hellotp.ui.svg.AppSVGImageView imageSvgBackground
        , com.jaltatia.hellotp.ui.svg.AppSVGImageView imageSvgForeground
        , android.widget.ImageView imageView
        , com.jaltatia.hellotp.ui.TextViewPlus subtitleText
        , com.jaltatia.hellotp.ui.TextViewPlus titleText
        , com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView viewAnimation
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageSvgBackground = imageSvgBackground;
        this.imageSvgForeground = imageSvgForeground;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.viewAnimation = viewAnimation;
    }
    /**
     * Views only see the new listener after the next executeBindings.
     */
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);
}
