/*
 * Declares the power protection views as final fields and offers static helpers that inflate the
 * activity_power_protection layout or wrap one that is already inflated. Each helper goes through
 * the base class with the default DataBindingComponent and returns the binding the library creates
 * for that layout.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

/**
 * Views of the plug power protection screen: the switch, the limit value and its slider with its bounds under it.
 */
public abstract class ActivityPowerProtectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rlMinMax;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TPSwitchCompat switchPowerProtection;

  @NonNull
  public final TextViewPlus tvMax;

  @NonNull
  public final TextViewPlus tvMin;

  @NonNull
  public final TextViewPlus tvPowerProtectionValue;

  /**
   * Three of the parameters are TextViewPlus, in the order max, min, value; swapping them compiles
   * but puts the text in the wrong view.
   */
  protected ActivityPowerProtectionBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      LinearLayout rlMinMax,
      SeekBar seekBar,
      TPSwitchCompat switchPowerProtection,
      TextViewPlus tvMax,
      TextViewPlus tvMin,
      TextViewPlus tvPowerProtectionValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlMinMax = rlMinMax;
    this.seekBar = seekBar;
    this.switchPowerProtection = switchPowerProtection;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvPowerProtectionValue = tvPowerProtectionValue;
  }

  /**
   * With attachToRoot false, the inflated view is not added to root, though root still supplies
   * layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static ActivityPowerProtectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityPowerProtectionBinding>inflateInternal(inflater, R.layout.activity_power_protection, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the view gets no layout parameters from one and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityPowerProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityPowerProtectionBinding>inflateInternal(inflater, R.layout.activity_power_protection, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds a binding for a view already inflated from this layout; the cast fails if the returned
   * binding is of another type.
   */
  public static ActivityPowerProtectionBinding bind(@NonNull View view) {
    return (ActivityPowerProtectionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_power_protection);
  }
}
