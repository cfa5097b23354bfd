package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.robot.model3.RobotErrorStatusItem;

/**
 * A row for an error status with two icons, a title and a message. The subclass binds an
 * RobotErrorStatusItem into it.
 */
public abstract class ItemRobotErrorStatusBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final ImageView statusIcon;

  public final TextView titleView;

  public final TextView messageView;

  /**
   * This is the last value passed to setItem. The subclass reads it during a rebind, and it may be
   * null.
   */
  protected RobotErrorStatusItem mItem;

  protected ItemRobotErrorStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, ImageView statusIcon, TextView titleView, TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.statusIcon = statusIcon;
    this.titleView = titleView;
    this.messageView = messageView;
  }

  public abstract void setItem(RobotErrorStatusItem item);
}
