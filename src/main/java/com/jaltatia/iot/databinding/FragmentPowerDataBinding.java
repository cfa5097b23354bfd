package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.view.iotplug.energymonitor.chart.PowerLineChartV2;

/**
 * Binding for the power chart page: the line chart, its marker card (time and value), the no-data
 * text and the full-screen button. It has no variables and no observed fields.
 */
public abstract class FragmentPowerDataBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivFullScreen;
    @NonNull
    public final PowerLineChartV2 lineChart;
    @NonNull
    public final CardView pemMarkerView;
    @NonNull
    public final TextView tvData;
    @NonNull
    public final TextView tvNoData;
    @NonNull
    public final TextView tvTime;

    protected FragmentPowerDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull ImageView ivFullScreen,
            @NonNull PowerLineChartV2 lineChart,
            @NonNull CardView pemMarkerView,
            @NonNull TextView tvData,
            @NonNull TextView tvNoData,
            @NonNull TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFullScreen = ivFullScreen;
        this.lineChart = lineChart;
        this.pemMarkerView = pemMarkerView;
        this.tvData = tvData;
        this.tvNoData = tvNoData;
        this.tvTime = tvTime;
    }
}
