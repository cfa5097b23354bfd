/*
 * Holds the one typed view of the firmware loading layout, a circle progress bar, and provides
 * inflate and bind helpers for R.layout.activity_iot_firmware_loading. Each helper goes through
 * ViewDataBinding with the default component, which builds the concrete subclass that fills the
 * field.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.tppulltorefresh.TPCircleProgressBar;

/**
 * The firmware loading part of a firmware update screen: its circle progress.
 */
public abstract class ActivityIotFirmwareLoadingBinding extends ViewDataBinding {
  @NonNull
  public final TPCircleProgressBar circleProgressBar;

  protected ActivityIotFirmwareLoadingBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TPCircleProgressBar circleProgressBar) {
    // The subclass passes 0 for _localFieldCount because there is nothing observable to watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.circleProgressBar = circleProgressBar;
  }

  @NonNull
  public static ActivityIotFirmwareLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityIotFirmwareLoadingBinding>inflateInternal(inflater, R.layout.activity_iot_firmware_loading, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIotFirmwareLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityIotFirmwareLoadingBinding>inflateInternal(inflater, R.layout.activity_iot_firmware_loading, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so view should be the root of this layout.
   */
  public static ActivityIotFirmwareLoadingBinding bind(@NonNull View view) {
    return (ActivityIotFirmwareLoadingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_iot_firmware_loading);
  }
}
