/*
 * Declares the binding base for a layout whose one exposed view is a FrameLayout fragment
 * container, stored by the constructor in a final field.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDorviDorSirenSettingBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentContainer;

    protected ActivityDorviDorSirenSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }
}
