/*
 * Typed access to the common install guide page; the only factory inflates
 * fragment_wifi_switch_install_guide_common through the data binding library with the default
 * component. The constructor stores the views it is given. The click listener lives in a protected
 * field that the subclass's setClickListener fills and getClickListener reads back, null until
 * set.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.caverock.androidsvg.SVGImageView;
import com.jaltatia.kasa_android.R;

/**
 * Binding of the Wi-Fi switch install guide's common page (fragment_wifi_switch_install_guide_common): title,
 * description, picture, SVG image, animation and two buttons; one variable, the click listener.
 */
public abstract class FragmentWifiSwitchIxvaFenCommonBinding extends ViewDataBinding {
    @NonNull
    public final Button btnPrimary;
    @NonNull
    public final Button btnSecondary;
    @NonNull
    public final ImageView ivPicture;
    @NonNull
    public final SVGImageView svgImageView;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final LottieAnimationView viewAnimation;

    protected View.OnClickListener mClickListener;

    /**
     * Arguments come in the order the subclass casts its slots, primary button first and animation
     * last.
     */
    protected FragmentWifiSwitchIxvaFenCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnPrimary, Button btnSecondary, ImageView ivPicture, SVGImageView svgImageView,
            TextView tvDescription, TextView tvTitle, LottieAnimationView viewAnimation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
        this.ivPicture = ivPicture;
        this.svgImageView = svgImageView;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.viewAnimation = viewAnimation;
    }

    /**
     * Null is allowed, and the subclass then hands null to the views on the next rebind.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * With attachToRoot false the parent only supplies layout parameters and the caller must add
     * the view; a null parent is allowed.
     */
    @NonNull
    public static FragmentWifiSwitchIxvaFenCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<FragmentWifiSwitchIxvaFenCommonBinding>inflateInternal(inflater,
                R.layout.fragment_wifi_switch_install_guide_common, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
