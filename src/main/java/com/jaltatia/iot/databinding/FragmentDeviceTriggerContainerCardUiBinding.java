package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the device trigger container card; its fragment finds the toolbar, title and
 * fragment container through the root, so the binding holds no views of its own.
 */
public abstract class FragmentDeviceTriggerContainerCardUiBinding extends ViewDataBinding {
    protected FragmentDeviceTriggerContainerCardUiBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
