/*
 * Describes the main content of the switch detail screen as a binding type. It keeps final
 * references, set once by the subclass constructor, to the diffuse view, the firmware error status
 * view, the icon, the background and root rows, the low battery view and two texts. The protected
 * view model and click listener are filled by subclass setters and read when bindings run.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutSwitchDetailContentExtBinding extends ViewDataBinding {
    protected com.jaltatia.iot.devices.switches.viewmodel.SwitchDetailViewModel mViewModel;
    public final com.jaltatia.iot.widget.DiffuseViewV2 diffuseView;
    protected android.view.View.OnClickListener mClickListener;
    public final com.jaltatia.iot.devicefeature.firmware.errorstatus.FirmwareErrorStatusView firmwareErrorStatusView;
    public final android.widget.ImageView ivIcon;
    public final android.widget.LinearLayout llSwitchBg;
    public final android.widget.LinearLayout rootLayout;
    public final com.jaltatia.iot.widget.LowBatteryView lowBatteryView;
    public final android.widget.TextView tvFirst;
    public final android.widget.TextView tvSecond;
    /**
     * _localFieldCount is the number of observable slots the subclass tracks; the implementation
     * passes 1.
     */
    protected LayoutSwitchDetailContentExtBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.jaltatia.iot.widget.DiffuseViewV2 diffuseView
        , com.jaltatia.iot.devicefeature.firmware.errorstatus.FirmwareErrorStatusView firmwareErrorStatusView
        , android.widget.ImageView ivIcon
        , android.widget.LinearLayout llSwitchBg
        , android.widget.LinearLayout rootLayout
        , com.jaltatia.iot.widget.LowBatteryView lowBatteryView
        , android.widget.TextView tvFirst
        , android.widget.TextView tvSecond
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.diffuseView = diffuseView;
        this.firmwareErrorStatusView = firmwareErrorStatusView;
        this.ivIcon = ivIcon;
        this.llSwitchBg = llSwitchBg;
        this.rootLayout = rootLayout;
        this.lowBatteryView = lowBatteryView;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }
}
