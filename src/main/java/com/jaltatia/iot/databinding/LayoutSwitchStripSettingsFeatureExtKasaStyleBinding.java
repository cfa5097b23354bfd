/*
 * Declares the abstract binding type for the switch-strip settings layout. Its constructor stores
 * the nine ItemSettingLayout2 rows, the RecyclerView and the TextViewPlus title in public final
 * fields. A subclass writes the view model and click listener fields and reads them back when it
 * binds. Everything is assigned once in the constructor, after the ViewDataBinding super call.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutSwitchStripSettingsFeatureExtKasaStyleBinding extends ViewDataBinding {

    /**
     * Written by the subclass setter and read at the start of each binding pass. It may be null.
     */
    protected com.jaltatia.iot.devices.switchstrip.viewmodel.SwitchStripSettingsViewModel mViewModel;
    /**
     * The listener the subclass attaches to the setting rows. It may be null.
     */
    protected android.view.View.OnClickListener mClickListener;

    /**
     * _localFieldCount is handed to ViewDataBinding and sets how many observable slots the binding
     * can register. The view arguments arrive already cast from the mapped bindings array.
     */
    protected LayoutSwitchStripSettingsFeatureExtKasaStyleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.jaltatia.iot.widget.trv.ItemSettingLayout2 itemBrightnessPreset
        , com.jaltatia.iot.widget.trv.ItemSettingLayout2 itemDefaultState
        , com.jaltatia.iot.widget.trv.ItemSettingLayout2 itemDelayOff
        , com.jaltatia.iot.widget.trv.ItemSettingLayout2 itemDimmingCalibration
        , com.jaltatia.iot.widget.trv.ItemSettingLayout2 itemFeatureTutorial
        , com.jaltatia.iot.widget.trv.ItemSettingLayout2 itemLed
        , com.jaltatia.iot.widget.trv.ItemSettingLayout2 itemLightOnOffGradually
        , com.jaltatia.iot.widget.trv.ItemSettingLayout2 itemSleepMode
        , com.jaltatia.iot.widget.trv.ItemSettingLayout2 itemSwitchStripLocation
        , androidx.recyclerview.widget.RecyclerView rvSwitch
        , com.jaltatia.hellotp.ui.TextViewPlus titleBasics) {
        // Must run first, because the final fields can only be assigned after the super
        // constructor returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemBrightnessPreset = itemBrightnessPreset;
        this.itemDefaultState = itemDefaultState;
        this.itemDelayOff = itemDelayOff;
        this.itemDimmingCalibration = itemDimmingCalibration;
        this.itemFeatureTutorial = itemFeatureTutorial;
        this.itemLed = itemLed;
        this.itemLightOnOffGradually = itemLightOnOffGradually;
        this.itemSleepMode = itemSleepMode;
        this.itemSwitchStripLocation = itemSwitchStripLocation;
        this.rvSwitch = rvSwitch;
        this.titleBasics = titleBasics;
    }

    /**
     * Non-null because the constructor receives every row from the mapped layout. Being final,
     * each field refers to one view for the life of the binding.
     */
    @NonNull
    public final com.jaltatia.iot.widget.trv.ItemSettingLayout2 itemBrightnessPreset;
    @NonNull
    public final com.jaltatia.iot.widget.trv.ItemSettingLayout2 itemDefaultState;
    @NonNull
    public final com.jaltatia.iot.widget.trv.ItemSettingLayout2 itemDelayOff;
    @NonNull
    public final com.jaltatia.iot.widget.trv.ItemSettingLayout2 itemDimmingCalibration;
    @NonNull
    public final com.jaltatia.iot.widget.trv.ItemSettingLayout2 itemFeatureTutorial;
    @NonNull
    public final com.jaltatia.iot.widget.trv.ItemSettingLayout2 itemLed;
    @NonNull
    public final com.jaltatia.iot.widget.trv.ItemSettingLayout2 itemLightOnOffGradually;
    @NonNull
    public final com.jaltatia.iot.widget.trv.ItemSettingLayout2 itemSleepMode;
    @NonNull
    public final com.jaltatia.iot.widget.trv.ItemSettingLayout2 itemSwitchStripLocation;
    /**
     * Located by view id rather than by a binding tag, and no value is ever bound to it.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSwitch;
    /**
     * Located by view id like rvSwitch, so its tag is left as the layout set it.
     */
    @NonNull
    public final com.jaltatia.hellotp.ui.TextViewPlus titleBasics;
}
