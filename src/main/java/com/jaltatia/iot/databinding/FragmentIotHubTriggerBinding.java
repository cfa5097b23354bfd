/*
 * Holds the hub trigger card's radio group and ring-trigger button as final fields, which the
 * generated subclass fills once from the views it finds by id.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the hub trigger card: the radio group and its ring-trigger button.
 */
public abstract class FragmentIotHubTriggerBinding extends ViewDataBinding {
    public final android.widget.RadioGroup radioGroup;
    public final android.widget.RadioButton rbRingTrigger;
    /**
     * Both views arrive already cast by the subclass.
     */
    protected FragmentIotHubTriggerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RadioGroup radioGroup
        , android.widget.RadioButton rbRingTrigger
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioGroup = radioGroup;
        this.rbRingTrigger = rbRingTrigger;
    }
}
