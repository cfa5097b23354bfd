/*
 * Exposes the three NumberPickerView fields of an hour, minute and AM/PM picker, with static
 * inflate and bind methods that each go through ViewDataBinding with the default component.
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
import com.jaltatia.libbaseui.base.widget.NumberPickerView;

/**
 * The hour, minute and AM/PM pickers of the time picker with AM/PM.
 */
public abstract class LayoutTimeAmPmPickerBinding extends ViewDataBinding {
  @NonNull
  public final NumberPickerView amPmPickerView;

  @NonNull
  public final NumberPickerView hourPickerView;

  @NonNull
  public final NumberPickerView minPickerView;

  /**
   * The order is AM/PM, hour, minute rather than reading order; all three share a type, so a
   * swapped pair still compiles.
   */
  protected LayoutTimeAmPmPickerBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      NumberPickerView amPmPickerView,
      NumberPickerView hourPickerView,
      NumberPickerView minPickerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amPmPickerView = amPmPickerView;
    this.hourPickerView = hourPickerView;
    this.minPickerView = minPickerView;
  }

  @NonNull
  public static LayoutTimeAmPmPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<LayoutTimeAmPmPickerBinding>inflateInternal(inflater, R.layout.layout_time_am_pm_picker, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTimeAmPmPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the caller adds the returned root view.
    return ViewDataBinding.<LayoutTimeAmPmPickerBinding>inflateInternal(inflater, R.layout.layout_time_am_pm_picker, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutTimeAmPmPickerBinding bind(@NonNull View view) {
    // Wraps an already inflated view; the cast assumes the binding for this layout extends this
    // class.
    return (LayoutTimeAmPmPickerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_time_am_pm_picker);
  }
}
