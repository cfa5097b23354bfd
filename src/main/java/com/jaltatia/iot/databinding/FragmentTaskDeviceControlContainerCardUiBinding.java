/*
 * Abstract binding for a card-style layout that exposes one FrameLayout and declares no variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentTaskDeviceControlContainerCardUiBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and never reassigned.
   */
  public final FrameLayout fragmentContainer;

  protected FragmentTaskDeviceControlContainerCardUiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }
}
