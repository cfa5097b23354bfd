package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.kasadevices.kasatrv.view.chart.TempHumidityLineChartView;

/**
 * Holds two chart cards and three labels for the KE110 day history; only the click listener is
 * bindable.
 */
public abstract class FragmentKe110HistoryDataDayBinding extends ViewDataBinding {
  public final CardView firstCard;

  public final TempHumidityLineChartView firstChart;

  public final ImageView firstIcon;

  public final TextViewPlus labelOne;

  public final TextViewPlus labelThree;

  public final TextViewPlus labelTwo;

  public final CardView secondCard;

  public final TempHumidityLineChartView secondChart;

  public final ImageView secondIcon;

  /**
   * The abstract setter writes this field; it holds whatever listener the subclass receives,
   * including null.
   */
  protected View.OnClickListener mClickListener;

  /**
   * Arguments arrive grouped by type; a subclass must pass views in this exact order.
   */
  protected FragmentKe110HistoryDataDayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView firstCard, CardView secondCard,
      TempHumidityLineChartView firstChart, ImageView firstIcon, ImageView secondIcon,
      TempHumidityLineChartView secondChart, TextViewPlus labelOne, TextViewPlus labelTwo,
      TextViewPlus labelThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.firstChart = firstChart;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.secondChart = secondChart;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }

  /**
   * Abstract so callers can set the listener through the base type without knowing the generated
   * subclass.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
