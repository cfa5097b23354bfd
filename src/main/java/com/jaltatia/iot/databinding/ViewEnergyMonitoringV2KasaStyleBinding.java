/*
 * Exposes the seven views of the classic-style energy card as final fields and provides inflate
 * and bind entry points for view_energy_monitoring_v2_kasa_style. Each entry point passes the
 * default component to the base class helpers. The concrete subclass finds the views by id and
 * supplies them to the constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the classic-style energy monitoring card: the bill button and amount, today's and this month's energy and runtime.
 */
public abstract class ViewEnergyMonitoringV2KasaStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBillSetting;

  @NonNull
  public final LinearLayout runtimeLayout;

  @NonNull
  public final TextView tvMonthEnergy;

  @NonNull
  public final TextView tvMonthRuntime;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvTodayEnergy;

  @NonNull
  public final TextView tvTodayRuntime;

  /**
   * Parameters come in alphabetical field order, which differs from the slot order in the id
   * table; five TextView parameters share a type, so a swapped argument still compiles.
   */
  protected ViewEnergyMonitoringV2KasaStyleBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView btnBillSetting,
      LinearLayout runtimeLayout,
      TextView tvMonthEnergy,
      TextView tvMonthRuntime,
      TextView tvPower,
      TextView tvTodayEnergy,
      TextView tvTodayRuntime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBillSetting = btnBillSetting;
    this.runtimeLayout = runtimeLayout;
    this.tvMonthEnergy = tvMonthEnergy;
    this.tvMonthRuntime = tvMonthRuntime;
    this.tvPower = tvPower;
    this.tvTodayEnergy = tvTodayEnergy;
    this.tvTodayRuntime = tvTodayRuntime;
  }

  /**
   * Inflates and returns the binding; with attachToRoot false, root only supplies layout
   * parameters and the caller adds the view.
   */
  @NonNull
  public static ViewEnergyMonitoringV2KasaStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewEnergyMonitoringV2KasaStyleBinding>inflateInternal(inflater, R.layout.view_energy_monitoring_v2_kasa_style, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the layout parameters on the layout's root element are ignored until the
   * caller adds the view to a container.
   */
  @NonNull
  public static ViewEnergyMonitoringV2KasaStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewEnergyMonitoringV2KasaStyleBinding>inflateInternal(inflater, R.layout.view_energy_monitoring_v2_kasa_style, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding of a view inflated from this layout; the cast expects that layout's
   * binding.
   */
  public static ViewEnergyMonitoringV2KasaStyleBinding bind(@NonNull View view) {
    return (ViewEnergyMonitoringV2KasaStyleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_energy_monitoring_v2_kasa_style);
  }
}
