package com.jaltatia.iot.databinding;

import android.view.View;

/**
 * Base for the remove prompt sheets' layout: only the root, which holds the prompt page.
 */
public abstract class FragmentKasaDeviceRemoveBinding extends androidx.databinding.ViewDataBinding {

    protected FragmentKasaDeviceRemoveBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
