/*
 * An abstract binding base that holds a radio group and its two radio buttons, for turning a
 * device on or off, as public final fields. It declares no bindable variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentKasaSwitchTriggerBinding extends ViewDataBinding {
    public final android.widget.RadioButton rbTurnOff;
    public final android.widget.RadioButton rbTurnOn;
    public final android.widget.RadioGroup rgTurnDevice;
    /**
     * The subclass passes in views it has already resolved by id.
     */
    protected FragmentKasaSwitchTriggerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RadioButton rbTurnOff
        , android.widget.RadioButton rbTurnOn
        , android.widget.RadioGroup rgTurnDevice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rbTurnOff = rbTurnOff;
        this.rbTurnOn = rbTurnOn;
        this.rgTurnDevice = rgTurnDevice;
    }
}
