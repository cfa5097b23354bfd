/*
 * Abstract binding for a switch settings section made of eight ItemSettingLayout2 rows: an
 * auto-off row plus seven more. The rows are stored as public final fields from the constructor,
 * and the view model and click handler variables are kept for an implementation to bind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchSettingsViewModel;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;

public abstract class LayoutWifiSwitchSettingsExtKasaStyleBinding extends ViewDataBinding {

    protected WiFiSwitchSettingsViewModel mViewModel;
    protected View.OnClickListener mClickHandler;

    protected LayoutWifiSwitchSettingsExtKasaStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemSettingLayout2 itemAutoOff, ItemSettingLayout2 settingLayout2, ItemSettingLayout2 settingLayout3, ItemSettingLayout2 settingLayout4, ItemSettingLayout2 settingLayout5, ItemSettingLayout2 settingLayout6, ItemSettingLayout2 settingLayout7, ItemSettingLayout2 settingLayout8) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemAutoOff = itemAutoOff;
        this.settingLayout2 = settingLayout2;
        this.settingLayout3 = settingLayout3;
        this.settingLayout4 = settingLayout4;
        this.settingLayout5 = settingLayout5;
        this.settingLayout6 = settingLayout6;
        this.settingLayout7 = settingLayout7;
        this.settingLayout8 = settingLayout8;
    }

    /**
     * Each row is set once by the constructor in parameter order. Because all eight parameters
     * share one type, passing views in the wrong order compiles but puts rows in the wrong fields.
     */
    public final ItemSettingLayout2 itemAutoOff;
    public final ItemSettingLayout2 settingLayout2;
    public final ItemSettingLayout2 settingLayout3;
    public final ItemSettingLayout2 settingLayout4;
    public final ItemSettingLayout2 settingLayout5;
    public final ItemSettingLayout2 settingLayout6;
    public final ItemSettingLayout2 settingLayout7;
    public final ItemSettingLayout2 settingLayout8;
}
