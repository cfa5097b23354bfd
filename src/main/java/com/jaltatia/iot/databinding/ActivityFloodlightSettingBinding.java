/*
 * Holds the views and the two bindable variables of the floodlight settings screen: a
 * FloodLightSettingViewModel and a click listener. The views are five ItemSettingLayout rows and a
 * loading view. They are passed in once through the constructor and kept in final fields. The
 * abstract setters for the view model and the click handler are left to a subclass.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

public abstract class ActivityFloodlightSettingBinding extends androidx.databinding.ViewDataBinding {

    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout firstSettingItem;
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout secondSettingItem;
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout thirdSettingItem;
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout fourthSettingItem;
    public final com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView;
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout lastSettingItem;
  protected com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight.FloodLightSettingViewModel mViewModel;
  protected android.view.View.OnClickListener mClickHandler;

  /**
   * Views arrive positionally in this order, so a subclass's super call must pass them in the same
   * order.
   */
  protected ActivityFloodlightSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout firstSettingItem
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout secondSettingItem
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout thirdSettingItem
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout fourthSettingItem
        , com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout lastSettingItem
    ) {
        // _localFieldCount is the number of observable values the subclass watches, and it is
        // handed straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstSettingItem = firstSettingItem;
        this.secondSettingItem = secondSettingItem;
        this.thirdSettingItem = thirdSettingItem;
        this.fourthSettingItem = fourthSettingItem;
        this.loadingView = loadingView;
        this.lastSettingItem = lastSettingItem;
    }
    public abstract void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight.FloodLightSettingViewModel ViewModel);
    public abstract void setClickHandler(android.view.View.OnClickListener ClickHandler);
}
