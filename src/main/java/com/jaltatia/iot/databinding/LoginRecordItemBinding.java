/*
 * Holds the five views of a login record list item and inflates R.layout.login_record_item through
 * ViewDataBinding.inflateInternal. It declares no bound variables, so callers set text and images
 * on the views directly.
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

public abstract class LoginRecordItemBinding extends ViewDataBinding {
  public final TextView deviceName;

  public final ImageView deviceTypeIcon;

  public final TextView loginLocation;

  public final TextView loginTime;

  public final ImageView moreLoginInfo;

  protected LoginRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deviceName, ImageView deviceTypeIcon, TextView loginLocation, TextView loginTime,
      ImageView moreLoginInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceName = deviceName;
    this.deviceTypeIcon = deviceTypeIcon;
    this.loginLocation = loginLocation;
    this.loginTime = loginTime;
    this.moreLoginInfo = moreLoginInfo;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil; attachToRoot decides whether the
   * inflated view is added to root.
   */
  public static LoginRecordItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LoginRecordItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Casts the binding produced for this layout to this type.
    return (LoginRecordItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.login_record_item, root, attachToRoot, component);
  }
}
