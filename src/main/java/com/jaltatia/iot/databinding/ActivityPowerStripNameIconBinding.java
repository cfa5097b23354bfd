/*
 * Declares the typed view handles and the click-listener variable for a layout binding. A subclass
 * passes the five views to the constructor in field order and implements setOnClickListener, which
 * is the only way the listener reaches the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public abstract class ActivityPowerStripNameIconBinding extends ViewDataBinding {
  public final ConstraintLayout constraintLayout;

  public final TextView hintText;

  public final ItemSettingLayout itemSetting;

  public final ImageView ivAvatar;

  public final ImageView rightArrow;

  /**
   * Kept for the subclass, which reads it each time it rebinds the views.
   */
  protected View.OnClickListener mOnClickListener;

  protected ActivityPowerStripNameIconBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout, TextView hintText,
      ItemSettingLayout itemSetting, ImageView ivAvatar, ImageView rightArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.hintText = hintText;
    this.itemSetting = itemSetting;
    this.ivAvatar = ivAvatar;
    this.rightArrow = rightArrow;
  }

  public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
