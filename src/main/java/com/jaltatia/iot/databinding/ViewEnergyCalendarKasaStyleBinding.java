package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltatia.kasa_android.R;

/**
 * Views of the Kasa-style energy calendar: the month header, the month total, the day grid and the bill line.
 */
public abstract class ViewEnergyCalendarKasaStyleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBill;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTotal;

  protected ViewEnergyCalendarKasaStyleBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RecyclerView recyclerView,
      TextView tvBill,
      TextView tvDate,
      TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvBill = tvBill;
    this.tvDate = tvDate;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static ViewEnergyCalendarKasaStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewEnergyCalendarKasaStyleBinding>inflateInternal(inflater, R.layout.view_energy_calendar_kasa_style, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEnergyCalendarKasaStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewEnergyCalendarKasaStyleBinding>inflateInternal(inflater, R.layout.view_energy_calendar_kasa_style, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewEnergyCalendarKasaStyleBinding bind(@NonNull View view) {
    return (ViewEnergyCalendarKasaStyleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_energy_calendar_kasa_style);
  }
}
