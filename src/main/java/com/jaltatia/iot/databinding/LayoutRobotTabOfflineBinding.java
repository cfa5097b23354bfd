/*
 * Abstract holder that exposes the icon, the root ConstraintLayout and the detail text view of one
 * layout as final fields. A subclass constructor fills these once, after passing the binding
 * component, the root and the local field count up to ViewDataBinding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutRobotTabOfflineBinding extends ViewDataBinding {
  public final AppCompatImageView offlineIcon;

  public final ConstraintLayout rootLayout;

  public final AppCompatTextView viewDetailText;

  protected LayoutRobotTabOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView offlineIcon, ConstraintLayout rootLayout, AppCompatTextView viewDetailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offlineIcon = offlineIcon;
    this.rootLayout = rootLayout;
    this.viewDetailText = viewDetailText;
  }
}
