/*
 * Declares the view handles of a trusted-device row and two inflate entry points; the shorter form
 * passes the app-wide default binding component to the longer one, which inflates
 * item_trusted_devices_item through ViewDataBinding.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * One trusted (or candidate) terminal row; it has no bound variables, so the adapters fill the
 * views directly.
 */
public abstract class ItemTrustedDevicesItemBinding extends ViewDataBinding {
  public final TextView deviceName;

  public final ImageView deviceTypeIcon;

  public final TextView loginTime;

  public final ImageView removeTrustedDevice;

  public final TextView tagCurrentDevice;

  /**
   * The concrete binding passes each view it pulled from the inflated layout, so this parameter
   * order must stay in step with that caller.
   */
  protected ItemTrustedDevicesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deviceName, ImageView deviceTypeIcon, TextView loginTime,
      ImageView removeTrustedDevice, TextView tagCurrentDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceName = deviceName;
    this.deviceTypeIcon = deviceTypeIcon;
    this.loginTime = loginTime;
    this.removeTrustedDevice = removeTrustedDevice;
    this.tagCurrentDevice = tagCurrentDevice;
  }

  public static ItemTrustedDevicesItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() is whatever component the app set as default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemTrustedDevicesItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast holds only if R.layout.item_trusted_devices_item produces this binding type.
    return (ItemTrustedDevicesItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_trusted_devices_item, root, attachToRoot, component);
  }
}
