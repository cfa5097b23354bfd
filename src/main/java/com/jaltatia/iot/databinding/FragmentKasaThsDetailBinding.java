/*
 * Abstract binding for the fragment_kasa_ths_detail layout. It holds references to the detail
 * screen's views, a nested binding for an included card, and one @Bindable click listener.
 * Instances come from the static inflate overloads or from bind, all of which pass the default
 * DataBindingComponent; the generated implementation then supplies the views through the
 * constructor. Callers set the listener through the abstract setter and read it back through
 * getClickListener.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.devicefeature.firmware.errorstatus.FirmwareErrorStatusView;
import com.jaltatia.iot.devices.ths.view.chart.TempHumidityLineChart;
import com.jaltatia.kasa_android.R;

/**
 * Content views of the classic-style temperature-humidity sensor detail: the action card (icons, texts, the hub
 * version tip included), the warnings (uncomfortable, low battery), the firmware error view, the current
 * readings, the history chart card and the smart action entry; clicks go to clickListener.
 */
public abstract class FragmentKasaThsDetailBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvChart;

  @NonNull
  public final CardView cvCurrentInfo;

  @NonNull
  public final CardView cvLowBattery;

  @NonNull
  public final CardView featuredActionEntry;

  @NonNull
  public final CardView cvUncomfortableWarning;

  @NonNull
  public final View divider;

  @NonNull
  public final FirmwareErrorStatusView firmwareErrorStatusView;

  @NonNull
  public final FrameLayout includeContainer;

  @NonNull
  public final TempHumidityLineChart humidityChart;

  @NonNull
  public final TextView idTvHumidityUnit;

  @NonNull
  public final TextView idTvTemperatureUnit;

  @NonNull
  public final ImageView closeComfortWarning;

  @NonNull
  public final ImageView ivHumidity;

  @NonNull
  public final ImageView batteryGuideEntry;

  @NonNull
  public final ImageView ivTemperature;

  /**
   * This is a child binding rather than a view: the included layout's views are reached through
   * this object, while includeContainer is a separate FrameLayout.
   */
  @NonNull
  public final LayoutHubVersionLowerTipDetailCardBinding includeLayout;

  @NonNull
  public final LinearLayout llFeatureContent;

  @NonNull
  public final LinearLayout llSmartAction;

  @NonNull
  public final LinearLayout llWarning;

  /**
   * tempChart and humidityChart share the TempHumidityLineChart type, so only the field name, and
   * the argument position in the constructor, tells the two charts apart.
   */
  @NonNull
  public final TempHumidityLineChart tempChart;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvHumidityTitle;

  @NonNull
  public final TextView tvNoteMarkRed;

  @NonNull
  public final TextView tvReplaceBattery;

  @NonNull
  public final TextView tvSmartAction;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTemperatureTitle;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final TextView tvWarning;

  /**
   * Null until assigned; getClickListener returns whatever is held, null included.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Arguments must arrive in this exact order, which does not group by role. For example,
   * featuredActionEntry sits among the CardViews and batteryGuideEntry among the ImageViews. The
   * constructor only assigns each argument to its same-named field, so a shifted argument of the
   * same type would compile and wire the wrong view.
   */
  protected FragmentKasaThsDetailBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      CardView cvChart,
      CardView cvCurrentInfo,
      CardView cvLowBattery,
      CardView featuredActionEntry,
      CardView cvUncomfortableWarning,
      View divider,
      FirmwareErrorStatusView firmwareErrorStatusView,
      FrameLayout includeContainer,
      TempHumidityLineChart humidityChart,
      TextView idTvHumidityUnit,
      TextView idTvTemperatureUnit,
      ImageView closeComfortWarning,
      ImageView ivHumidity,
      ImageView batteryGuideEntry,
      ImageView ivTemperature,
      LayoutHubVersionLowerTipDetailCardBinding includeLayout,
      LinearLayout llFeatureContent,
      LinearLayout llSmartAction,
      LinearLayout llWarning,
      TempHumidityLineChart tempChart,
      TextView tvHistoryTitle,
      TextView tvHumidity,
      TextView tvHumidityTitle,
      TextView tvNoteMarkRed,
      TextView tvReplaceBattery,
      TextView tvSmartAction,
      TextView tvTemperature,
      TextView tvTemperatureTitle,
      TextView tvViewAll,
      TextView tvWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvChart = cvChart;
    this.cvCurrentInfo = cvCurrentInfo;
    this.cvLowBattery = cvLowBattery;
    this.featuredActionEntry = featuredActionEntry;
    this.cvUncomfortableWarning = cvUncomfortableWarning;
    this.divider = divider;
    this.firmwareErrorStatusView = firmwareErrorStatusView;
    this.includeContainer = includeContainer;
    this.humidityChart = humidityChart;
    this.idTvHumidityUnit = idTvHumidityUnit;
    this.idTvTemperatureUnit = idTvTemperatureUnit;
    this.closeComfortWarning = closeComfortWarning;
    this.ivHumidity = ivHumidity;
    this.batteryGuideEntry = batteryGuideEntry;
    this.ivTemperature = ivTemperature;
    this.includeLayout = includeLayout;
    this.llFeatureContent = llFeatureContent;
    this.llSmartAction = llSmartAction;
    this.llWarning = llWarning;
    this.tempChart = tempChart;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvHumidity = tvHumidity;
    this.tvHumidityTitle = tvHumidityTitle;
    this.tvNoteMarkRed = tvNoteMarkRed;
    this.tvReplaceBattery = tvReplaceBattery;
    this.tvSmartAction = tvSmartAction;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureTitle = tvTemperatureTitle;
    this.tvViewAll = tvViewAll;
    this.tvWarning = tvWarning;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static FragmentKasaThsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates R.layout.fragment_kasa_ths_detail and returns its binding. With attachToRoot false,
    // root only supplies layout parameters and the caller adds the view itself.
    return ViewDataBinding.<FragmentKasaThsDetailBinding>inflateInternal(inflater, R.layout.fragment_kasa_ths_detail, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentKasaThsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the returned root
    // has no parent layout parameters until it is added somewhere.
    return ViewDataBinding.<FragmentKasaThsDetailBinding>inflateInternal(inflater, R.layout.fragment_kasa_ths_detail, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentKasaThsDetailBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating one. The cast holds only when the view
    // came from fragment_kasa_ths_detail, because the layout id selects which binding class is
    // created.
    return (FragmentKasaThsDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_kasa_ths_detail);
  }
}
