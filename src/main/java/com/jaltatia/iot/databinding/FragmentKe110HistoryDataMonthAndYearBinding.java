/*
 * Abstract binding for fragment_ke110_history_data_month_and_year that holds four views, three of
 * them charts, and no bindable variables. The static inflate overloads and bind create instances
 * with the default DataBindingComponent, and the generated subclass supplies the views through the
 * constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.devices.ths.view.chart.TempHumidityBarChart;
import com.jaltatia.iot.kasadevices.kasatrv.view.chart.HeatingTimeBarChartView;
import com.jaltatia.kasa_android.R;

/**
 * Views of the month and year history page: the heating time chart and the temperature and humidity charts with
 * the humidity title.
 */
public abstract class FragmentKe110HistoryDataMonthAndYearBinding extends ViewDataBinding {
  @NonNull
  public final HeatingTimeBarChartView heatingTimeChart;

  @NonNull
  public final TempHumidityBarChart humidityChart;

  @NonNull
  public final TextView humidityTitle;

  @NonNull
  public final TempHumidityBarChart temperatureChart;

  /**
   * The two TempHumidityBarChart parameters differ only by position, with humidityChart before
   * temperatureChart. Swapped arguments would compile and silently mix up the charts.
   */
  protected FragmentKe110HistoryDataMonthAndYearBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      HeatingTimeBarChartView heatingTimeChart,
      TempHumidityBarChart humidityChart,
      TextView humidityTitle,
      TempHumidityBarChart temperatureChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heatingTimeChart = heatingTimeChart;
    this.humidityChart = humidityChart;
    this.humidityTitle = humidityTitle;
    this.temperatureChart = temperatureChart;
  }

  @NonNull
  public static FragmentKe110HistoryDataMonthAndYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates into root when attachToRoot is true; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentKe110HistoryDataMonthAndYearBinding>inflateInternal(inflater, R.layout.fragment_ke110_history_data_month_and_year, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentKe110HistoryDataMonthAndYearBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is created detached and without parent layout parameters.
    return ViewDataBinding.<FragmentKe110HistoryDataMonthAndYearBinding>inflateInternal(inflater, R.layout.fragment_ke110_history_data_month_and_year, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentKe110HistoryDataMonthAndYearBinding bind(@NonNull View view) {
    // Wraps an existing view, which must come from this layout for the cast to succeed.
    return (FragmentKe110HistoryDataMonthAndYearBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ke110_history_data_month_and_year);
  }
}
