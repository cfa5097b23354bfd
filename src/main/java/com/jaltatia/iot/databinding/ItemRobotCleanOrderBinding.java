/*
 * Exposes the icon and order id views of a cleaning order row and declares one
 * RobotCleanItemParams variable, which the subclass stores in mItemParams and turns into the order
 * text.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanItemParams;

public abstract class ItemRobotCleanOrderBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView orderIdView;

  protected RobotCleanItemParams mItemParams;

  protected ItemRobotCleanOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView orderIdView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.orderIdView = orderIdView;
  }

  public abstract void setItemParams(RobotCleanItemParams itemParams);
}
