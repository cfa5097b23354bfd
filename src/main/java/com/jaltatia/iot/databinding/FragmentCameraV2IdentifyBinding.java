/*
 * Holds the identify screen's toolbar as a public view reference, assigned once from the view that
 * a concrete binding subclass passes in.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCameraV2IdentifyBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  protected FragmentCameraV2IdentifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super( _bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
