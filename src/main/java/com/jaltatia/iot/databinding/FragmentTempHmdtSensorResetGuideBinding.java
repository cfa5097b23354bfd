/*
 * Abstract base for the reset-guide layout's six views, which the subclass passes in and the
 * constructor stores in public final fields. The two inflate overloads and bind resolve
 * fragment_temp_hmdt_sensor_reset_guide with the default binding component, so callers get this
 * type without naming the subclass.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the temperature and humidity sensor reset guide: the two steps (pictures, number,
 * text), the hint and the close button.
 */
public abstract class FragmentTempHmdtSensorResetGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView ivStep2;

  @NonNull
  public final TextView number2;

  @NonNull
  public final ImageView stepIcon1;

  @NonNull
  public final TextView stepText;

  @NonNull
  public final TextView tvResetHint;

  protected FragmentTempHmdtSensorResetGuideBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView closeButton,
      ImageView ivStep2,
      TextView number2,
      ImageView stepIcon1,
      TextView stepText,
      TextView tvResetHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.ivStep2 = ivStep2;
    this.number2 = number2;
    this.stepIcon1 = stepIcon1;
    this.stepText = stepText;
    this.tvResetHint = tvResetHint;
  }

  @NonNull
  public static FragmentTempHmdtSensorResetGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // root view is not added to it.
    return ViewDataBinding.<FragmentTempHmdtSensorResetGuideBinding>inflateInternal(inflater, R.layout.fragment_temp_hmdt_sensor_reset_guide, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTempHmdtSensorResetGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root view gets no
    // layout parameters from a parent.
    return ViewDataBinding.<FragmentTempHmdtSensorResetGuideBinding>inflateInternal(inflater, R.layout.fragment_temp_hmdt_sensor_reset_guide, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTempHmdtSensorResetGuideBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout; the cast relies on the library mapping that
    // layout id to this type.
    return (FragmentTempHmdtSensorResetGuideBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_temp_hmdt_sensor_reset_guide);
  }
}
