/*
 * Holds a picker row's seven views as final fields, set once in the constructor. It offers one
 * inflate entry point, which uses the default binding component. The fields match the plain
 * pick-device row in name and type.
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
 * Views of a sensor row on the valve's open-window sensor picker: the device icon with its offline
 * badge, name and room, the select box, and the error icon with the help target beside it.
 */
public abstract class LayoutListItemPickDeviceForWindowBinding extends ViewDataBinding {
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

  protected LayoutListItemPickDeviceForWindowBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TPCheckboxCompat cbHomeItem,
      CardView cvSp,
      TextView deviceAlias,
      ImageView deviceIcon,
      TextView deviceLocation,
      ImageView ivErrorIcon,
      View posView) {
    // Passed straight to the base class, which sizes its list of field observers by this count.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbHomeItem = cbHomeItem;
    this.cvSp = cvSp;
    this.deviceAlias = deviceAlias;
    this.deviceIcon = deviceIcon;
    this.deviceLocation = deviceLocation;
    this.ivErrorIcon = ivErrorIcon;
    this.posView = posView;
  }

  /**
   * The only entry point here; root supplies the layout params even when attachToRoot is false.
   */
  @NonNull
  public static LayoutListItemPickDeviceForWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutListItemPickDeviceForWindowBinding>inflateInternal(inflater, R.layout.layout_list_item_pick_device_for_window, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
