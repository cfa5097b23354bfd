/*
 * Holds a layout's views: a bar chart and its container, a card with power and time text, and a
 * tab layout. The subclass locates them and passes them in, and the constructor stores each one in
 * a final public field so callers can reach them directly.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.jaltatia.iot.view.iotplug.energymonitor.chart.ElectricityBarChart;

public abstract class ActivityPlugElectricityStatisticBinding extends ViewDataBinding {

    public final ElectricityBarChart barChart;

    public final LinearLayout chartContainer;

    public final CardView cardView;

    public final TabLayout tabLayout;

    public final TextView powerText;

    public final TextView timeText;

    /**
     * _localFieldCount goes to the base class unchanged; the subclass passes 0 because nothing is
     * observed.
     */
    protected ActivityPlugElectricityStatisticBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ElectricityBarChart barChart
        , LinearLayout chartContainer
        , CardView cardView
        , TabLayout tabLayout
        , TextView powerText
        , TextView timeText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barChart = barChart;
        this.chartContainer = chartContainer;
        this.cardView = cardView;
        this.tabLayout = tabLayout;
        this.powerText = powerText;
        this.timeText = timeText;
    }
}
