/*
 * Exposes the five views of the calibration layout as final fields. They can be obtained three
 * ways: inflate with a parent, inflate without one, or bind an inflated tree. Callers reach the
 * start button, the texts, the tip row and the result bar through these fields. No variables are
 * declared, so nothing is bound into the views.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.design.button.TPProgressButton;
import com.jaltatia.iot.widget.viewgroup.ToastTipBarView;
import com.jaltatia.kasa_android.R;

/**
 * Views of the valve calibration screen: the two introduction texts, the second tip, the start button and the
 * snack bar that reports the result.
 */
public abstract class ActivityKasaTrvSetProgressCalibrationBinding extends ViewDataBinding {
  @NonNull
  public final TPProgressButton contentLayout;

  @NonNull
  public final TextView introduce1;

  @NonNull
  public final TextView introduce2;

  @NonNull
  public final LinearLayout llTip2;

  @NonNull
  public final ToastTipBarView snackBar;

  protected ActivityKasaTrvSetProgressCalibrationBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TPProgressButton contentLayout,
      TextView introduce1,
      TextView introduce2,
      LinearLayout llTip2,
      ToastTipBarView snackBar) {
    // The local field count passed on sizes the observable listeners the base keeps; the concrete
    // class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.introduce1 = introduce1;
    this.introduce2 = introduce2;
    this.llTip2 = llTip2;
    this.snackBar = snackBar;
  }

  @NonNull
  public static ActivityKasaTrvSetProgressCalibrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the tree is added to root at once; either way the binding for the
    // inflated layout is returned.
    return ViewDataBinding.<ActivityKasaTrvSetProgressCalibrationBinding>inflateInternal(inflater, R.layout.activity_kasa_trv_set_progress_calibration, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityKasaTrvSetProgressCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityKasaTrvSetProgressCalibrationBinding>inflateInternal(inflater, R.layout.activity_kasa_trv_set_progress_calibration, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityKasaTrvSetProgressCalibrationBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_kasa_trv_set_progress_calibration tree for the
    // lookup to find its binding.
    return (ActivityKasaTrvSetProgressCalibrationBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_kasa_trv_set_progress_calibration);
  }
}
