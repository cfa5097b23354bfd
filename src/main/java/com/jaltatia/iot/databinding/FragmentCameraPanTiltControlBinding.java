/*
 * Base binding type for a camera pan-tilt screen with a single bound view, a FrameLayout
 * container, stored in a final field by the constructor; it declares no variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentCameraPanTiltControlBinding extends ViewDataBinding {
    public final FrameLayout fragmentContainer;

    protected FragmentCameraPanTiltControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }
}
