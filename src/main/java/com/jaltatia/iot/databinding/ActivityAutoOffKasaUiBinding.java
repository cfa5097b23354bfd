/*
 * Holds the views of an auto-off layout as public final fields, with an AutoOffViewModel as the
 * single bindable variable. A subclass passes the views to the constructor and implements
 * setViewModel, and getViewModel reads back the same mViewModel field.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devicefeature.autooff.AutoOffViewModel;
import com.jaltatia.libbaseui.base.widget.HourMinPickerView;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

public abstract class ActivityAutoOffKasaUiBinding extends ViewDataBinding {
    @NonNull
    public final TextView delayTimeText;
    @NonNull
    public final HourMinPickerView hourMinutePicker;
    @NonNull
    public final LinearLayout llAutoTimeAfter;
    @NonNull
    public final RelativeLayout rlSwitch;
    @NonNull
    public final TPSwitchCompat switchAutoOff;
    @NonNull
    public final TextView tvDelayHint;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView titleText;
    /**
     * Only the subclass's setViewModel writes this field; getViewModel returns it, and it is null
     * until a model is set.
     */
    @Bindable
    protected AutoOffViewModel mViewModel;

    /**
     * The delayTime argument is stored as delayTimeText. _localFieldCount is the number of
     * observed fields the subclass registers.
     */
    protected ActivityAutoOffKasaUiBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView delayTime, HourMinPickerView hourMinutePicker, LinearLayout llAutoTimeAfter, RelativeLayout rlSwitch, TPSwitchCompat switchAutoOff, TextView tvDelayHint, TextView hintText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delayTimeText = delayTime;
        this.hourMinutePicker = hourMinutePicker;
        this.llAutoTimeAfter = llAutoTimeAfter;
        this.rlSwitch = rlSwitch;
        this.switchAutoOff = switchAutoOff;
        this.tvDelayHint = tvDelayHint;
        this.hintText = hintText;
        this.titleText = titleText;
    }

    /**
     * The implementation below stores the model, sets its dirty bit and requests a rebind, so the
     * views change on the next executeBindings.
     */
    public abstract void setViewModel(@Nullable AutoOffViewModel autoOffViewModel);

    @Nullable
    public AutoOffViewModel getViewModel() {
        return mViewModel;
    }
}
