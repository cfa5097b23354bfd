/*
 * Gives typed access to the icon and name views of the item_norla_vio_device row, and to two ways
 * of obtaining it. inflate builds a new row, and bind wraps a view that is already inflated; both
 * use the default binding component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of an authorised device row: the device's icon and its name.
 */
public abstract class ItemNorlaVioDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView deviceName;

  protected ItemNorlaVioDeviceBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView deviceImage,
      TextView deviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceImage = deviceImage;
    this.deviceName = deviceName;
  }

  @NonNull
  public static ItemNorlaVioDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the row is added to root at once; with false, root only lends layout
    // parameters.
    return ViewDataBinding.<ItemNorlaVioDeviceBinding>inflateInternal(inflater, R.layout.item_norla_vio_device, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNorlaVioDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemNorlaVioDeviceBinding>inflateInternal(inflater, R.layout.item_norla_vio_device, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemNorlaVioDeviceBinding bind(@NonNull View view) {
    // The view must be the root of this layout, inflated as a binding layout, for the cast to
    // hold.
    return (ItemNorlaVioDeviceBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_norla_vio_device);
  }
}
