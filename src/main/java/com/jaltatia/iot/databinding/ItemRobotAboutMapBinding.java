/*
 * Holds typed references to an icon and two text views of one row layout, so callers can reach
 * them directly. The subclass looks the views up and passes them into the constructor, and no data
 * variables are declared.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRobotAboutMapBinding extends ViewDataBinding {
  public final AppCompatImageView detailIcon;

  public final TextView contentView;

  public final TextView titleView;

  protected ItemRobotAboutMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView detailIcon, TextView contentView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailIcon = detailIcon;
    this.contentView = contentView;
    this.titleView = titleView;
  }
}
