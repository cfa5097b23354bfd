/*
 * Declares the page's four views, two of them bindings of included layouts, and the enabledState
 * variable with its getter. The static inflate and bind methods go through ViewDataBinding with
 * the default component and the fragment_dimmer_default_states layout. The views are fixed once by
 * the protected constructor, and enabledState changes only through the abstract setter.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.BulbBrightnessView2;

/**
 * Views of a dimmer's default states page: the title, the re-power and default states settings (included) and
 * the brightness setting of the custom state; enabledState is the view model's flag of the shown default states.
 */
public abstract class FragmentDimmerDefaultStatesBinding extends ViewDataBinding {
  @NonNull
  public final BulbBrightnessView2 brightnessSettingView;

  @NonNull
  public final LayoutDefaultStatesSettingKasaStyleBinding defaultStatesSetting;

  @NonNull
  public final LayoutRePowerSettingKasaStyleBinding rePowerSetting;

  @NonNull
  public final TextView titleText;

  /**
   * Null until setEnabledState runs; getEnabledState returns this field directly.
   */
  @Bindable
  protected ObservableBoolean mEnabledState;

  protected FragmentDimmerDefaultStatesBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      BulbBrightnessView2 brightnessSettingView,
      LayoutDefaultStatesSettingKasaStyleBinding defaultStatesSetting,
      LayoutRePowerSettingKasaStyleBinding rePowerSetting,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessSettingView = brightnessSettingView;
    this.defaultStatesSetting = defaultStatesSetting;
    this.rePowerSetting = rePowerSetting;
    this.titleText = titleText;
  }

  public abstract void setEnabledState(@Nullable ObservableBoolean enabledState);

  @Nullable
  public ObservableBoolean getEnabledState() {
    return mEnabledState;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentDimmerDefaultStatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDimmerDefaultStatesBinding>inflateInternal(inflater, R.layout.fragment_dimmer_default_states, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDimmerDefaultStatesBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDimmerDefaultStatesBinding>inflateInternal(inflater, R.layout.fragment_dimmer_default_states, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout; the result is cast to this type.
   */
  public static FragmentDimmerDefaultStatesBinding bind(@NonNull View view) {
    return (FragmentDimmerDefaultStatesBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dimmer_default_states);
  }
}
