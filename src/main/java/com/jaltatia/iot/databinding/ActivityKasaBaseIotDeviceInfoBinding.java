/*
 * Holds fifteen typed view references for the base IoT device info layout. The protected
 * constructor sets each one once, and they are final afterwards. Eight rows are ItemSettingLayout2
 * items. The signal strength row is a ConstraintLayout whose title, value and help icon are
 * separate fields. No inflate or bind helper is declared, so instances come from a subclass.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;

/**
 * Binding of the activity_kasa_base_iot_device_info layout: the views its Impl finds by id.
 */
public abstract class ActivityKasaBaseIotDeviceInfoBinding extends ViewDataBinding {

    public final View divideLine;
    public final View divider;
    public final ItemSettingLayout2 itemFwVersion;
    public final ItemSettingLayout2 itemHardware;
    public final ItemSettingLayout2 itemIpAddress;
    public final ItemSettingLayout2 itemMacAddress;
    public final ItemSettingLayout2 itemModel;
    public final ItemSettingLayout2 itemSignalInterference;
    /**
     * Unlike the other item fields, this one is a ConstraintLayout, so no ItemSettingLayout2
     * methods are available on it.
     */
    public final ConstraintLayout itemSignalStrength;
    /**
     * Despite the item prefix, this is an ImageView.
     */
    public final ImageView itemSwitchButton;
    public final ItemSettingLayout2 itemTimezone;
    public final ItemSettingLayout2 itemWifiNetwork;
    public final ImageView ivSignalStrengthHelp;
    public final TextViewPlus tvSignalStrength;
    public final TextViewPlus tvSignalStrengthTitle;

    /**
     * Eight parameters share the ItemSettingLayout2 type and two share View, so a swapped pair
     * compiles but binds the wrong row; keep the order the subclass passes.
     */
    protected ActivityKasaBaseIotDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divideLine
        , View divider
        , ItemSettingLayout2 itemFwVersion
        , ItemSettingLayout2 itemHardware
        , ItemSettingLayout2 itemIpAddress
        , ItemSettingLayout2 itemMacAddress
        , ItemSettingLayout2 itemModel
        , ItemSettingLayout2 itemSignalInterference
        , ConstraintLayout itemSignalStrength
        , ImageView itemSwitchButton
        , ItemSettingLayout2 itemTimezone
        , ItemSettingLayout2 itemWifiNetwork
        , ImageView ivSignalStrengthHelp
        , TextViewPlus tvSignalStrength
        , TextViewPlus tvSignalStrengthTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divideLine = divideLine;
        this.divider = divider;
        this.itemFwVersion = itemFwVersion;
        this.itemHardware = itemHardware;
        this.itemIpAddress = itemIpAddress;
        this.itemMacAddress = itemMacAddress;
        this.itemModel = itemModel;
        this.itemSignalInterference = itemSignalInterference;
        this.itemSignalStrength = itemSignalStrength;
        this.itemSwitchButton = itemSwitchButton;
        this.itemTimezone = itemTimezone;
        this.itemWifiNetwork = itemWifiNetwork;
        this.ivSignalStrengthHelp = ivSignalStrengthHelp;
        this.tvSignalStrength = tvSignalStrength;
        this.tvSignalStrengthTitle = tvSignalStrengthTitle;
    }
}
