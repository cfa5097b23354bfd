/*
 * Abstract binding that exposes a single FrameLayout from its layout and declares no variables, so
 * a subclass only has to supply that view.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentTaskDeviceControlContainerBinding extends ViewDataBinding {
  public final FrameLayout fragmentContainer;

  protected FragmentTaskDeviceControlContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }
}
