/*
 * Declares the abstract binding for a number picker with a unit label. It gives direct references
 * to the picker, its top operation bar, and its cancel, done and unit text views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.NumberPickerView;

public abstract class NumberWithUnitPickerBinding extends ViewDataBinding {
    protected NumberWithUnitPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NumberPickerView numberPicker
        , RelativeLayout topOperation
        , TextView cancelText
        , TextView doneText
        , TextView unitText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        
        this.numberPicker = numberPicker;
        this.topOperation = topOperation;
        this.cancelText = cancelText;
        this.doneText = doneText;
        this.unitText = unitText;
    }
    /**
     * The constructor assigns all five references once, and they stay fixed for the life of the
     * binding.
     */
    public final NumberPickerView numberPicker;
    public final RelativeLayout topOperation;
    public final TextView cancelText;
    public final TextView doneText;
    public final TextView unitText;

}
