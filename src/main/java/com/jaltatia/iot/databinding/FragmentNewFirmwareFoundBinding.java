/*
 * Holds three views of the new-firmware layout and offers static ways to get a binding for it:
 * inflate with or without a parent, or bind a view that is already inflated. Each path uses the
 * default DataBindingComponent and the same layout resource. That means the object returned is the
 * binding class the data binding library maps to that layout.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the new-firmware sheet: close, title and update-now.
 */
public abstract class FragmentNewFirmwareFoundBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.Button btnUpdateNow;

  /**
   * Stores the views in parameter order; the subclass must pass close, title and button in this
   * order.
   */
  protected FragmentNewFirmwareFoundBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      android.widget.ImageView ivClose,
      android.widget.TextView tvTitle,
      android.widget.Button btnUpdateNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.btnUpdateNow = btnUpdateNow;
  }

  @NonNull
  public static FragmentNewFirmwareFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<FragmentNewFirmwareFoundBinding>inflateInternal(inflater, R.layout.fragment_new_firmware_found, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewFirmwareFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no layout parameters from a container and is not
    // attached.
    return ViewDataBinding.<FragmentNewFirmwareFoundBinding>inflateInternal(inflater, R.layout.fragment_new_firmware_found, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNewFirmwareFoundBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from fragment_new_firmware_found, since the binding
    // is looked up by that layout id.
    return (FragmentNewFirmwareFoundBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_new_firmware_found);
  }
}
