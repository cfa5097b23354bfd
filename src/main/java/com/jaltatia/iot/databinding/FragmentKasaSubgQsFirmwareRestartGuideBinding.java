/*
 * Holds the restart-guide layout's views and declares the click-listener setter that a subclass
 * fills in.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

public abstract class FragmentKasaSubgQsFirmwareRestartGuideBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setClickListener and null until then.
     */
    protected View.OnClickListener mClickListener;

    /**
     * The subclass passes slot 0, the root view, as contentLayout, so this field also serves as
     * the root layout.
     */
    protected FragmentKasaSubgQsFirmwareRestartGuideBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TPRefreshableButton2 restartButton, FrameLayout fragmentContainer,
            ImageView guideImage, LinearLayout contentLayout, TextView tvBottomTip, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.restartButton = restartButton;
        this.fragmentContainer = fragmentContainer;
        this.guideImage = guideImage;
        this.contentLayout = contentLayout;
        this.tvBottomTip = tvBottomTip;
        this.tvTitle = tvTitle;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * These final fields are declared after the constructor but assigned inside it, which Java
     * allows.
     */
    public final TPRefreshableButton2 restartButton;
    public final FrameLayout fragmentContainer;
    public final ImageView guideImage;
    public final LinearLayout contentLayout;
    public final TextView tvBottomTip;
    public final TextView tvTitle;
}
