/*
 * Wraps one failed-device row: a single text view field, deviceText, plus factories that inflate
 * item_group_func_failed_device or bind an existing view of it, all through the default binding
 * component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.kasahome.widget.PointKasaTextView;
import com.jaltatia.kasa_android.R;

/**
 * Views of one row of the devices a group function failed on: the device name as a bullet line.
 */
public abstract class ItemGroupFuncFailedDeviceBinding extends ViewDataBinding {
  @NonNull
  public final PointKasaTextView deviceText;

  /**
   * The device text view is stored as given; no variables or listeners are declared.
   */
  protected ItemGroupFuncFailedDeviceBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      PointKasaTextView deviceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceText = deviceText;
  }

  /**
   * Passing the parent with attachToRoot false gives the row the parent's layout parameters
   * without adding it.
   */
  @NonNull
  public static ItemGroupFuncFailedDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemGroupFuncFailedDeviceBinding>inflateInternal(inflater, R.layout.item_group_func_failed_device, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the layout parameters on the row's root in the layout file are not applied.
   */
  @NonNull
  public static ItemGroupFuncFailedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemGroupFuncFailedDeviceBinding>inflateInternal(inflater, R.layout.item_group_func_failed_device, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Reuses an already inflated row view.
   */
  public static ItemGroupFuncFailedDeviceBinding bind(@NonNull View view) {
    return (ItemGroupFuncFailedDeviceBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_group_func_failed_device);
  }
}
