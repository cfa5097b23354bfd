/*
 * Describes the switch settings feature section as a binding type. It has three final
 * ItemSettingLayout rows, set once by the subclass constructor, plus protected slots for a click
 * listener and a settings view model that subclass setters fill in.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutSwitchSettingsFeatureExtBinding extends ViewDataBinding {
    protected android.view.View.OnClickListener mClickListener;
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout firstSetting;
    protected com.jaltatia.iot.devices.switches.viewmodel.SwitchSettingsViewModel mViewModel;
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout secondSetting;
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout thirdSetting;
    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     */
    protected LayoutSwitchSettingsFeatureExtBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout firstSetting
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout secondSetting
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout thirdSetting
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstSetting = firstSetting;
        this.secondSetting = secondSetting;
        this.thirdSetting = thirdSetting;
    }
}
