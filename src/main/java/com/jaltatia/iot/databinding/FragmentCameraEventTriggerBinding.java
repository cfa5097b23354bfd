package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
* A convenience class to access both the view lookups and the binding class */
public abstract class FragmentCameraEventTriggerBinding extends ViewDataBinding {
    /**
     * The adapter and layout manager for this list are not set by the binding, so the owner of the
     * binding has to supply them.
     */
    public final RecyclerView triggerRecyclerView;


    protected FragmentCameraEventTriggerBinding(Object _bindingComponent,
        View _root, int _localFieldCount, RecyclerView triggerRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.triggerRecyclerView = triggerRecyclerView;
    }
}
