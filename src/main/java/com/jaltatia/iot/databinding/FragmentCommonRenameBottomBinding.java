/*
 * Holds the rename bottom sheet's name field, icon, and confirm and cancel texts, together with a
 * click listener that a subclass applies to some of those views when it binds.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.DrawableEditText;

public abstract class FragmentCommonRenameBottomBinding extends ViewDataBinding {
  public final DrawableEditText etName;

  public final ImageView icon;

  public final TextView confirmText;

  public final TextView cancelText;

  /**
   * Stored by setClickListener. It is protected so that the subclass can read it in
   * executeBindings.
   */
  protected View.OnClickListener clickListener;

  protected FragmentCommonRenameBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableEditText etName, ImageView icon, TextView confirmText, TextView cancelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.icon = icon;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }

  /**
   * Implementations store the listener and request a rebind so that it reaches the views.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);
}
