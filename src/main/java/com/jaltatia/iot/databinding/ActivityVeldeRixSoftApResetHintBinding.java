/*
 * Holds typed references to the soft-AP reset hint screen's views: three text views, two images
 * and a Lottie animation view. It also offers a static inflate that builds the layout through
 * ViewDataBinding.inflateInternal. The constructor stores the views after passing the root and
 * observed-field count up to ViewDataBinding, and a subclass supplies the actual views.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltatia.kasa_android.R;

public abstract class ActivityVeldeRixSoftApResetHintBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivConnectPart;

    @NonNull
    public final ImageView ivReset;

    @NonNull
    public final LottieAnimationView lottieAnimationView;

    @NonNull
    public final TextView tvResetHint;

    @NonNull
    public final TextView tvTipsHeader;

    @NonNull
    public final TextView tvTitleHeader;


    protected ActivityVeldeRixSoftApResetHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivConnectPart, ImageView ivReset, LottieAnimationView lottieAnimationView,
            TextView tvResetHint, TextView tvTipsHeader, TextView tvTitleHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivConnectPart = ivConnectPart;
        this.ivReset = ivReset;
        this.lottieAnimationView = lottieAnimationView;
        this.tvResetHint = tvResetHint;
        this.tvTipsHeader = tvTipsHeader;
        this.tvTitleHeader = tvTitleHeader;
    }

    /** Inflates the light strip's soft-AP reset hint (activity_light_strip_soft_ap_reset_hint). */
    @NonNull
    public static ActivityVeldeRixSoftApResetHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component DataBindingUtil holds as its default. The root may be null, and
        // attachToRoot decides whether the inflated view is added to it.
        return ViewDataBinding.<ActivityVeldeRixSoftApResetHintBinding>inflateInternal(inflater,
                R.layout.activity_light_strip_soft_ap_reset_hint, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
