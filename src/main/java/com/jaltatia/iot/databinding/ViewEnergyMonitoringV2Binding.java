/*
 * Exposes the seven views of the energy monitoring card as final fields and offers three ways to
 * get a binding for view_energy_monitoring_v2. Both inflate overloads go through inflateInternal
 * with the default component, and bind wraps a view that is already inflated. The concrete
 * subclass finds the views and hands them to the constructor.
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
 * Views of the energy monitoring card: today and month usage with their runtimes, the bill label and value and
 * the edit icon.
 */
public abstract class ViewEnergyMonitoringV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvEnergyMonitoringBillLabel;

  @NonNull
  public final TextView tvEnergyMonitoringBillValue;

  @NonNull
  public final TextView tvEnergyMonitoringMonthUsage;

  @NonNull
  public final TextView tvEnergyMonitoringTodayUsage;

  @NonNull
  public final TextView tvMonthRuntime;

  @NonNull
  public final TextView tvTodayRuntime;

  /**
   * Parameters come in alphabetical field order, not layout order; six of them are TextView, so a
   * subclass that passes a view to the wrong parameter still compiles.
   */
  protected ViewEnergyMonitoringV2Binding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView ivEdit,
      TextView tvEnergyMonitoringBillLabel,
      TextView tvEnergyMonitoringBillValue,
      TextView tvEnergyMonitoringMonthUsage,
      TextView tvEnergyMonitoringTodayUsage,
      TextView tvMonthRuntime,
      TextView tvTodayRuntime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEdit = ivEdit;
    this.tvEnergyMonitoringBillLabel = tvEnergyMonitoringBillLabel;
    this.tvEnergyMonitoringBillValue = tvEnergyMonitoringBillValue;
    this.tvEnergyMonitoringMonthUsage = tvEnergyMonitoringMonthUsage;
    this.tvEnergyMonitoringTodayUsage = tvEnergyMonitoringTodayUsage;
    this.tvMonthRuntime = tvMonthRuntime;
    this.tvTodayRuntime = tvTodayRuntime;
  }

  /**
   * Inflates the layout and returns its binding; with attachToRoot true the new view is added to
   * root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ViewEnergyMonitoringV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewEnergyMonitoringV2Binding>inflateInternal(inflater, R.layout.view_energy_monitoring_v2, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the layout parameters on the layout's root element are ignored and
   * the caller must add the view itself.
   */
  @NonNull
  public static ViewEnergyMonitoringV2Binding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewEnergyMonitoringV2Binding>inflateInternal(inflater, R.layout.view_energy_monitoring_v2, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewEnergyMonitoringV2Binding bind(@NonNull View view) {
    return (ViewEnergyMonitoringV2Binding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_energy_monitoring_v2);
  }
}
