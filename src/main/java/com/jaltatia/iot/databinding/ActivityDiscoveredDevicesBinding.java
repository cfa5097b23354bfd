/*
 * Declares a single RecyclerView reference for a device list layout, filled once by a subclass
 * through the protected constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityDiscoveredDevicesBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final RecyclerView devicesRecycler;

    protected ActivityDiscoveredDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView devicesRecycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.devicesRecycler = devicesRecycler;
    }
}
