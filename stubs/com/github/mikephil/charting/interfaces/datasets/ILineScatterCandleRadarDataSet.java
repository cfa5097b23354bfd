// Stands in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve: only the members the app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/** A data set whose highlight is drawn as lines. */
public interface ILineScatterCandleRadarDataSet extends IBarLineScatterCandleBubbleDataSet<Entry> {
}
