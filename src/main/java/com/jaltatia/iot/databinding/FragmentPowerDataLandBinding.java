/*
 * Holds the six views of the landscape power data layout, each final and set once by the
 * constructor; this class has no inflate or bind method, so an implementation subclass supplies
 * the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.view.iotplug.energymonitor.chart.PowerLineChartV2;

/**
 * Landscape power data page: the line chart, the marker card with its time and power texts, and
 * the no-data text. No variables.
 */
public abstract class FragmentPowerDataLandBinding extends ViewDataBinding {

    public final PowerLineChartV2 pemLineChart;

    public final CardView pemMarkerView;

    public final TextView tvNoData;

    public final TextView tvPower;

    public final TextView tvPowerProtection;

    public final TextView tvTime;

    /**
     * Four of the six parameters are TextViews, so a subclass must pass them in this exact order,
     * because a swap would still compile.
     */
    protected FragmentPowerDataLandBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PowerLineChartV2 pemLineChart
        , CardView pemMarkerView
        , TextView tvNoData
        , TextView tvPower
        , TextView tvPowerProtection
        , TextView tvTime
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pemLineChart = pemLineChart;
        this.pemMarkerView = pemMarkerView;
        this.tvNoData = tvNoData;
        this.tvPower = tvPower;
        this.tvPowerProtection = tvPowerProtection;
        this.tvTime = tvTime;
    }
}
