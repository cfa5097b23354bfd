/*
 * Base binding for a layout with no variables or named views; it only passes its arguments to
 * ViewDataBinding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

public abstract class LayoutEmptyBinding extends androidx.databinding.ViewDataBinding {

    protected LayoutEmptyBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
