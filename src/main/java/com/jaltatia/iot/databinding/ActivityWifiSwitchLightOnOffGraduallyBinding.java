/*
 * Exposes the six views of the light on/off gradually layout as final fields set once by the
 * protected constructor, which takes them in alphabetical order of field name, off before on. The
 * static factories are the only way in. Both inflate overloads call inflateInternal on
 * activity_wifi_switch_light_on_off_gradually with the default binding component, and bind wraps a
 * view tree already inflated from that layout.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

/**
 * Views of the light on/off gradually setting: for each of on and off, the switch and the duration row with its
 * text.
 */
public abstract class ActivityWifiSwitchLightOnOffGraduallyBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlLightOffDuration;

  @NonNull
  public final RelativeLayout rlLightOnDuration;

  @NonNull
  public final TPSwitchCompat switchLightOffGradually;

  @NonNull
  public final TPSwitchCompat switchLightOnGradually;

  @NonNull
  public final TextView tvLightOffDuration;

  @NonNull
  public final TextView tvLightOnDuration;

  /**
   * Each on/off pair shares a type, so passing the on view in an off slot still compiles; the
   * order here is off row, on row, off switch, on switch, off text, on text.
   */
  protected ActivityWifiSwitchLightOnOffGraduallyBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RelativeLayout rlLightOffDuration,
      RelativeLayout rlLightOnDuration,
      TPSwitchCompat switchLightOffGradually,
      TPSwitchCompat switchLightOnGradually,
      TextView tvLightOffDuration,
      TextView tvLightOnDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlLightOffDuration = rlLightOffDuration;
    this.rlLightOnDuration = rlLightOnDuration;
    this.switchLightOffGradually = switchLightOffGradually;
    this.switchLightOnGradually = switchLightOnGradually;
    this.tvLightOffDuration = tvLightOffDuration;
    this.tvLightOnDuration = tvLightOnDuration;
  }

  /**
   * attachToRoot true adds the layout to root; false uses root, if any, only for layout
   * parameters.
   */
  @NonNull
  public static ActivityWifiSwitchLightOnOffGraduallyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityWifiSwitchLightOnOffGraduallyBinding>inflateInternal(inflater, R.layout.activity_wifi_switch_light_on_off_gradually, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as a null parent and false.
   */
  @NonNull
  public static ActivityWifiSwitchLightOnOffGraduallyBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityWifiSwitchLightOnOffGraduallyBinding>inflateInternal(inflater, R.layout.activity_wifi_switch_light_on_off_gradually, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is this layout's root.
   */
  public static ActivityWifiSwitchLightOnOffGraduallyBinding bind(@NonNull View view) {
    return (ActivityWifiSwitchLightOnOffGraduallyBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_wifi_switch_light_on_off_gradually);
  }
}
