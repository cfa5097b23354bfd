package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.view.iotplug.energymonitor.chart.PowerLineChartV2;

/**
 * Binding for the classic-style power chart page: the line chart, its marker card (time and power
 * value) and the no-data text. It has no variables and no observed fields.
 */
public abstract class FragmentPowerDataKasaStyleBinding extends ViewDataBinding {
    @NonNull
    public final PowerLineChartV2 chart;
    @NonNull
    public final CardView pemMarkerView;
    @NonNull
    public final TextView tvNoData;
    @NonNull
    public final TextView tvPowerValue;
    @NonNull
    public final TextView tvTime;

    protected FragmentPowerDataKasaStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull PowerLineChartV2 chart,
            @NonNull CardView pemMarkerView,
            @NonNull TextView tvNoData,
            @NonNull TextView tvPowerValue,
            @NonNull TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chart = chart;
        this.pemMarkerView = pemMarkerView;
        this.tvNoData = tvNoData;
        this.tvPowerValue = tvPowerValue;
        this.tvTime = tvTime;
    }
}
