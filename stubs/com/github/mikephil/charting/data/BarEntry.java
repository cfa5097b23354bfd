// Stands in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve: only the members the app calls.
package com.github.mikephil.charting.data;

/** A data point of a bar chart. */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
