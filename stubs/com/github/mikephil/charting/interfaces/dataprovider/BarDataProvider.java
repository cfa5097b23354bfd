// Stands in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve: only the members the app calls.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;

/** A bar chart, as its renderer sees it. */
public interface BarDataProvider extends BarLineScatterCandleBubbleDataProvider {
    BarData getBarData();

    boolean isInverted(YAxis.AxisDependency axis);
}
