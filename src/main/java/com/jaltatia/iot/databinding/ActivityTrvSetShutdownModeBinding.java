/*
 * Holds the shutdown mode screen's two radio buttons, a radio group and the switch as non-null
 * fields. Three static factories inflate activity_trv_set_shutdown_mode, or bind an inflated view,
 * through the default data binding component. ActivityTrvSetShutdownModeBindingImpl looks the four
 * views up and passes them through the protected constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

/**
 * Views of the shutdown mode setting: the on/off switch and the group of its two modes.
 */
public abstract class ActivityTrvSetShutdownModeBinding extends ViewDataBinding {
  /**
   * Filled from the view with id R.id.rb_full_closed in the implementation.
   */
  @NonNull
  public final TPRadioButton fullClosedRadio;

  @NonNull
  public final TPRadioButton fullOpenRadio;

  @NonNull
  public final RadioGroup rgShutdownMode;

  @NonNull
  public final TPSwitchCompat switchButton;

  /**
   * The switch, slot 1 in the implementation, comes last here. The radio buttons from slots 3 and
   * 4 come first.
   */
  protected ActivityTrvSetShutdownModeBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TPRadioButton fullClosedRadio,
      TPRadioButton fullOpenRadio,
      RadioGroup rgShutdownMode,
      TPSwitchCompat switchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullClosedRadio = fullClosedRadio;
    this.fullOpenRadio = fullOpenRadio;
    this.rgShutdownMode = rgShutdownMode;
    this.switchButton = switchButton;
  }

  @NonNull
  public static ActivityTrvSetShutdownModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the inflated view to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityTrvSetShutdownModeBinding>inflateInternal(inflater, R.layout.activity_trv_set_shutdown_mode, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTrvSetShutdownModeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityTrvSetShutdownModeBinding>inflateInternal(inflater, R.layout.activity_trv_set_shutdown_mode, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * view should be the root of an inflated activity_trv_set_shutdown_mode.
   */
  public static ActivityTrvSetShutdownModeBinding bind(@NonNull View view) {
    return (ActivityTrvSetShutdownModeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_trv_set_shutdown_mode);
  }
}
