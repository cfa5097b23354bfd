package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the switch's how-to-install page: its second image, which the host shows while the
 * install guide it holds hides its own.
 */
public abstract class FragmentSubgSwitchHowToInstallBinding extends ViewDataBinding {
    public final ImageView imageSecond;

    protected FragmentSubgSwitchHowToInstallBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageSecond
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageSecond = imageSecond;
    }
}
