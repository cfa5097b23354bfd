/*
 * Exposes the sensitivity container and seekbar of the sensitivity layout as public final fields
 * and keeps a protected view model reference, which the subclass reads when it binds the level
 * texts. setViewModel is abstract so that the subclass can also mark the view model dirty and
 * request a rebind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.sensor.viewmodel.SensorSetSensitivityViewModel;
import com.jaltatia.iot.widget.SmoothSeekbar;

public abstract class ActivitySensorSetSensitivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout sensitivityContainer;
    @NonNull
    public final SmoothSeekbar sensitivitySeekbar;

    protected SensorSetSensitivityViewModel mViewModel;

    protected ActivitySensorSetSensitivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout sensitivityContainer2
        , SmoothSeekbar sensitivitySeekbar2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sensitivityContainer = sensitivityContainer2;
        this.sensitivitySeekbar = sensitivitySeekbar2;
    }
    public abstract void setViewModel(@Nullable SensorSetSensitivityViewModel viewModel);
}
