/*
 * Holds typed references to a shortcut-selection row's views: a radio-button image, the shortcut
 * icon and its name. The constructor runs ViewDataBinding setup and then stores the three views.
 */
package com.jaltatia.libwidgetui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemShortcutSelectBinding extends ViewDataBinding {

  protected ItemShortcutSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRadioButton, ImageView ivShortcutIcon, TextView tvShortcutName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRadioButton = ivRadioButton;
    this.ivShortcutIcon = ivShortcutIcon;
    this.tvShortcutName = tvShortcutName;
  }

  public final ImageView ivRadioButton;

  public final ImageView ivShortcutIcon;

  public final TextView tvShortcutName;
}
