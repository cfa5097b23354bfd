/*
 * Holds the twelve views of a TRV picker row as final fields. It creates or attaches that binding
 * for layout_list_item_pick_trv, always through the default binding component. The constructor
 * only stores what the concrete binding passes in, so which field a view lands in depends on the
 * argument order there.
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
 * Views of a TRV row on the pick-TRV list: the device icon with its offline mask and offline badge, name, room
 * and status, the select box, the bound icon with its tip bubble and the more icon.
 */
public abstract class LayoutListItemPickTrvBinding extends ViewDataBinding {
  @NonNull
  public final TPCheckboxCompat cbSelect;

  @NonNull
  public final CardView cvSp;

  @NonNull
  public final TextView deviceStatus;

  @NonNull
  public final ImageView ivBindedIcon;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvBindedTip;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvOffline;

  /**
   * viewBubble and viewOfflineMask are plain Views, so only visibility, background and other View
   * properties apply to them.
   */
  @NonNull
  public final View viewBubble;

  @NonNull
  public final View viewOfflineMask;

  protected LayoutListItemPickTrvBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TPCheckboxCompat cbSelect,
      CardView cvSp,
      TextView deviceStatus,
      ImageView ivBindedIcon,
      ImageView ivDeviceIcon,
      ImageView ivMore,
      TextView tvBindedTip,
      TextView tvDeviceName,
      TextView tvLocation,
      TextView tvOffline,
      View viewBubble,
      View viewOfflineMask) {
    // Passes on the local field count, which the concrete binding gives as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelect = cbSelect;
    this.cvSp = cvSp;
    this.deviceStatus = deviceStatus;
    this.ivBindedIcon = ivBindedIcon;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivMore = ivMore;
    this.tvBindedTip = tvBindedTip;
    this.tvDeviceName = tvDeviceName;
    this.tvLocation = tvLocation;
    this.tvOffline = tvOffline;
    this.viewBubble = viewBubble;
    this.viewOfflineMask = viewOfflineMask;
  }

  @NonNull
  public static LayoutListItemPickTrvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root gives the row its layout params; with attachToRoot false, adding the view to its parent
    // is left to the caller.
    return ViewDataBinding.<LayoutListItemPickTrvBinding>inflateInternal(inflater, R.layout.layout_list_item_pick_trv, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutListItemPickTrvBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row's XML layout params are ignored.
    return ViewDataBinding.<LayoutListItemPickTrvBinding>inflateInternal(inflater, R.layout.layout_list_item_pick_trv, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutListItemPickTrvBinding bind(@NonNull View view) {
    // The cast expects a view inflated from this layout.
    return (LayoutListItemPickTrvBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_list_item_pick_trv);
  }
}
