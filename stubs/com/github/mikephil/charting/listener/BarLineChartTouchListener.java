// Stands in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve: only the members the app calls.
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Touch handling of a chart with axes: a tap highlights the entry under it, a drag moves the touch matrix sideways,
 * two fingers zoom it along x; each gesture is told to the chart's gesture listener.
 */
public class BarLineChartTouchListener extends ChartTouchListener<BarLineChartBase<?>> {
    protected Matrix mMatrix;
    private final Matrix mSavedMatrix = new Matrix();
    private final float mDragTriggerDist;
    private float mStartX;
    private float mLastX;
    private float mSavedXDist;
    private float mMidX;

    public BarLineChartTouchListener(BarLineChartBase<?> chart, Matrix touchMatrix, float dragTriggerDistance) {
        super(chart);
        mMatrix = touchMatrix;
        mDragTriggerDist = dragTriggerDistance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startAction(event);
                mStartX = event.getX();
                mLastX = mStartX;
                mLastGesture = ChartGesture.NONE;
                break;
            // Only the two-finger zoom along x exists in this stub. The library also zooms along y
            // or in both directions, and it detects double tap, fling and long press through a
            // gesture detector that this stub lacks.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2 && mChart.isScaleXEnabled()) {
                    mSavedXDist = Math.abs(event.getX(0) - event.getX(1));
                    mMidX = (event.getX(0) + event.getX(1)) / 2f;
                    mSavedMatrix.set(mMatrix);
                    mLastGesture = ChartGesture.X_ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastGesture == ChartGesture.X_ZOOM && event.getPointerCount() >= 2) {
                    if (mSavedXDist > mDragTriggerDist) {
                        float scale = Math.abs(event.getX(0) - event.getX(1)) / mSavedXDist;
                        mMatrix.set(mSavedMatrix);
                        mMatrix.postScale(scale, 1f, mMidX, 0f);
                        mChart.getViewPortHandler().limitTransAndScale(mMatrix);
                        if (l != null) l.onChartScale(event, scale, 1f);
                        mChart.invalidate();
                    }
                } else if (mLastGesture != ChartGesture.X_ZOOM) {
                    if (mLastGesture == ChartGesture.NONE && Math.abs(event.getX() - mStartX) > mDragTriggerDist
                            && mChart.isDragEnabled()) {
                        mLastGesture = ChartGesture.DRAG;
                    }
                    if (mLastGesture == ChartGesture.DRAG) {
                        // A drag moves the chart only sideways here, and onChartTranslate always
                        // gets 0 for dY. The library also drags along y.
                        float dX = event.getX() - mLastX;
                        mMatrix.postTranslate(dX, 0f);
                        mChart.getViewPortHandler().limitTransAndScale(mMatrix);
                        mLastX = event.getX();
                        if (l != null) l.onChartTranslate(event, dX, 0f);
                        mChart.invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mLastGesture == ChartGesture.NONE) {
                    mLastGesture = ChartGesture.SINGLE_TAP;
                    if (l != null) l.onChartSingleTapped(event);
                    performHighlight(mChart.getHighlightByTouchPoint(event.getX(), event.getY()), event);
                    v.performClick();
                }
                endAction(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                endAction(event);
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
