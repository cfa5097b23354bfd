/*
 * Declares handles for the switch reset sheet's three views, with factories that inflate or bind
 * fragment_switch_reset_device. There are no binding variables, so the hint text, the close icon
 * and the picture are set up or given listeners by the holder of the binding, through these
 * fields.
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
 * Views of the switch's reset sheet: the hint, the close icon and the switch's picture.
 */
public abstract class FragmentSwitchResetDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvHint;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgAvatar;

  protected FragmentSwitchResetDeviceBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView tvHint,
      ImageView imgClose,
      ImageView imgAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHint = tvHint;
    this.imgClose = imgClose;
    this.imgAvatar = imgAvatar;
  }

  @NonNull
  public static FragmentSwitchResetDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters to the new tree.
    return ViewDataBinding.<FragmentSwitchResetDeviceBinding>inflateInternal(inflater, R.layout.fragment_switch_reset_device, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSwitchResetDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout_ attributes on the layout's root view go unresolved and
    // nothing is attached.
    return ViewDataBinding.<FragmentSwitchResetDeviceBinding>inflateInternal(inflater, R.layout.fragment_switch_reset_device, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSwitchResetDeviceBinding bind(@NonNull View view) {
    // Expects the root of an inflated fragment_switch_reset_device layout; the cast depends on it.
    return (FragmentSwitchResetDeviceBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_switch_reset_device);
  }
}
