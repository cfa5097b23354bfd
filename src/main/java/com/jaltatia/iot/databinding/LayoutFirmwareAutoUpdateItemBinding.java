package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The auto update row of a firmware update screen: the clickable row and the text showing whether
 * auto update is on.
 */
public abstract class LayoutFirmwareAutoUpdateItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final TextView tvItemValue;

  protected LayoutFirmwareAutoUpdateItemBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ConstraintLayout layoutItem,
      TextView tvItemValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutItem = layoutItem;
    this.tvItemValue = tvItemValue;
  }
}
