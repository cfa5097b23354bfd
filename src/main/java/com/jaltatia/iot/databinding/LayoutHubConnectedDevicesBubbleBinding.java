/*
 * Abstract binding for the hub connected-devices bubble, holding the bubble's LinearLayout, a
 * triangle view and a hint TextView. Its two inflate overloads build the layout through
 * ViewDataBinding.inflateInternal and cast the result. The shorter one fills in the default
 * DataBindingComponent.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public abstract class LayoutHubConnectedDevicesBubbleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bubbleRoot;

  @NonNull
  public final View triangleView;

  @NonNull
  public final TextView tvHint;

  /**
   * The three fields are assigned once here from the views the concrete subclass maps.
   */
  protected LayoutHubConnectedDevicesBubbleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bubbleRoot, View triangleView, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleRoot = bubbleRoot;
    this.triangleView = triangleView;
    this.tvHint = tvHint;
  }

  @NonNull
  public static LayoutHubConnectedDevicesBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with DataBindingUtil's default component, so both overloads end in the same
    // inflateInternal call.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHubConnectedDevicesBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    return (LayoutHubConnectedDevicesBubbleBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_hub_connected_devices_bubble, parent, attachToParent, bindingComponent);
  }
}
