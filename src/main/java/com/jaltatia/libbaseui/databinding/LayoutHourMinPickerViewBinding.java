/*
 * Abstract data-binding holder for the hour-and-minute picker layout, exposing its two
 * NumberPickerView widgets and the TextView between them as final fields set once in the
 * constructor. Callers get an instance through inflate, which hands the
 * layout_hour_min_picker_view id to ViewDataBinding.inflateInternal; the concrete subclass finds
 * the views and supplies them.
 */
package com.jaltatia.libbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.jaltatia.libbaseui.base.widget.NumberPickerView;

public abstract class LayoutHourMinPickerViewBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final NumberPickerView hourPicker;

  @NonNull
  public final NumberPickerView minPicker;

  @NonNull
  public final TextView tvSpaceDivider;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   */
  protected LayoutHourMinPickerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NumberPickerView hourPicker, NumberPickerView minPicker, TextView tvSpaceDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hourPicker = hourPicker;
    this.minPicker = minPicker;
    this.tvSpaceDivider = tvSpaceDivider;
  }

  /**
   * Equivalent to calling the four-argument form with DataBindingUtil.getDefaultComponent() as the
   * component.
   */
  @NonNull
  public static LayoutHourMinPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHourMinPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHourMinPickerViewBinding>inflateInternal(inflater, LayoutIds.layout_hour_min_picker_view, root, attachToRoot, component);
  }
}
