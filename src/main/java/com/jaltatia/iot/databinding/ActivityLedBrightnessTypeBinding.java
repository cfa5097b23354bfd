/*
 * Exposes the radio group and its two brightness-type buttons from activity_led_brightness_type.
 * The binding is created either by inflating that layout or by binding a view already inflated
 * from it.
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

/**
 * Views of the LED brightness type choice: the radio group with the constant and the scheduled brightness.
 */
public abstract class ActivityLedBrightnessTypeBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup brightnessTypeGroup;

  @NonNull
  public final TPRadioButton rbConstantBrightness;

  @NonNull
  public final TPRadioButton rbScheduledBrightness;

  /**
   * Arguments are matched by position, and the two buttons share a type. Passing them swapped
   * would compile yet put each button in the other's field.
   */
  protected ActivityLedBrightnessTypeBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RadioGroup brightnessTypeGroup,
      TPRadioButton rbConstantBrightness,
      TPRadioButton rbScheduledBrightness) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessTypeGroup = brightnessTypeGroup;
    this.rbConstantBrightness = rbConstantBrightness;
    this.rbScheduledBrightness = rbScheduledBrightness;
  }

  @NonNull
  public static ActivityLedBrightnessTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityLedBrightnessTypeBinding>inflateInternal(inflater, R.layout.activity_led_brightness_type, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLedBrightnessTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller adds the returned root to its own
    // hierarchy.
    return ViewDataBinding.<ActivityLedBrightnessTypeBinding>inflateInternal(inflater, R.layout.activity_led_brightness_type, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLedBrightnessTypeBinding bind(@NonNull View view) {
    // Uses the default binding component and this layout's id. The result is cast, so the view
    // must come from this layout.
    return (ActivityLedBrightnessTypeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_led_brightness_type);
  }
}
