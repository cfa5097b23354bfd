/*
 * Declares the abstract binding type for the temperature seek-bar layout, which holds the presets
 * view, the seek bar and the header text as public final fields. Static inflate methods create an
 * instance from the layout resource, with or without an explicit binding component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public abstract class LayoutTemperatureSeekbarBinding extends ViewDataBinding {

    /**
     * Stores the three views after the ViewDataBinding super call. _localFieldCount sets how many
     * observable slots the binding can register.
     */
    protected LayoutTemperatureSeekbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.jaltatia.iot.widget.trv.TemperaturePresetsView presetView
        , com.jaltatia.iot.widget.trv.TemperatureSeekBar tempSeekBar
        , android.widget.TextView tvHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.presetView = presetView;
        this.tempSeekBar = tempSeekBar;
        this.tvHeader = tvHeader;
    }

    @NonNull
    public final com.jaltatia.iot.widget.trv.TemperaturePresetsView presetView;
    @NonNull
    public final com.jaltatia.iot.widget.trv.TemperatureSeekBar tempSeekBar;
    @NonNull
    public final android.widget.TextView tvHeader;
    /**
     * Delegates to the four-argument form, using the process-wide default binding component.
     */
    @NonNull
    public static LayoutTemperatureSeekbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTemperatureSeekbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.layout_temperature_seekbar and returns the binding
        // mapped for that layout. The cast relies on that mapping producing this type.
        return (LayoutTemperatureSeekbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_temperature_seekbar, root, attachToRoot, bindingComponent);
    }
}
