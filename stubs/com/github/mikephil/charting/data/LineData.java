// Stands in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve: only the members the app calls.
package com.github.mikephil.charting.data;

import java.util.List;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** The data of a line chart. */
public class LineData extends BarLineScatterCandleBubbleData<ILineDataSet> {

    public LineData() {
    }

    public LineData(ILineDataSet... dataSets) {
        for (ILineDataSet set : dataSets) addDataSet(set);
    }

    public LineData(List<ILineDataSet> dataSets) {
        for (ILineDataSet set : dataSets) addDataSet(set);
    }
}
