/*
 * Holds six setting rows of a sensor settings screen as public final fields, plus a view model and
 * a click listener kept in protected fields for a subclass. The subclass passes the rows to the
 * protected constructor, which stores them exactly as given.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.sensor.viewmodel.SensorSettingViewModel;
import com.jaltatia.iot.widget.viewgroup.ItemInfoLayout;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

/**
 * Base binding for the sensor settings rows (alarm volume, double click, legacy model, push
 * setting, report interval, running info). The rows come in the order the subclass passes them.
 */
public abstract class LayoutSensorSettingsFeatureExtBinding extends ViewDataBinding {

    /**
     * No setter or getter is declared for viewModel or clickListener, so only subclasses and
     * same-package code reach them.
     */
    protected SensorSettingViewModel viewModel;

    protected View.OnClickListener clickListener;
    @NonNull
    public final ItemSettingLayout alarmVolumeItem;
    @NonNull
    public final ItemSettingLayout doubleClickItem;
    /**
     * The only row typed ItemInfoLayout; the other five are ItemSettingLayout.
     */
    @NonNull
    public final ItemInfoLayout legacyModelItem;
    @NonNull
    public final ItemSettingLayout pushSettingItem;
    @NonNull
    public final ItemSettingLayout reportIntervalItem;
    @NonNull
    public final ItemSettingLayout runningInfoItem;
    protected LayoutSensorSettingsFeatureExtBinding(@NonNull Object _bindingComponent
        , @NonNull View _root
        , int _localFieldCount
        , @Nullable ItemSettingLayout alarmVolumeItem
        , @Nullable ItemSettingLayout doubleClickItem
        , @Nullable ItemInfoLayout legacyModelItem
        , @Nullable ItemSettingLayout pushSettingItem
        , @Nullable ItemSettingLayout reportIntervalItem
        , @Nullable ItemSettingLayout runningInfoItem
        ) {
            super(_bindingComponent, _root, _localFieldCount);
            this.alarmVolumeItem = alarmVolumeItem;
            this.doubleClickItem = doubleClickItem;
            this.legacyModelItem = legacyModelItem;
            this.pushSettingItem = pushSettingItem;
            this.reportIntervalItem = reportIntervalItem;
            this.runningInfoItem = runningInfoItem;

        }
}
