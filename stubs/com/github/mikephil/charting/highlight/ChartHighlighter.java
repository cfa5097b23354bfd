// Stands in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve: only the members the app calls.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import java.util.ArrayList;
import java.util.List;

/** Finds the entry under a touch point: the nearest one at the touched x, over all visible data sets. */
public class ChartHighlighter<T extends BarLineScatterCandleBubbleDataProvider> {
    protected T mChart;

    public ChartHighlighter(T chart) {
        mChart = chart;
    }

    public Highlight getHighlight(float x, float y) {
        MPPointD values = mChart.getTransformer(YAxis.AxisDependency.LEFT).getValuesByTouchPoint(x, y);
        List<Highlight> closest = getHighlightsAtXValue((float) values.x, x, y);
        return getClosestHighlightByPixel(closest, x, y, null, Float.MAX_VALUE);
    }

    /** The highlight nearest the pixel among those on the axis (any axis when null), if nearer than the distance. */
    protected Highlight getClosestHighlightByPixel(List<Highlight> closeValues, float x, float y,
                                                   YAxis.AxisDependency axis, float minSelectionDistance) {
        Highlight best = null;
        float distance = minSelectionDistance;
        for (Highlight h : closeValues) {
            if (axis != null && h.getAxis() != axis) continue;
            float d = getDistance(x, y, h.getXPx(), h.getYPx());
            if (d < distance) {
                distance = d;
                best = h;
            }
        }
        return best;
    }

    protected List<Highlight> getHighlightsAtXValue(float xVal, float x, float y) {
        List<Highlight> highlights = new ArrayList<>();
        BarLineScatterCandleBubbleData data = mChart.getData();
        if (data == null) return highlights;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet set = (IDataSet) data.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) continue;
            highlights.addAll(buildHighlights(set, i, xVal, DataSet.Rounding.CLOSEST));
        }
        return highlights;
    }

    /** The highlights of one data set at the entry nearest to xVal. */
    protected List<Highlight> buildHighlights(IDataSet set, int dataSetIndex, float xVal, DataSet.Rounding rounding) {
        List<Highlight> highlights = new ArrayList<>();
        Entry e = set.getEntryForXValue(xVal, Float.NaN);
        if (e == null) return highlights;
        MPPointD pixels = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY());
        highlights.add(new Highlight(e.getX(), e.getY(), (float) pixels.x, (float) pixels.y, dataSetIndex, set.getAxisDependency()));
        return highlights;
    }

    protected float getDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }
}
