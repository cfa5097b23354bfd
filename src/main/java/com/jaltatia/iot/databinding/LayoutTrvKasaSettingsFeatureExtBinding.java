/*
 * Abstract data-binding class for the TRV settings feature screen. It keeps final references to
 * fifteen setting rows: fourteen ItemSettingLayout2 rows and one ItemSettingLayout4 row for boost
 * temperature. It also declares a click listener and a TRVSettingsViewModel as bindable variables.
 * A subclass constructor supplies the row views, in the parameter order shown, after it finds them
 * in the inflated layout. The subclass also implements the two abstract setters that decide how
 * each variable changes the rows.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.trv.viewmodel.TRVSettingsViewModel;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;
import com.jaltatia.iot.widget.trv.ItemSettingLayout4;

/**
 * Binding of the TRV settings feature rows: frost protection, temperature offset, comfort,
 * child protection, window open, shutdown, calibration, night mode, display, report, work mode, hold
 * and boost. Every row shares the click listener, whose click is routed by the row's id.
 */
public abstract class LayoutTrvKasaSettingsFeatureExtBinding extends ViewDataBinding {
    public final ItemSettingLayout2 itemFrostProtection;
    public final ItemSettingLayout2 itemTempOffset;
    public final ItemSettingLayout2 itemComfortConfig;
    public final ItemSettingLayout2 itemChildProtection;
    public final ItemSettingLayout2 itemWindowOpen;
    public final ItemSettingLayout2 itemShutdownMode;
    public final ItemSettingLayout2 itemProgressCalibration;
    public final ItemSettingLayout2 itemNightMode;
    public final ItemSettingLayout2 itemDisplaySettings;
    public final ItemSettingLayout2 itemDisplaySettings2;
    public final ItemSettingLayout2 itemLeftSetting;
    public final ItemSettingLayout2 itemReportMode;
    public final ItemSettingLayout2 itemWorkMode;
    public final ItemSettingLayout2 itemHoldTemperature;
    public final ItemSettingLayout4 itemBoostTemperature;

    /**
     * Listener stored by a subclass's setClickListener. It is protected so the subclass's binding
     * code can read it.
     */
    protected View.OnClickListener mClickListener;

    /**
     * View model stored by a subclass's setViewModel for the subclass's binding code.
     */
    protected TRVSettingsViewModel mViewModel;

    protected LayoutTrvKasaSettingsFeatureExtBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ItemSettingLayout2 itemFrostProtection,
            ItemSettingLayout2 itemTempOffset,
            ItemSettingLayout2 itemComfortConfig,
            ItemSettingLayout2 itemChildProtection,
            ItemSettingLayout2 itemWindowOpen,
            ItemSettingLayout2 itemShutdownMode,
            ItemSettingLayout2 itemProgressCalibration,
            ItemSettingLayout2 itemNightMode,
            ItemSettingLayout2 itemDisplaySettings,
            ItemSettingLayout2 itemDisplaySettings2,
            ItemSettingLayout2 itemLeftSetting,
            ItemSettingLayout2 itemReportMode,
            ItemSettingLayout2 itemWorkMode,
            ItemSettingLayout2 itemHoldTemperature,
            ItemSettingLayout4 itemBoostTemperature) {
        // The parent takes the component, the root view and the count of observed fields; the
        // fifteen row references are then assigned once and stay fixed.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemFrostProtection = itemFrostProtection;
        this.itemTempOffset = itemTempOffset;
        this.itemComfortConfig = itemComfortConfig;
        this.itemChildProtection = itemChildProtection;
        this.itemWindowOpen = itemWindowOpen;
        this.itemShutdownMode = itemShutdownMode;
        this.itemProgressCalibration = itemProgressCalibration;
        this.itemNightMode = itemNightMode;
        this.itemDisplaySettings = itemDisplaySettings;
        this.itemDisplaySettings2 = itemDisplaySettings2;
        this.itemLeftSetting = itemLeftSetting;
        this.itemReportMode = itemReportMode;
        this.itemWorkMode = itemWorkMode;
        this.itemHoldTemperature = itemHoldTemperature;
        this.itemBoostTemperature = itemBoostTemperature;
    }

    /**
     * Subclasses store the listener and decide which rows receive it.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * Subclasses store the model and decide whether storing it triggers a rebind.
     */
    public abstract void setViewModel(TRVSettingsViewModel viewModel);
}
