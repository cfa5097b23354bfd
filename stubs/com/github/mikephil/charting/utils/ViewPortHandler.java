// Stands in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve: only the members the app calls.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

/** The chart's content area (chart size less the offsets) and its touch matrix. */
public class ViewPortHandler {
    protected final Matrix mMatrixTouch = new Matrix();
    protected final RectF mContentRect = new RectF();
    protected float mChartWidth = 0f;
    protected float mChartHeight = 0f;
    private float mMaxScaleX = Float.MAX_VALUE;
    private final float[] mMatrixBuffer = new float[9];

    public void setChartDimens(float width, float height) {
        // Unlike MPAndroidChart, which reapplies the current offsets to the content rectangle
        // whenever the chart size changes, this stub only stores the size; the content rectangle
        // keeps its old bounds until restrainViewPort is called.
        mChartWidth = width;
        mChartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    public void setMaximumScaleX(float xScale) {
        mMaxScaleX = Math.max(1f, xScale);
        limitTransAndScale(mMatrixTouch);
    }

    public float getScaleX() {
        mMatrixTouch.getValues(mMatrixBuffer);
        return mMatrixBuffer[Matrix.MSCALE_X];
    }

    /** Keeps the x scale of a touch matrix between 1 and the maximum, and the scaled content covering the content area. */
    public void limitTransAndScale(Matrix matrix) {
        // Only the x scale and x translation are clamped in this stub, while the library's version
        // also clamps the y scale and y translation.
        matrix.getValues(mMatrixBuffer);
        float scaleX = Math.min(Math.max(1f, mMatrixBuffer[Matrix.MSCALE_X]), mMaxScaleX);
        float transX = mMatrixBuffer[Matrix.MTRANS_X];
        float maxTransX = mContentRect.left - scaleX * mContentRect.left;
        float minTransX = mContentRect.right - scaleX * mContentRect.right;
        mMatrixBuffer[Matrix.MSCALE_X] = scaleX;
        mMatrixBuffer[Matrix.MTRANS_X] = Math.min(Math.max(transX, minTransX), maxTransX);
        matrix.setValues(mMatrixBuffer);
    }

    public boolean isInBoundsLeft(float x) {
        return mContentRect.left <= x + 1;
    }

    public boolean isInBoundsRight(float x) {
        return mContentRect.right >= (float) ((int) (x * 100.0f)) / 100.0f - 1;
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }
}
