/*
 * Gives direct access to a panel's card root and label view and declares one CustomCleanItem
 * variable, which the subclass keeps in mItem and uses to color the panel by its enabled state.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import robotitem.CustomCleanItem;

public abstract class ItemRobotCustomCleanPanelBinding extends ViewDataBinding {
  public final CardView cardView;

  public final TextView labelView;

  protected CustomCleanItem mItem;

  protected ItemRobotCustomCleanPanelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.labelView = labelView;
  }

  public abstract void setItem(CustomCleanItem item);
}
