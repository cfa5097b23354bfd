/*
 * Abstract binding that exposes an alarm-time list, a picker container and minute and second
 * number pickers as public fields, filled once by the subclass constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.libbaseui.base.widget.NumberPickerView;

public abstract class FragmentGuardModeSetAlarmTimeBinding extends ViewDataBinding {

    public final LinearLayout llTimePicker;

    public final NumberPickerView npvAlarmTimeMin;

    public final NumberPickerView npvAlarmTimeSec;

    public final RecyclerView rvConfigAlarmTime;

    /**
     * The views are assigned in parameter order: container, minute picker, second picker, then the
     * list.
     */
    protected FragmentGuardModeSetAlarmTimeBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout linearLayout, NumberPickerView numberPickerView, NumberPickerView numberPickerView2, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.llTimePicker = linearLayout;
        this.npvAlarmTimeMin = numberPickerView;
        this.npvAlarmTimeSec = numberPickerView2;
        this.rvConfigAlarmTime = recyclerView;
    }
}
