/*
 * Typed references to the report mode screen's two selectable rows and their check images. Static
 * helpers inflate or bind R.layout.activity_ths_report_mode through ViewDataBinding and the
 * default binding component. The type declares no binding variables, so screen code shows the
 * current choice and handles taps through the fields directly.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the sensor report mode choice: the high sensitivity and the long endurance rows with their checks.
 */
public abstract class ActivityThsReportModeBinding extends ViewDataBinding {
  /**
   * Each check image pairs with the row field of the same mode below.
   */
  @NonNull
  public final ImageView ivHighSensitivityCheck;

  @NonNull
  public final ImageView ivLongEnduranceCheck;

  @NonNull
  public final RelativeLayout rlHighSensitivity;

  @NonNull
  public final RelativeLayout rlLongEndurance;

  /**
   * The two check images come first and the rows after, and a subclass must pass them in that
   * order. _localFieldCount goes to ViewDataBinding.
   */
  protected ActivityThsReportModeBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView ivHighSensitivityCheck,
      ImageView ivLongEnduranceCheck,
      RelativeLayout rlHighSensitivity,
      RelativeLayout rlLongEndurance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHighSensitivityCheck = ivHighSensitivityCheck;
    this.ivLongEnduranceCheck = ivLongEnduranceCheck;
    this.rlHighSensitivity = rlHighSensitivity;
    this.rlLongEndurance = rlLongEndurance;
  }

  @NonNull
  public static ActivityThsReportModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters, and the caller must add
    // getRoot() to a parent.
    return ViewDataBinding.<ActivityThsReportModeBinding>inflateInternal(inflater, R.layout.activity_ths_report_mode, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityThsReportModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters.
    return ViewDataBinding.<ActivityThsReportModeBinding>inflateInternal(inflater, R.layout.activity_ths_report_mode, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityThsReportModeBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout; the result is cast to this type.
    return (ActivityThsReportModeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ths_report_mode);
  }
}
