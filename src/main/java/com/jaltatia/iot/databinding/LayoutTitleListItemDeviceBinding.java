/*
 * Exposes the title text and bottom line of a device list title row, with inflate and bind methods
 * that all go through ViewDataBinding and the default component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * A title row of a device list: the title and its bottom line.
 */
public abstract class LayoutTitleListItemDeviceBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView titleView;

  /**
   * Takes bottomLine before titleView; any TextView also fits the View slot, so only the titleView
   * slot rejects a plain View.
   */
  protected LayoutTitleListItemDeviceBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      View bottomLine,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.titleView = titleView;
  }

  @NonNull
  public static LayoutTitleListItemDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<LayoutTitleListItemDeviceBinding>inflateInternal(inflater, R.layout.layout_title_list_item_device, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTitleListItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the caller adds the returned view.
    return ViewDataBinding.<LayoutTitleListItemDeviceBinding>inflateInternal(inflater, R.layout.layout_title_list_item_device, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutTitleListItemDeviceBinding bind(@NonNull View view) {
    // Wraps an already inflated view; the cast assumes the binding for this layout extends this
    // class.
    return (LayoutTitleListItemDeviceBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_title_list_item_device);
  }
}
