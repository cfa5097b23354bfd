/*
 * Exposes the four views of the classic-style light on/off gradually layout and two bindable
 * variables, a WiFiSwitchSettingsViewModel and a click listener. The views are final fields fixed
 * by the protected constructor. The variables are written only through the abstract setters a
 * subclass implements and are read back unchanged by the getters. The static factories either
 * inflate this layout with the default component or wrap an existing view tree.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchSettingsViewModel;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;
import com.jaltatia.kasa_android.R;

/**
 * Views of the classic-style light on/off gradually setting: the fade on and fade off rows.
 */
public abstract class ActivityWifiSwitchLightOnOffGraduallyKasaStyleBinding extends ViewDataBinding {
  @NonNull
  public final ItemSettingLayout2 itemFirst;

  @NonNull
  public final FrameLayout itemLightOffGradually;

  @NonNull
  public final FrameLayout itemLightOnGradually;

  @NonNull
  public final ItemSettingLayout2 itemSecond;

  /**
   * Holds whatever setViewModel last stored, including null; the getter returns it as is.
   */
  @Bindable
  protected WiFiSwitchSettingsViewModel mViewModel;

  /**
   * Holds the listener setOnClickListener last stored, null included.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected ActivityWifiSwitchLightOnOffGraduallyKasaStyleBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ItemSettingLayout2 itemFirst,
      FrameLayout itemLightOffGradually,
      FrameLayout itemLightOnGradually,
      ItemSettingLayout2 itemSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemFirst = itemFirst;
    this.itemLightOffGradually = itemLightOffGradually;
    this.itemLightOnGradually = itemLightOnGradually;
    this.itemSecond = itemSecond;
  }

  public abstract void setViewModel(@Nullable WiFiSwitchSettingsViewModel viewModel);

  @Nullable
  public WiFiSwitchSettingsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * attachToRoot true adds the layout to root; false uses root, if any, only for layout
   * parameters.
   */
  @NonNull
  public static ActivityWifiSwitchLightOnOffGraduallyKasaStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityWifiSwitchLightOnOffGraduallyKasaStyleBinding>inflateInternal(inflater, R.layout.activity_wifi_switch_light_on_off_gradually_kasa_style, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as a null parent and false.
   */
  @NonNull
  public static ActivityWifiSwitchLightOnOffGraduallyKasaStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityWifiSwitchLightOnOffGraduallyKasaStyleBinding>inflateInternal(inflater, R.layout.activity_wifi_switch_light_on_off_gradually_kasa_style, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is this layout's root.
   */
  public static ActivityWifiSwitchLightOnOffGraduallyKasaStyleBinding bind(@NonNull View view) {
    return (ActivityWifiSwitchLightOnOffGraduallyKasaStyleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_wifi_switch_light_on_off_gradually_kasa_style);
  }
}
