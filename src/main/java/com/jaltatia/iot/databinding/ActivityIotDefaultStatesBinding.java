/*
 * Declares the default states screen's brightness view, two nested bindings for included layouts,
 * and an observable state variable. Binding logic is left to a subclass. The subclass passes the
 * found views and nested bindings to the constructor and implements setState to observe the state
 * and schedule a rebind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityIotDefaultStatesBinding extends ViewDataBinding {
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.BulbBrightnessView brightnessView;

    /**
     * Both of these are binding objects for included layouts, not views. Their root views sit
     * inside this screen's hierarchy.
     */
    @NonNull
    public final com.jaltatia.iot.databinding.LayoutDefaultStatesSettingBinding defaultStatesBinding;

    @NonNull
    public final com.jaltatia.iot.databinding.LayoutRePowerSettingBinding rePowerBinding;

    /**
     * The observable whose value the subclass uses to show or hide the brightness view and the
     * default states block.
     */
    @Bindable
    protected androidx.databinding.ObservableBoolean mState;

    protected ActivityIotDefaultStatesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.jaltatia.libbaseui.base.widget.BulbBrightnessView brightnessView
        , com.jaltatia.iot.databinding.LayoutDefaultStatesSettingBinding defaultStatesBinding
        , com.jaltatia.iot.databinding.LayoutRePowerSettingBinding rePowerBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brightnessView = brightnessView;
        this.defaultStatesBinding = defaultStatesBinding;
        this.rePowerBinding = rePowerBinding;
    }

    public abstract void setState(@Nullable androidx.databinding.ObservableBoolean State);

}
