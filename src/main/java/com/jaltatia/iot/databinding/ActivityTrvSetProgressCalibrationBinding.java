/*
 * Holds the progress calibration page's two tip texts, the bottom button and the tip bar as
 * non-null fields. Three static factories inflate activity_trv_set_progress_calibration, or bind
 * an inflated view, through the default data binding component.
 * ActivityTrvSetProgressCalibrationBindingImpl finds the four views and passes them through the
 * protected constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.widget.viewgroup.ToastTipBarView;
import com.jaltatia.libbaseui.base.widget.PointTextView;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;
import com.jaltatia.kasa_android.R;

/**
 * Views of the valve's progress calibration page: the two introduction tips, the calibrate button and the result tip bar.
 */
public abstract class ActivityTrvSetProgressCalibrationBinding extends ViewDataBinding {
  @NonNull
  public final PointTextView tvTip1;

  @NonNull
  public final PointTextView tvTip2;

  @NonNull
  public final TPRefreshableButton2 btnBottom;

  @NonNull
  public final ToastTipBarView toastTipBar;

  /**
   * Takes the views in field order. _localFieldCount goes to ViewDataBinding, which sizes its
   * observed-field slots by it.
   */
  protected ActivityTrvSetProgressCalibrationBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      PointTextView tvTip1,
      PointTextView tvTip2,
      TPRefreshableButton2 btnBottom,
      ToastTipBarView toastTipBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.btnBottom = btnBottom;
    this.toastTipBar = toastTipBar;
  }

  @NonNull
  public static ActivityTrvSetProgressCalibrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root is the parent for layout parameters. The inflated view joins it only if attachToRoot is
    // true.
    return ViewDataBinding.<ActivityTrvSetProgressCalibrationBinding>inflateInternal(inflater, R.layout.activity_trv_set_progress_calibration, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTrvSetProgressCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityTrvSetProgressCalibrationBinding>inflateInternal(inflater, R.layout.activity_trv_set_progress_calibration, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from activity_trv_set_progress_calibration.
   */
  public static ActivityTrvSetProgressCalibrationBinding bind(@NonNull View view) {
    return (ActivityTrvSetProgressCalibrationBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_trv_set_progress_calibration);
  }
}
