// Stands in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve: only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

/** A chart with an x axis and a left and right y axis: fits the axes to the data and draws it. */
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends Chart<T> implements BarLineScatterCandleBubbleDataProvider {
    // Set in init(), which the Chart constructor calls before field initialisers of this class would run.
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected BarLineChartTouchListener mChartTouchListener;
    protected boolean mDragEnabled;
    protected boolean mScaleXEnabled;
    protected boolean mScaleYEnabled;
    protected boolean mDrawBorders;
    protected boolean mDoubleTapToZoomEnabled;
    private float mMinVisibleXRange;
    private Float mPendingMoveX;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        // No highlighter is set up here, so getHighlightByTouchPoint returns null, unlike
        // MPAndroidChart, whose init installs a ChartHighlighter.
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mChartTouchListener = new BarLineChartTouchListener(this, mViewPortHandler.getMatrixTouch(), 3f);
        mDragEnabled = true;
        mScaleXEnabled = true;
        mScaleYEnabled = true;
        mDoubleTapToZoomEnabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mChartTouchListener == null || mData == null) return false;
        return mChartTouchListener.onTouch(this, event);
    }

    @Override
    public T getData() {
        return mData;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public void setDrawBorders(boolean enabled) {
        // The flag is stored, but onDraw here draws no border, unlike MPAndroidChart, which
        // strokes the content rectangle when this is set.
        mDrawBorders = enabled;
    }

    public boolean isInverted(YAxis.AxisDependency axis) {
        return (axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight).isInverted();
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    /** The smallest x range the chart can be zoomed in to show. */
    public void setVisibleXRangeMinimum(float minXRange) {
        mMinVisibleXRange = minXRange;
    }

    /** Scales the view by scaleX along x about the pixel (x, y); this stand-in zooms along x only. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        mViewPortHandler.getMatrixTouch().postScale(scaleX, 1f, x, y);
        mViewPortHandler.limitTransAndScale(mViewPortHandler.getMatrixTouch());
        invalidate();
    }

    /** Moves the view so that xValue is at its left edge, once the chart is drawn. */
    public void moveViewToX(float xValue) {
        mPendingMoveX = xValue;
        invalidate();
    }

    /** The current x zoom of the content. */
    @Override
    public float getScaleX() {
        return mViewPortHandler == null ? 1f : mViewPortHandler.getScaleX();
    }

    /** Leaves room beside the content for the labels of each y axis that draws them. */
    @Override
    protected void calculateOffsets() {
        super.calculateOffsets();
        float density = getResources().getDisplayMetrics().density;
        mViewPortHandler.restrainViewPort(getExtraLeftOffset() * density + requiredLabelWidth(mAxisLeft, mAxisRendererLeft),
                getExtraTopOffset() * density, getExtraRightOffset() * density + requiredLabelWidth(mAxisRight, mAxisRendererRight),
                getExtraBottomOffset() * density);
    }

    private float requiredLabelWidth(YAxis axis, YAxisRenderer renderer) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled() || renderer == null) return 0f;
        float density = getResources().getDisplayMetrics().density;
        Paint paint = renderer.getPaintAxisLabels();
        paint.setTextSize(axis.getTextSize() * density);
        float width = Math.max(paint.measureText(axis.getValueFormatter().getFormattedValue(axis.mAxisMaximum)),
                paint.measureText(axis.getValueFormatter().getFormattedValue(axis.mAxisMinimum)));
        return width + 8f * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mRenderer == null) return;
        if (mData.getEntryCount() > 0) {
            mXAxis.calculate(mData.getXMin(), mData.getXMax());
            mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
            mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        }
        calculateOffsets();
        // The maximum x scale is recomputed from the current range on every draw (a range of 30
        // with a minimum of 5 allows 6x zoom). MPAndroidChart sets it once, in
        // setVisibleXRangeMinimum.
        if (mMinVisibleXRange > 0f) {
            mViewPortHandler.setMaximumScaleX((mXAxis.mAxisMaximum - mXAxis.mAxisMinimum) / mMinVisibleXRange);
        }
        mViewPortHandler.limitTransAndScale(mViewPortHandler.getMatrixTouch());
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                mAxisRight.mAxisMaximum - mAxisRight.mAxisMinimum, mAxisRight.mAxisMinimum);
        if (mPendingMoveX != null) {
            float[] pts = new float[]{mPendingMoveX, 0f};
            mLeftAxisTransformer.pointValuesToPixel(pts);
            mViewPortHandler.getMatrixTouch().postTranslate(mViewPortHandler.contentLeft() - pts[0], 0f);
            mViewPortHandler.limitTransAndScale(mViewPortHandler.getMatrixTouch());
            mPendingMoveX = null;
        }
        // Only labels and limit lines are drawn, not the grid lines or axis lines that
        // MPAndroidChart draws when they are enabled.
        if (mXAxisRenderer != null) mXAxisRenderer.renderAxisLabels(canvas);
        if (mAxisRendererLeft != null) mAxisRendererLeft.renderAxisLabels(canvas);
        if (mAxisRendererRight != null) mAxisRendererRight.renderAxisLabels(canvas);
        renderLimitLines(canvas, true);
        mRenderer.drawData(canvas);
        renderLimitLines(canvas, false);
        if (mIndicesToHighlight != null) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
    }

    /** Draws the limit lines of each enabled y axis that puts them behind the data (behind true) or over it. */
    private void renderLimitLines(Canvas canvas, boolean behind) {
        if (mAxisRendererLeft != null && mAxisLeft.isEnabled() && mAxisLeft.isDrawLimitLinesBehindDataEnabled() == behind) {
            mAxisRendererLeft.renderLimitLines(canvas);
        }
        if (mAxisRendererRight != null && mAxisRight.isEnabled() && mAxisRight.isDrawLimitLinesBehindDataEnabled() == behind) {
            mAxisRendererRight.renderLimitLines(canvas);
        }
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }
}
