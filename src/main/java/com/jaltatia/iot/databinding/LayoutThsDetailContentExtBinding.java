/*
 * Exposes the views of a temperature-humidity sensor detail screen as public final fields, with
 * one @Bindable click listener and static inflate and bind entry points. A subclass supplies
 * setClickListener and passes all views to the long protected constructor. Both inflate overloads
 * call ViewDataBinding.inflateInternal with the default component, the one-argument form with no
 * parent. bind wraps a view that is already inflated.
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
 * Content views of the temperature-humidity sensor detail: the warnings (bells, warning text, low battery with
 * its replace text), the hub version tip (included), the firmware error view, the current readings and the
 * history chart card; clicks go to clickListener.
 */
public abstract class LayoutThsDetailContentExtBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvChart;

  @NonNull
  public final CardView cvCurrentInfo;

  @NonNull
  public final CardView cvLowBattery;

  @NonNull
  public final CardView cvUncomfortableWarning;

  @NonNull
  public final View divider;

  @NonNull
  public final FirmwareErrorStatusView firmwareErrorStatusView;

  @NonNull
  public final FrameLayout flHubVersionLowTip;

  @NonNull
  public final FrameLayout flWarning;

  /**
   * humidityChart and tempChart share a type and sit nine parameters apart in the constructor;
   * swapping them compiles.
   */
  @NonNull
  public final TempHumidityLineChart humidityChart;

  /**
   * The id-prefixed unit texts are plain TextViews separate from tvHumidity and tvTemperature, so
   * value and unit are set independently.
   */
  @NonNull
  public final TextView idTvHumidityUnit;

  @NonNull
  public final TextView idTvTemperatureUnit;

  @NonNull
  public final ImageView clLowBatteryWarningBell;

  @NonNull
  public final ImageView ivHumidity;

  @NonNull
  public final ImageView clBatteryCriticalWarningBell;

  @NonNull
  public final ImageView ivTemperature;

  /**
   * A nested binding rather than a view, so the tip's own views are reached through it;
   * flHubVersionLowTip is a separate FrameLayout field.
   */
  @NonNull
  public final LayoutHubVersionLowerTipDetailCardBinding layoutHubVersionLowTip;

  @NonNull
  public final LinearLayout llFeatureContent;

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
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTemperatureTitle;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final TextView clInuncomfortableWarningBell;

  @NonNull
  public final TextView tvWarning;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Forwards the base triple and stores 28 views unchanged. Ten TextViews come in a row near the
   * end, so order mistakes compile, and the nested tip binding must already exist when passed.
   */
  protected LayoutThsDetailContentExtBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      CardView cvChart,
      CardView cvCurrentInfo,
      CardView cvLowBattery,
      CardView cvUncomfortableWarning,
      View divider,
      FirmwareErrorStatusView firmwareErrorStatusView,
      FrameLayout flHubVersionLowTip,
      FrameLayout flWarning,
      TempHumidityLineChart humidityChart,
      TextView idTvHumidityUnit,
      TextView idTvTemperatureUnit,
      ImageView clLowBatteryWarningBell,
      ImageView ivHumidity,
      ImageView clBatteryCriticalWarningBell,
      ImageView ivTemperature,
      LayoutHubVersionLowerTipDetailCardBinding layoutHubVersionLowTip,
      LinearLayout llFeatureContent,
      TempHumidityLineChart tempChart,
      TextView tvHistoryTitle,
      TextView tvHumidity,
      TextView tvHumidityTitle,
      TextView tvNoteMarkRed,
      TextView tvReplaceBattery,
      TextView tvTemperature,
      TextView tvTemperatureTitle,
      TextView tvViewAll,
      TextView clInuncomfortableWarningBell,
      TextView tvWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvChart = cvChart;
    this.cvCurrentInfo = cvCurrentInfo;
    this.cvLowBattery = cvLowBattery;
    this.cvUncomfortableWarning = cvUncomfortableWarning;
    this.divider = divider;
    this.firmwareErrorStatusView = firmwareErrorStatusView;
    this.flHubVersionLowTip = flHubVersionLowTip;
    this.flWarning = flWarning;
    this.humidityChart = humidityChart;
    this.idTvHumidityUnit = idTvHumidityUnit;
    this.idTvTemperatureUnit = idTvTemperatureUnit;
    this.clLowBatteryWarningBell = clLowBatteryWarningBell;
    this.ivHumidity = ivHumidity;
    this.clBatteryCriticalWarningBell = clBatteryCriticalWarningBell;
    this.ivTemperature = ivTemperature;
    this.layoutHubVersionLowTip = layoutHubVersionLowTip;
    this.llFeatureContent = llFeatureContent;
    this.tempChart = tempChart;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvHumidity = tvHumidity;
    this.tvHumidityTitle = tvHumidityTitle;
    this.tvNoteMarkRed = tvNoteMarkRed;
    this.tvReplaceBattery = tvReplaceBattery;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureTitle = tvTemperatureTitle;
    this.tvViewAll = tvViewAll;
    this.clInuncomfortableWarningBell = clInuncomfortableWarningBell;
    this.tvWarning = tvWarning;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Returns mClickListener as it stands, which is null until something assigns it.
   */
  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static LayoutThsDetailContentExtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates into root, attaching only when attachToRoot is true, with the default binding
    // component.
    return ViewDataBinding.<LayoutThsDetailContentExtBinding>inflateInternal(inflater, R.layout.layout_ths_detail_content_ext, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutThsDetailContentExtBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false: the root view comes back detached and the caller adds it.
    return ViewDataBinding.<LayoutThsDetailContentExtBinding>inflateInternal(inflater, R.layout.layout_ths_detail_content_ext, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutThsDetailContentExtBinding bind(@NonNull View view) {
    // Binds an already inflated view through the default component; the cast assumes the binding
    // for this layout id extends this class.
    return (LayoutThsDetailContentExtBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_ths_detail_content_ext);
  }
}
