/*
 * Declares the sensor history page's views and the ways to obtain them. Two inflate overloads
 * build fragment_ths_history_data through ViewDataBinding.inflateInternal with the default binding
 * component, and bind takes a view already inflated from that layout.
 * FragmentThsHistoryDataBindingImpl fills all ten fields once in the constructor. Because they are
 * final they never change afterwards, so a caller can hold on to any of them for the life of the
 * binding.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.devices.ths.view.chart.TempHumidityBarChart;
import com.jaltatia.iot.devices.ths.view.chart.TempHumidityLineChart;
import com.jaltatia.kasa_android.R;

/**
 * Views of the sensor history page: the info and empty layouts, the temperature and humidity cards with their
 * line and bar charts, and the humidity note mark.
 */
public abstract class FragmentThsHistoryDataBinding extends ViewDataBinding {
  @NonNull
  public final TempHumidityBarChart humidityBarChart;

  @NonNull
  public final CardView humidityCard;

  @NonNull
  public final TempHumidityLineChart humidityLineChart;

  @NonNull
  public final TextView humidityNoteMark;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final TempHumidityBarChart tempBarChart;

  @NonNull
  public final CardView tempCard;

  @NonNull
  public final TempHumidityLineChart tempLineChart;

  /**
   * Takes the views in field name order, humidity first; the Impl casts each slot into place, for
   * example slot 7 as humidityBarChart and slot 4 as tempBarChart.
   */
  protected FragmentThsHistoryDataBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TempHumidityBarChart humidityBarChart,
      CardView humidityCard,
      TempHumidityLineChart humidityLineChart,
      TextView humidityNoteMark,
      ImageView noDataIcon,
      RelativeLayout rlEmpty,
      RelativeLayout rlInfo,
      TempHumidityBarChart tempBarChart,
      CardView tempCard,
      TempHumidityLineChart tempLineChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.humidityBarChart = humidityBarChart;
    this.humidityCard = humidityCard;
    this.humidityLineChart = humidityLineChart;
    this.humidityNoteMark = humidityNoteMark;
    this.noDataIcon = noDataIcon;
    this.rlEmpty = rlEmpty;
    this.rlInfo = rlInfo;
    this.tempBarChart = tempBarChart;
    this.tempCard = tempCard;
    this.tempLineChart = tempLineChart;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters and the caller must add the
   * returned root itself.
   */
  @NonNull
  public static FragmentThsHistoryDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentThsHistoryDataBinding>inflateInternal(inflater, R.layout.fragment_ths_history_data, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the layout_ attributes of the root element are not turned into
   * layout parameters.
   */
  @NonNull
  public static FragmentThsHistoryDataBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentThsHistoryDataBinding>inflateInternal(inflater, R.layout.fragment_ths_history_data, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root of a fragment_ths_history_data layout and casts the generic result to this
   * type.
   */
  public static FragmentThsHistoryDataBinding bind(@NonNull View view) {
    return (FragmentThsHistoryDataBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ths_history_data);
  }
}
