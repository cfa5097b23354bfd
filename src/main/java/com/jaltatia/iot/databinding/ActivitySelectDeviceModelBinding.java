/*
 * Declares the two views that the select-device-model layout exposes by field: a list and a
 * container for a search fragment. Subclasses supply the concrete views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySelectDeviceModelBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout searchFragmentContainer;

    /**
     * Takes the views already found in the inflated layout and keeps them in final fields. The
     * local field count is passed up to the base binding.
     */
    protected ActivitySelectDeviceModelBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, FrameLayout searchFragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.searchFragmentContainer = searchFragmentContainer;
    }
}
