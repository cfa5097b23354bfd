/*
 * Holds the seven views of a device row as fields, so callers can fill those views directly. It
 * also inflates or attaches that binding for layout_list_item_pick_device. The concrete binding
 * supplies the views through the constructor, which only stores them. All three entry points use
 * the default binding component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.checkbox.TPCheckboxCompat;

/**
 * One row of a device pick list: the icon with its offline mark, the name and location, the check box, the error
 * icon and the position view.
 */
public abstract class LayoutListItemPickDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TPCheckboxCompat cbHomeItem;

  @NonNull
  public final CardView cvSp;

  @NonNull
  public final TextView deviceAlias;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceLocation;

  @NonNull
  public final ImageView ivErrorIcon;

  @NonNull
  public final View posView;

  protected LayoutListItemPickDeviceBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TPCheckboxCompat cbHomeItem,
      CardView cvSp,
      TextView deviceAlias,
      ImageView deviceIcon,
      TextView deviceLocation,
      ImageView ivErrorIcon,
      View posView) {
    // The local field count comes from the concrete binding, which passes 0, meaning there are no
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbHomeItem = cbHomeItem;
    this.cvSp = cvSp;
    this.deviceAlias = deviceAlias;
    this.deviceIcon = deviceIcon;
    this.deviceLocation = deviceLocation;
    this.ivErrorIcon = ivErrorIcon;
    this.posView = posView;
  }

  @NonNull
  public static LayoutListItemPickDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutListItemPickDeviceBinding>inflateInternal(inflater, R.layout.layout_list_item_pick_device, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutListItemPickDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the layout params set on the root in XML; the
    // three-argument form keeps them by taking the parent.
    return ViewDataBinding.<LayoutListItemPickDeviceBinding>inflateInternal(inflater, R.layout.layout_list_item_pick_device, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutListItemPickDeviceBinding bind(@NonNull View view) {
    // Meant for a view inflated from this layout, because that layout decides which binding class
    // the cast expects.
    return (LayoutListItemPickDeviceBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_list_item_pick_device);
  }
}
