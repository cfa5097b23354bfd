/*
 * Binding type with one field, a FragmentContainerView set once by the protected constructor; it
 * declares no variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Binding of activity_fragment_container_host: one container that hosts the page's fragment.
 */
public abstract class ActivityFragmentContainerHostBinding extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView fragmentContainerView;

    /**
     * A subclass passes the container cast from its mapped slot, and the library constructor runs
     * before the field is stored.
     */
    protected ActivityFragmentContainerHostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FragmentContainerView fragmentContainerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainerView = fragmentContainerView;
    }
}
