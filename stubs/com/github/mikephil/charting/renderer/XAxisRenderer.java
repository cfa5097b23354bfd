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
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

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
            c.drawText(mXAxis.getValueFormatter().getFormattedValue(value), pos[0],
                    mViewPortHandler.contentBottom() + mAxisLabelPaint.getTextSize(), mAxisLabelPaint);
        }
    }
}
