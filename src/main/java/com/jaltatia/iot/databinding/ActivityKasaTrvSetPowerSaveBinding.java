/*
 * Declares the view fields of the power save layout and the ways to obtain them. The two inflate
 * methods build a new activity_kasa_trv_set_power_save tree, and bind attaches to a tree that
 * already exists. The fields are final and set once, so each view is passed in at construction.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

/**
 * Views of the power save setting: the switch row and its description.
 */
public abstract class ActivityKasaTrvSetPowerSaveBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cvSwitch;

  @NonNull
  public final TPSwitchCompat switchButton;

  @NonNull
  public final TextView tvSwitchDesc;

  protected ActivityKasaTrvSetPowerSaveBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ConstraintLayout cvSwitch,
      TPSwitchCompat switchButton,
      TextView tvSwitchDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvSwitch = cvSwitch;
    this.switchButton = switchButton;
    this.tvSwitchDesc = tvSwitchDesc;
  }

  @NonNull
  public static ActivityKasaTrvSetPowerSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates the layout and returns its binding cast to this type; with
    // attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityKasaTrvSetPowerSaveBinding>inflateInternal(inflater, R.layout.activity_kasa_trv_set_power_save, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityKasaTrvSetPowerSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the new tree gets no layout parameters from a
    // parent and stays detached.
    return ViewDataBinding.<ActivityKasaTrvSetPowerSaveBinding>inflateInternal(inflater, R.layout.activity_kasa_trv_set_power_save, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityKasaTrvSetPowerSaveBinding bind(@NonNull View view) {
    // view must be the root of this layout, and the cast assumes the binding found for it is of
    // this type.
    return (ActivityKasaTrvSetPowerSaveBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_kasa_trv_set_power_save);
  }
}
