package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
* A convenience class to access both the view lookups and the binding class */
public abstract class FragmentCameraD230MountWithAdhesiveGuideBinding extends ViewDataBinding {
    /**
     * The only view this layout exposes; everything else is static and needs no binding.
     */
    public final TextView titleView;


    protected FragmentCameraD230MountWithAdhesiveGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
}
