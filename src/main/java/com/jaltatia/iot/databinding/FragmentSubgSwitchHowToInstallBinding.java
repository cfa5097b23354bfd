package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the switch's how-to-install page: its second image, which the host shows while the
 * install guide it holds hides its own, and its bottom buttons (the sensor guide page hides the
 * first two and shows the third for the buttons' install-way choice).
 */
public abstract class FragmentSubgSwitchHowToInstallBinding extends ViewDataBinding {
    public final ImageView imageSecond;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;

    protected FragmentSubgSwitchHowToInstallBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageSecond
        , Button primaryButton
        , Button secondaryButton
        , Button tertiaryButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageSecond = imageSecond;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
    }
}
