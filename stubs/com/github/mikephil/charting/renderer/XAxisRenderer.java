// Stands in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve: only the members the app calls.
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws the x axis labels, evenly spread over the axis range, below the content area. */
public class XAxisRenderer extends AxisRenderer {
    protected XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Labels always go below the content area here, whatever the axis position. Values are spread
     * evenly from min to max, where the library rounds them to readable steps.
     */
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize() * Resources.getSystem().getDisplayMetrics().density);
        computeAxisValues(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum());
        float[] pos = new float[2];
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float value = mXAxis.mEntries[i];
            pos[0] = value;
            pos[1] = 0f;
            mTrans.pointValuesToPixel(pos);
            String label = mXAxis.getValueFormatter().getAxisLabel(value, mXAxis);
            if (mXAxis.isAvoidFirstLastClippingEnabled() && mXAxis.mEntryCount > 1) {
                float width = mAxisLabelPaint.measureText(label);
                if (i == 0) {
                    pos[0] = Math.max(pos[0], width / 2f);
                } else if (i == mXAxis.mEntryCount - 1) {
                    pos[0] = Math.min(pos[0], mViewPortHandler.getChartWidth() - width / 2f);
                }
            }
            c.drawText(label, pos[0], mViewPortHandler.contentBottom() + mAxisLabelPaint.getTextSize(), mAxisLabelPaint);
        }
    }
}
