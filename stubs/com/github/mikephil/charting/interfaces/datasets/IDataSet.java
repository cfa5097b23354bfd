// Stands in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve: only the members the app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.model.GradientColor;
import java.util.List;

/** A labelled series of entries, ordered by x. */
public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    List<T> getEntriesForXValue(float xValue);

    T getEntryForXValue(float xValue, float closestToY);

    String getLabel();

    boolean isHighlightEnabled();

    YAxis.AxisDependency getAxisDependency();

    boolean isVisible();

    int getColor();

    GradientColor getGradientColor();

    void setDrawValues(boolean enabled);
}
