/*
 * Holds one final reference, the recycler view passed to the protected constructor; it declares no
 * variables, so all list content is set on recyclerView from outside.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the single-choice trigger list: just its recycler view.
 */
public abstract class FragmentDeviceTriggerSingleChoiceBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    protected FragmentDeviceTriggerSingleChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
