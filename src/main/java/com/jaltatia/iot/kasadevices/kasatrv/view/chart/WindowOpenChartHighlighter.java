/*
 * Builds chart highlights for every entry at the rounded touched x value, and also for the first
 * entry of any data set whose label contains "windowOpen". The base ChartHighlighter calls
 * buildHighlights for each data set and compares the candidates through getDistance, which here
 * uses horizontal distance alone.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.chart;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;

import java.util.ArrayList;
import java.util.List;

public class WindowOpenChartHighlighter extends ChartHighlighter {

    public WindowOpenChartHighlighter(BarLineScatterCandleBubbleDataProvider chart) {
        super(chart);
    }

    @Override
    protected List buildHighlights(IDataSet set, int dataSetIndex, float xVal, DataSet.Rounding rounding) {

        ArrayList<Highlight> highlights = new ArrayList();

        // A touch outside the set's x range gives an empty list, so this set adds no highlight.
        if (xVal < set.getXMin() || xVal > set.getXMax()) {
            return highlights;
        }

        // The x value is rounded to the nearest whole number before lookup and the rounding
        // argument is ignored; for example 3.6 looks up entries at exactly 4.0.
        List<Entry> entries = set.getEntriesForXValue((float) Math.round(xVal));

        // Data sets labelled "windowOpen" also highlight their first entry.
        try {
            if (set.getLabel().contains("windowOpen")) {
                Entry e = set.getEntryForIndex(0);
                entries.add(e);
            }
        } catch (Exception e) {
            // A failure here only drops the extra first entry; the entries already found for x are
            // still highlighted.
            e.printStackTrace();
        }

        if (entries.size() == 0) {
            return highlights;
        }

        for (Entry entry : entries) {

            // Each entry's values are turned into pixels with the transformer for the set's axis,
            // so every highlight carries both its data and its screen position.
            MPPointD pixels = mChart.getTransformer(
                    set.getAxisDependency()).getPixelForValues(entry.getX(),
                    entry.getY());

            highlights.add(new Highlight(entry.getX(), entry.getY(),
                    (float) pixels.x, (float) pixels.y, dataSetIndex,
                    set.getAxisDependency()));
        }

        return highlights;
    }

    // Only the horizontal distance counts.
    @Override
    protected float getDistance(float x1, float y1, float x2, float y2) {
        return Math.abs(x1 - x2);
    }
}
