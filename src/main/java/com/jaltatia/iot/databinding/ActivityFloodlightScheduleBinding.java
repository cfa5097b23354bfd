/*
 * Holds the views and the view model variable of the floodlight schedule screen.
 * ActivityFloodlightScheduleBindingImpl supplies the views from the layout. It binds the view
 * model's enabled and loading values onto them.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

public abstract class ActivityFloodlightScheduleBinding extends androidx.databinding.ViewDataBinding {

    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemOnTimeSchedule;
    public final com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView;
    public final android.widget.LinearLayout scheduleContentLayout;
    public final android.widget.LinearLayout scheduleSwitchLayout;
    public final com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat scheduleSwitch;
  protected com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight.FloodLightScheduleStatusViewModel mViewModel;

  /**
   * The subclass passes views positionally in this order, so reordering the parameters here means
   * changing its super call too.
   */
  protected ActivityFloodlightScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemOnTimeSchedule
        , com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView
        , android.widget.LinearLayout scheduleContentLayout
        , android.widget.LinearLayout scheduleSwitchLayout
        , com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat scheduleSwitch
    ) {
        // The subclass passes 2 here, one slot each for the enabled LiveData and the loading flag.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemOnTimeSchedule = itemOnTimeSchedule;
        this.loadingView = loadingView;
        this.scheduleContentLayout = scheduleContentLayout;
        this.scheduleSwitchLayout = scheduleSwitchLayout;
        this.scheduleSwitch = scheduleSwitch;
    }
    public abstract void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight.FloodLightScheduleStatusViewModel ViewModel);
}
