/*
 * Holds the one view the featured-action choice screen binds, its RecyclerView, which a subclass
 * sets once through the protected constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the featured-action choice list: just its recycler view.
 */
public abstract class FragmentAbstractFeaturedActionChooseBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    protected FragmentAbstractFeaturedActionChooseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
