/*
 * Describes one install-guide page as final view handles plus one bindable value, a click
 * listener, and offers a factory that inflates its layout through the data binding runtime. The
 * class only stores what it is given. The subclass's setClickListener writes mClickListener and
 * queues the rebind that hands it to the views, and getClickListener reads it back.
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
import com.caverock.androidsvg.SVGImageView;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;

/**
 * Binding of the classic-style common page of the Wi-Fi switch install guide
 * (fragment_wifi_switch_install_guide_common_kasa_style): back and close icons, title, subtitle, an SVG image, an
 * animation, a first image and three text buttons; one variable, the click listener.
 */
public abstract class FragmentWifiSwitchIxvaFenCommonKasaStyleBinding extends ViewDataBinding {
    @NonNull
    public final TextView buttonLinkText;
    @NonNull
    public final TextViewPlus buttonPrimary;
    @NonNull
    public final TextViewPlus buttonSecondary;
    @NonNull
    public final ImageView imageMenuClose;
    @NonNull
    public final ImageView imageNavBack;
    @NonNull
    public final ImageView ivFirst;
    @NonNull
    public final SVGImageView svgImageView;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final LottieAnimationView viewAnimation;

    /**
     * Null is allowed. During a rebind the value, null included, goes straight to the clickable
     * views, so null clears their listeners.
     */
    protected View.OnClickListener mClickListener;

    /**
     * Arguments are stored as given with no checks, so a subclass must pass the views in exactly
     * this parameter order.
     */
    protected FragmentWifiSwitchIxvaFenCommonKasaStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView buttonLinkText, TextViewPlus buttonPrimary, TextViewPlus buttonSecondary, ImageView imageMenuClose,
            ImageView imageNavBack, ImageView ivFirst, SVGImageView svgImageView, TextView textTitle, TextView tvSubtitle,
            LottieAnimationView viewAnimation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonLinkText = buttonLinkText;
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.imageMenuClose = imageMenuClose;
        this.imageNavBack = imageNavBack;
        this.ivFirst = ivFirst;
        this.svgImageView = svgImageView;
        this.textTitle = textTitle;
        this.tvSubtitle = tvSubtitle;
        this.viewAnimation = viewAnimation;
    }

    /**
     * Abstract because a plain field write would not reach the views; the subclass also marks the
     * listener dirty and requests a rebind.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * parameters and the views stay detached.
     */
    @NonNull
    public static FragmentWifiSwitchIxvaFenCommonKasaStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentWifiSwitchIxvaFenCommonKasaStyleBinding>inflateInternal(inflater,
                R.layout.fragment_wifi_switch_install_guide_common_kasa_style, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
