// Stands in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve: only the members the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws an axis. */
public abstract class AxisRenderer {
    protected ViewPortHandler mViewPortHandler;
    protected Transformer mTrans;
    protected AxisBase mAxis;
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        mViewPortHandler = viewPortHandler;
        mTrans = trans;
        mAxis = axis;
    }

    public Transformer getTransformer() {
        return mTrans;
    }

    /** Spreads the axis's label count evenly from min to max into its entries. */
    protected void computeAxisValues(float min, float max) {
        int count = Math.max(2, mAxis.getLabelCount());
        float step = (max - min) / (count - 1);
        if (mAxis.mEntries.length < count) mAxis.mEntries = new float[count];
        for (int i = 0; i < count; i++) mAxis.mEntries[i] = min + step * i;
        mAxis.mEntryCount = count;
    }
}
