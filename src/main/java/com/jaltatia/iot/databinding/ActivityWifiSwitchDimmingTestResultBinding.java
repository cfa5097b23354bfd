/*
 * Exposes the views of the dimming test result layout as final fields set once by the protected
 * constructor. Callers get an instance only through the static factories. The inflate overloads
 * pass activity_wifi_switch_dimming_test_result and the default component to inflateInternal,
 * while bind wraps a view tree already inflated from that layout.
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
import org.libpag.PAGView;

/**
 * Views of the dimming test result: the close button, the animation, the status and description and the
 * underlined link.
 */
public abstract class ActivityWifiSwitchDimmingTestResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNavClose;

  @NonNull
  public final PAGView pagWifiSwitch;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUnderlined;

  /**
   * Views arrive already found by the subclass; the base class receives only the component, root
   * and field count.
   */
  protected ActivityWifiSwitchDimmingTestResultBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView ivNavClose,
      PAGView pagWifiSwitch,
      TextView tvDescription,
      TextView tvStatus,
      TextView tvUnderlined) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNavClose = ivNavClose;
    this.pagWifiSwitch = pagWifiSwitch;
    this.tvDescription = tvDescription;
    this.tvStatus = tvStatus;
    this.tvUnderlined = tvUnderlined;
  }

  /**
   * attachToRoot true adds the inflated layout to root; false uses root, if given, only for layout
   * parameters.
   */
  @NonNull
  public static ActivityWifiSwitchDimmingTestResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityWifiSwitchDimmingTestResultBinding>inflateInternal(inflater, R.layout.activity_wifi_switch_dimming_test_result, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to a null parent and false.
   */
  @NonNull
  public static ActivityWifiSwitchDimmingTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityWifiSwitchDimmingTestResultBinding>inflateInternal(inflater, R.layout.activity_wifi_switch_dimming_test_result, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is this layout's root.
   */
  public static ActivityWifiSwitchDimmingTestResultBinding bind(@NonNull View view) {
    return (ActivityWifiSwitchDimmingTestResultBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_wifi_switch_dimming_test_result);
  }
}
