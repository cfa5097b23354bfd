/*
 * Holds the views of a sortable custom-clean row and declares three variables: the
 * CustomCleanItem, a checked flag and a draggable flag, kept in mItem, mChecked and mDraggable.
 * The subclass updates only the parts of the row that depend on whichever of these changed.
 * Callers can set them in any order, and each one schedules its own rebind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import robotitem.CustomCleanItem;

public abstract class ItemRobotCustomCleanSortableBinding extends ViewDataBinding {
  public final ImageView checkIcon;

  public final ImageView dragHandle;

  public final ConstraintLayout container;

  public final TextView categoryView;

  public final TextView titleView;

  public final View selectionView;

  protected CustomCleanItem mItem;

  protected boolean mChecked;

  protected boolean mDraggable;

  protected ItemRobotCustomCleanSortableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView checkIcon, ImageView dragHandle,
      ConstraintLayout container, TextView categoryView,
      TextView titleView, View selectionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.dragHandle = dragHandle;
    this.container = container;
    this.categoryView = categoryView;
    this.titleView = titleView;
    this.selectionView = selectionView;
  }

  public abstract void setItem(CustomCleanItem item);

  public abstract void setChecked(boolean checked);

  public abstract void setDraggable(boolean draggable);
}
