/*
 * Declares the fields of a second default states screen that uses another brightness view type,
 * nested bindings for other included layouts, and a title text view. Binding logic is left to a
 * subclass. The subclass passes in the found views and bindings and implements setState to track
 * the observable state and schedule a rebind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityIotDefaultStatesKasaStyleBinding extends ViewDataBinding {
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.BulbBrightnessView2 brightnessView;

    /**
     * These two are bindings of included layouts, not views, and they carry their own binding
     * state.
     */
    @NonNull
    public final com.jaltatia.iot.databinding.LayoutDefaultStatesSettingKasaStyleBinding defaultStatesBinding;

    @NonNull
    public final com.jaltatia.iot.databinding.LayoutRePowerSettingKasaStyleBinding rePowerBinding;

    @NonNull
    public final android.widget.TextView titleText;

    /**
     * The current observable state, which the subclass reads when it rebinds.
     */
    @Bindable
    protected androidx.databinding.ObservableBoolean mState;

    /**
     * Callers must pass the views and bindings in this parameter order, and each is stored as
     * given.
     */
    protected ActivityIotDefaultStatesKasaStyleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.jaltatia.libbaseui.base.widget.BulbBrightnessView2 brightnessView
        , com.jaltatia.iot.databinding.LayoutDefaultStatesSettingKasaStyleBinding defaultStatesBinding
        , com.jaltatia.iot.databinding.LayoutRePowerSettingKasaStyleBinding rePowerBinding
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brightnessView = brightnessView;
        this.defaultStatesBinding = defaultStatesBinding;
        this.rePowerBinding = rePowerBinding;
        this.titleText = titleText;
    }

    /**
     * The subclass implements this to observe the new state, mark it dirty and request a rebind.
     */
    public abstract void setState(@Nullable androidx.databinding.ObservableBoolean State);

}
