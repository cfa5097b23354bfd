/*
 * A BarChart subclass that adds no behavior of its own, with the three standard view constructors
 * for code and layout inflation.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.chart;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import com.github.mikephil.charting.charts.BarChart;

/**
 * The bar chart of the plug's electricity statistics page (pem_bar_chart).
 */
public class ElectricityBarChart extends BarChart {

    /**
     * Each shorter constructor delegates down the chain, ending with defStyleAttr 0.
     */
    public ElectricityBarChart(Context context) {
        this(context, null);
    }

    public ElectricityBarChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElectricityBarChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
