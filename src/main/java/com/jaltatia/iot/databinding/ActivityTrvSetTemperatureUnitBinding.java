/*
 * Gives typed access to the unit layout's radio group and its two buttons, with no bindable
 * variables. It offers three factory paths: inflate into an optional parent, inflate detached, or
 * bind an existing view of this layout. All three hand the layout id and the default component to
 * the data binding library, which produces the instance.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the valve's temperature unit page: the unit radio group and its Celsius and Fahrenheit buttons.
 */
public abstract class ActivityTrvSetTemperatureUnitBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup unitRadioGroup;

  @NonNull
  public final TPRadioButton celsiusButton;

  @NonNull
  public final TPRadioButton fahrenheitButton;

  /**
   * The three views arrive already cast from the mapped binding array; as final fields they stay
   * fixed for the binding's whole life.
   */
  protected ActivityTrvSetTemperatureUnitBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RadioGroup unitRadioGroup,
      TPRadioButton celsiusButton,
      TPRadioButton fahrenheitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unitRadioGroup = unitRadioGroup;
    this.celsiusButton = celsiusButton;
    this.fahrenheitButton = fahrenheitButton;
  }

  @NonNull
  public static ActivityTrvSetTemperatureUnitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityTrvSetTemperatureUnitBinding>inflateInternal(inflater, R.layout.activity_trv_set_temperature_unit, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTrvSetTemperatureUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToRoot false, so the root gets
    // no parent layout params.
    return ViewDataBinding.<ActivityTrvSetTemperatureUnitBinding>inflateInternal(inflater, R.layout.activity_trv_set_temperature_unit, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTrvSetTemperatureUnitBinding bind(@NonNull View view) {
    return (ActivityTrvSetTemperatureUnitBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_trv_set_temperature_unit);
  }
}
