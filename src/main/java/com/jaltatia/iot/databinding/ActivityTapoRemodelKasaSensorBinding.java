/*
 * Exposes a layout's single FrameLayout as the final field container; there are no variables or
 * listeners to set.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityTapoRemodelKasaSensorBinding extends ViewDataBinding {
    public final FrameLayout container;

    protected ActivityTapoRemodelKasaSensorBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
