/*
 * Holds a layout's views: a line chart and its container, a card with power and time text, and a
 * tab layout. The subclass locates them and passes them in, and the constructor stores each one
 * once in a final public field.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.jaltatia.iot.view.iotplug.energymonitor.chart.PowerLineChart;

public abstract class ActivityPlugPowerStatisticBinding extends ViewDataBinding {

    public final LinearLayout chartContainer;

    public final PowerLineChart lineChart;

    public final CardView cardView;

    public final TabLayout tabLayout;

    public final TextView tvPower;

    public final TextView timeText;

    /**
     * The parameter order differs from ActivityPlugElectricityStatisticBinding: the container
     * comes before the chart, and the power text field is named tvPower.
     */
    protected ActivityPlugPowerStatisticBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout chartContainer
        , PowerLineChart lineChart
        , CardView cardView
        , TabLayout tabLayout
        , TextView tvPower
        , TextView timeText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chartContainer = chartContainer;
        this.lineChart = lineChart;
        this.cardView = cardView;
        this.tabLayout = tabLayout;
        this.tvPower = tvPower;
        this.timeText = timeText;
    }
}
