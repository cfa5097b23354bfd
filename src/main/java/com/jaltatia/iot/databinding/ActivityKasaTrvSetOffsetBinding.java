/*
 * Holds the offset screen's views: a RelativeLayout, a NumberPickerView and a value TextView for
 * temperature, and the same three for humidity. The protected constructor stores them once.
 * Instances come from either inflate form or from bind over a view already inflated from
 * activity_kasa_trv_set_offset, and no bindable variables are declared.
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
import com.jaltatia.libbaseui.base.widget.NumberPickerView;

/**
 * Views of the offset setting: the temperature and humidity offset pickers.
 */
public abstract class ActivityKasaTrvSetOffsetBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutHumidity;

  @NonNull
  public final RelativeLayout layoutTemp;

  /**
   * Both pickers share one type, as do the two layouts and the two texts, so argument order could
   * swap either member of a pair without a cast failing.
   */
  @NonNull
  public final NumberPickerView pickerViewHumidity;

  @NonNull
  public final NumberPickerView pickerViewTemp;

  @NonNull
  public final TextView tvHumidityValue;

  @NonNull
  public final TextView tvTempValue;

  /**
   * Arguments map to fields by position only, with humidity before temperature in each pair.
   */
  protected ActivityKasaTrvSetOffsetBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RelativeLayout layoutHumidity,
      RelativeLayout layoutTemp,
      NumberPickerView pickerViewHumidity,
      NumberPickerView pickerViewTemp,
      TextView tvHumidityValue,
      TextView tvTempValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHumidity = layoutHumidity;
    this.layoutTemp = layoutTemp;
    this.pickerViewHumidity = pickerViewHumidity;
    this.pickerViewTemp = pickerViewTemp;
    this.tvHumidityValue = tvHumidityValue;
    this.tvTempValue = tvTempValue;
  }

  /**
   * With attachToRoot false, root lends only layout params and the caller adds the view.
   */
  @NonNull
  public static ActivityKasaTrvSetOffsetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityKasaTrvSetOffsetBinding>inflateInternal(inflater, R.layout.activity_kasa_trv_set_offset, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the XML root's layout_ params are not resolved and nothing is attached.
   */
  @NonNull
  public static ActivityKasaTrvSetOffsetBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityKasaTrvSetOffsetBinding>inflateInternal(inflater, R.layout.activity_kasa_trv_set_offset, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from this layout.
   */
  public static ActivityKasaTrvSetOffsetBinding bind(@NonNull View view) {
    return (ActivityKasaTrvSetOffsetBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_kasa_trv_set_offset);
  }
}
