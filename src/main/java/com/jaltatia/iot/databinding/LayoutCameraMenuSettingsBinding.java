/*
 * Base binding that keeps the one ImageView, icon, handed in by its subclass constructor and final
 * afterwards.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutCameraMenuSettingsBinding extends ViewDataBinding {

  public final ImageView icon;

  protected LayoutCameraMenuSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }
}
