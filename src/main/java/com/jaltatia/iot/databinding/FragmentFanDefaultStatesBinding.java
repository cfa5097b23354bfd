/*
 * Holds typed references to one layout's views (a container, a hint text, a radio group with three
 * radio buttons, and a FanSpeedLevelView) plus an observable flag for a subclass to bind. A
 * subclass resolves the views and passes them to the protected constructor, which stores each one
 * in a final field so callers reach views without lookups.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.switches.widget.FanSpeedLevelView;

public abstract class FragmentFanDefaultStatesBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton alwaysOffButton;
    @NonNull
    public final RadioButton alwaysOnButton;
    @NonNull
    public final LinearLayout fanContainer;
    @NonNull
    public final RadioButton lastOnButton;
    @NonNull
    public final TextView defaultStateHint;
    @NonNull
    public final RadioGroup powerStateGroup;
    @NonNull
    public final FanSpeedLevelView fanSpeedLevelView;

    /**
     * Filled only through the subclass setter and null until that runs.
     */
    protected ObservableBoolean defaultState;

    /**
     * The first three arguments go to ViewDataBinding, where _localFieldCount is the number of
     * observable slots it tracks; each view argument lands in the field of the same name even
     * though parameter order differs from field order.
     */
    protected FragmentFanDefaultStatesBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull FanSpeedLevelView fanSpeedLevelView, @NonNull LinearLayout fanContainer, @NonNull RadioButton alwaysOffButton, @NonNull RadioButton alwaysOnButton, @NonNull RadioButton lastOnButton, @NonNull RadioGroup powerStateGroup, @NonNull TextView defaultStateHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fanSpeedLevelView = fanSpeedLevelView;
        this.fanContainer = fanContainer;
        this.alwaysOffButton = alwaysOffButton;
        this.alwaysOnButton = alwaysOnButton;
        this.lastOnButton = lastOnButton;
        this.powerStateGroup = powerStateGroup;
        this.defaultStateHint = defaultStateHint;
    }

}
