/*
 * Holds a single typed reference to a FrameLayout, passed in by a subclass, and declares no bound
 * values.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityWifiSwitchDetailKasauiBinding extends ViewDataBinding {

    public final FrameLayout contentContainer;

    protected ActivityWifiSwitchDetailKasauiBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout contentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
    }
}
