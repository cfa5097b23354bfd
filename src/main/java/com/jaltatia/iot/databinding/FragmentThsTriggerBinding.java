/*
 * Holds the sensor trigger page's views as final fields set once in the constructor;
 * FragmentThsTriggerBindingImpl finds them by id and passes them in. It declares no inflate or
 * bind helpers.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the temperature/humidity sensor trigger: the radio group of the four conditions and one seekbar per condition.
 */
public abstract class FragmentThsTriggerBinding extends ViewDataBinding {
    public final android.widget.RadioGroup radioGroup;
    /**
     * Each radio button has a seekbar with the same measure and direction in its name, for example
     * rbTempBelow and seekbarTempBelow.
     */
    public final android.widget.RadioButton rbHumidityAbove;
    public final android.widget.RadioButton rbHumidityBelow;
    public final android.widget.RadioButton rbTempAbove;
    public final android.widget.RadioButton rbTempBelow;
    public final com.jaltatia.iot.widget.viewgroup.RangeableLabelSeekbar seekbarHumidityAbove;
    public final com.jaltatia.iot.widget.viewgroup.RangeableLabelSeekbar seekbarHumidityBelow;
    public final com.jaltatia.iot.widget.viewgroup.RangeableLabelSeekbar seekbarTempAbove;
    public final com.jaltatia.iot.widget.viewgroup.RangeableLabelSeekbar seekbarTempBelow;
    /**
     * Parameters come in field name order, humidity before temperature, while the layout ids list
     * temperature first; the Impl therefore maps slot 4 to rbHumidityAbove and slot 2 to
     * rbTempAbove.
     */
    protected FragmentThsTriggerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RadioGroup radioGroup
        , android.widget.RadioButton rbHumidityAbove
        , android.widget.RadioButton rbHumidityBelow
        , android.widget.RadioButton rbTempAbove
        , android.widget.RadioButton rbTempBelow
        , com.jaltatia.iot.widget.viewgroup.RangeableLabelSeekbar seekbarHumidityAbove
        , com.jaltatia.iot.widget.viewgroup.RangeableLabelSeekbar seekbarHumidityBelow
        , com.jaltatia.iot.widget.viewgroup.RangeableLabelSeekbar seekbarTempAbove
        , com.jaltatia.iot.widget.viewgroup.RangeableLabelSeekbar seekbarTempBelow
    ) {
        // The Impl passes a local field count of 0 because it watches no observable field.
        super(_bindingComponent, _root, _localFieldCount);
        this.radioGroup = radioGroup;
        this.rbHumidityAbove = rbHumidityAbove;
        this.rbHumidityBelow = rbHumidityBelow;
        this.rbTempAbove = rbTempAbove;
        this.rbTempBelow = rbTempBelow;
        this.seekbarHumidityAbove = seekbarHumidityAbove;
        this.seekbarHumidityBelow = seekbarHumidityBelow;
        this.seekbarTempAbove = seekbarTempAbove;
        this.seekbarTempBelow = seekbarTempBelow;
    }
}
