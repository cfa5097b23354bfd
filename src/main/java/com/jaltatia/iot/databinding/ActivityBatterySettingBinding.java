/*
 * Declares the view references and the two bindable variables for the battery settings screen,
 * leaving setViewModel and setClickHandler to a subclass that maps the layout and updates the
 * views. The subclass passes each view into the constructor, which stores it in a final public
 * field, so callers can reach the views directly without lookups.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jaltatia.iot.viewmodel.ipcamera.setting.battery.BatterySettingsViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

public abstract class ActivityBatterySettingBinding extends ViewDataBinding {

    /**
     * Protected so the subclass can read them while binding; both are null until their setters
     * run.
     */
    protected BatterySettingsViewModel viewModel;
    protected View.OnClickListener clickHandler;
    public final TextView batteryStatusTitle;
    public final TextView batteryPercentText;
    public final CircularProgressView batteryStatusProgressView;
    public final android.widget.ImageView chargingIcon;
    public final com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView;
    public final android.widget.RelativeLayout powerSaveRow;
    public final android.widget.RelativeLayout showOnLiveViewRow;
    public final TPSwitchCompat showOnLiveViewSwitch;
    public final TextView powerSaveTitle;

    /**
     * The parameters come in a fixed order that differs from the field declarations; each is
     * stored in the field of the same name, so a subclass must pass the views in this order.
     */
    protected ActivityBatterySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView batteryStatusTitle, TextView batteryPercentText, CircularProgressView batteryStatusProgressView, ImageView chargingIcon, CameraLoadingView loadingView, RelativeLayout powerSaveRow, RelativeLayout showOnLiveViewRow, TPSwitchCompat showOnLiveViewSwitch, TextView powerSaveTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.batteryStatusTitle = batteryStatusTitle;
        this.batteryPercentText = batteryPercentText;
        this.batteryStatusProgressView = batteryStatusProgressView;
        this.chargingIcon = chargingIcon;
        this.loadingView = loadingView;
        this.powerSaveRow = powerSaveRow;
        this.showOnLiveViewRow = showOnLiveViewRow;
        this.showOnLiveViewSwitch = showOnLiveViewSwitch;
        this.powerSaveTitle = powerSaveTitle;
    }

    public abstract void setViewModel(BatterySettingsViewModel viewModel);

    public abstract void setClickHandler(View.OnClickListener clickHandler);
}
