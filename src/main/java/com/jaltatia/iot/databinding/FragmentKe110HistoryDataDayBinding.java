/*
 * Abstract binding that keeps nine view references and the click listener field that a subclass
 * writes. getClickListener returns that field as stored, which is null before any assignment.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.kasadevices.kasatrv.view.chart.TempHumidityLineChartView;

/**
 * Holds the KE110 day history: the humidity and temperature chart cards, the day pager (previous,
 * date, next) and the show/hide target temperature labels; only the click listener is bindable.
 */
public abstract class FragmentKe110HistoryDataDayBinding extends ViewDataBinding {
  public final CardView cvHumidity;

  public final TempHumidityLineChartView firstChart;

  public final ImageView previousIv;

  public final TextViewPlus tvDate;

  public final TextViewPlus tvHideTargetTemp;

  public final TextViewPlus tvShowTargetTemp;

  public final CardView secondCard;

  public final TempHumidityLineChartView secondChart;

  public final ImageView nextIv;

  protected View.OnClickListener mClickListener;

  /**
   * Parameters are grouped by type rather than by screen order: both cards, the first chart, both
   * arrow images, the second chart, then three texts. A subclass passing views by position must
   * follow this exact order, since cards, charts, images and texts each share a type.
   */
  protected FragmentKe110HistoryDataDayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvHumidity, CardView secondCard,
      TempHumidityLineChartView firstChart, ImageView previousIv, ImageView nextIv,
      TempHumidityLineChartView secondChart, TextViewPlus tvDate, TextViewPlus tvShowTargetTemp,
      TextViewPlus tvHideTargetTemp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvHumidity = cvHumidity;
    this.secondCard = secondCard;
    this.firstChart = firstChart;
    this.previousIv = previousIv;
    this.nextIv = nextIv;
    this.secondChart = secondChart;
    this.tvDate = tvDate;
    this.tvShowTargetTemp = tvShowTargetTemp;
    this.tvHideTargetTemp = tvHideTargetTemp;
  }

  /**
   * Left to the subclass. getClickListener reads mClickListener directly, so an implementation
   * must assign that field for the getter to return the listener.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
