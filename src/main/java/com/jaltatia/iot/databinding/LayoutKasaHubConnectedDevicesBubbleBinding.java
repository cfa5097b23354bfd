/*
 * Holds the bubble layout's container, triangle view and hint text, and inflates that layout into
 * a binding of this type. Both inflate overloads end in ViewDataBinding.inflateInternal with the
 * bubble layout resource; the three-argument one uses DataBindingUtil's default component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;

/**
 * This class holds all View's that contains ID
 */
public abstract class LayoutKasaHubConnectedDevicesBubbleBinding extends ViewDataBinding {
  public final LinearLayout bubbleRoot;

  public final View triangleView;

  public final TextViewPlus hintText;

  protected LayoutKasaHubConnectedDevicesBubbleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bubbleRoot, View triangleView, TextViewPlus hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleRoot = bubbleRoot;
    this.triangleView = triangleView;
    this.hintText = hintText;
  }

  public static LayoutKasaHubConnectedDevicesBubbleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers without a custom component use this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutKasaHubConnectedDevicesBubbleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true, the inflated view is added to root. The cast expects the bubble
    // layout to yield this binding type.
    return (LayoutKasaHubConnectedDevicesBubbleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_kasa_hub_connected_devices_bubble, root, attachToRoot, component);
  }
}
