// Stands in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve: only the members the app calls.
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.highlight.Highlight;

/** Touch handling of a chart with axes: a tap highlights the entry under it, a drag moves the touch matrix sideways. */
public class BarLineChartTouchListener implements View.OnTouchListener {
    protected BarLineChartBase<?> mChart;
    protected Highlight mLastHighlighted;
    protected Matrix mMatrix;
    private final float mDragTriggerDist;
    private float mStartX;
    private float mLastX;
    private boolean mDragging;

    public BarLineChartTouchListener(BarLineChartBase<?> chart, Matrix touchMatrix, float dragTriggerDistance) {
        mChart = chart;
        mMatrix = touchMatrix;
        mDragTriggerDist = dragTriggerDistance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = event.getX();
                mLastX = mStartX;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getX() - mStartX) > mDragTriggerDist && mChart.isDragEnabled()) {
                    mDragging = true;
                }
                if (mDragging) {
                    mMatrix.postTranslate(event.getX() - mLastX, 0f);
                    mLastX = event.getX();
                    mChart.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    performHighlight(mChart.getHighlightByTouchPoint(event.getX(), event.getY()), event);
                    v.performClick();
                }
                mDragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    protected void performHighlight(Highlight h, MotionEvent e) {
        if (h == null || h.equalTo(mLastHighlighted)) {
            mChart.highlightValue(null, true);
            mLastHighlighted = null;
        } else {
            mChart.highlightValue(h, true);
            mLastHighlighted = h;
        }
    }
}
