/*
 * Declares the ten views of the classic-style power protection screen as final fields, each given
 * once by a subclass constructor. Static helpers inflate activity_power_protection_kasa_style or
 * wrap a view inflated from it. Every helper uses the default DataBindingComponent and the base
 * class's inflate or bind logic, and the class has no binding variables.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

/**
 * Views of the classic-style power protection screen: the switch row, the limit value with its edit button, and the
 * slider with its bounds.
 */
public abstract class ActivityPowerProtectionKasaStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView editBtn;

  @NonNull
  public final LinearLayout llSeekbar;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final LinearLayout rlMinMax;

  @NonNull
  public final RelativeLayout rlPowerProtect;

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
   * Order matters: llSeekbar, llValue and rlMinMax are all LinearLayouts, and the last three are
   * TextViewPlus, so swapped arguments of the same type compile but land in the wrong fields.
   */
  protected ActivityPowerProtectionKasaStyleBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView editBtn,
      LinearLayout llSeekbar,
      LinearLayout llValue,
      LinearLayout rlMinMax,
      RelativeLayout rlPowerProtect,
      SeekBar seekBar,
      TPSwitchCompat switchPowerProtection,
      TextViewPlus tvMax,
      TextViewPlus tvMin,
      TextViewPlus tvPowerProtectionValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editBtn = editBtn;
    this.llSeekbar = llSeekbar;
    this.llValue = llValue;
    this.rlMinMax = rlMinMax;
    this.rlPowerProtect = rlPowerProtect;
    this.seekBar = seekBar;
    this.switchPowerProtection = switchPowerProtection;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvPowerProtectionValue = tvPowerProtectionValue;
  }

  /**
   * When root is non-null and attachToRoot is true, the inflated view is added to root, as with
   * LayoutInflater.
   */
  @NonNull
  public static ActivityPowerProtectionKasaStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityPowerProtectionKasaStyleBinding>inflateInternal(inflater, R.layout.activity_power_protection_kasa_style, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent and no attachment, so the inflated view stays detached and gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static ActivityPowerProtectionKasaStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityPowerProtectionKasaStyleBinding>inflateInternal(inflater, R.layout.activity_power_protection_kasa_style, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing root view of this layout instead of inflating one; the cast throws
   * ClassCastException if the returned binding is of another type.
   */
  public static ActivityPowerProtectionKasaStyleBinding bind(@NonNull View view) {
    return (ActivityPowerProtectionKasaStyleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_power_protection_kasa_style);
  }
}
