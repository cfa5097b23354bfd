package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the doorbell hub trigger card (layout fragment_camera_hub_trigger): the radio group and its ring-trigger button.
 */
public abstract class FragmentDorviDorTriggerBinding extends ViewDataBinding {
    public final android.widget.RadioGroup radioGroup;
    public final android.widget.RadioButton rbRingTrigger;
    protected FragmentDorviDorTriggerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RadioGroup radioGroup
        , android.widget.RadioButton rbRingTrigger
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioGroup = radioGroup;
        this.rbRingTrigger = rbRingTrigger;
    }
}
