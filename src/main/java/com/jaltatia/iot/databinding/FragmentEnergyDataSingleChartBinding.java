/*
 * Holds the four views of a single energy chart page as final fields. The generated subclass fills
 * them once from the views it finds by id, so code using the binding reaches them without looking
 * them up.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.view.iotplug.energymonitor.chart.EnergyBarChart;

/**
 * Views of one energy chart page: the bar chart and the marker card with its time and energy texts.
 */
public abstract class FragmentEnergyDataSingleChartBinding extends ViewDataBinding {
  @NonNull
  public final EnergyBarChart barChart;

  @NonNull
  public final CardView pemMarkerView;

  @NonNull
  public final TextView powerText;

  @NonNull
  public final TextView timeText;

  /**
   * The local field count goes to ViewDataBinding; the subclass passes 0 since nothing is
   * observed.
   */
  protected FragmentEnergyDataSingleChartBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      EnergyBarChart barChart,
      CardView pemMarkerView,
      TextView powerText,
      TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barChart = barChart;
    this.pemMarkerView = pemMarkerView;
    this.powerText = powerText;
    this.timeText = timeText;
  }
}
