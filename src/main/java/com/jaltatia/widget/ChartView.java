/*
 * Draws a scrollable line chart of Integer-keyed float values on a custom View. Each onDraw lays
 * out plotRect from the clip bounds, then fills the background, draws a fixed grid, the filled
 * curve, x labels, points and a value bubble for the selected column. The window shows
 * visibleCount+1 columns starting at data key startIndex, shifted right by offset tenths of a
 * column gap. onTouchEvent turns a tap into selectedIndex and a horizontal drag into offset and
 * startIndex changes, requesting redraws through postRedraw. setData, setCurrentValueIndex and the
 * colour setters configure this state.
 */
package com.jaltatia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.jaltatia.common.LogUtils;
import com.jaltatia.kasa_android.R;

import resources.ColorRes;

import java.text.DecimalFormat;
import java.util.Map;
import java.util.Set;

public class ChartView extends View {

    private Paint gridPaint;
    private Paint backgroundPaint;
    private Paint labelPaint;
    private Paint pointPaint;
    private Paint fillPaint;
    private Paint linePaint;

    private int pointColor;
    private int labelColor;
    private int lineColor;
    private int fillColor;

    /**
     * Keys are x-axis indices and values are the plotted numbers; read through getValue and, in
     * drawCurve, scanned for the maximum.
     */
    private Map data;

    /**
     * Read as left, top, right, bottom insets of plotRect in onDraw; the bottom inset is also the
     * band in which x labels are centered.
     */
    private int[] padding;
    /**
     * Created in the constructor, so postRedraw's invalidate runs on the looper of the thread that
     * built the view.
     */
    private Handler handler;

    /**
     * The window spans visibleCount gaps, so visibleCount+1 labels and points are drawn.
     */
    private int visibleCount;

    private Rect plotRect;
    private Rect clipBounds;

    private float horizontalGap;
    private float verticalGap;
    private float plotLeft;
    private float gridTop;
    private float gridWidth;
    private float gridHeight;
    /**
     * Pixels per data unit, recomputed by drawCurve; drawPoint and drawValueLabel run after it in
     * onDraw and use that value.
     */
    private float scaleY;

    private int numYLabels;
    private String valueUnit;

    private Bitmap bubbleBitmapRight;
    private Bitmap bubbleBitmapLeft;

    /**
     * Upper scroll bound: the drag clamp stops startIndex at dataCount - visibleCount.
     */
    private int dataCount;
    // offsetX = offset/10.0f
    private int offset;
    /**
     * Data key drawn in column 0; the drag clamp keeps it from moving before 1.
     */
    private int startIndex;
    /**
     * Column picked by a tap, or -1 for none; cleared whenever a drag step moves the chart.
     */
    private int selectedIndex;

    /**
     * Drag anchor: set on ACTION_DOWN and advanced to the move position each time a drag step
     * changes the view, so each step measures only the new distance.
     */
    private int downX;
    private int downY;
    private int moveX;
    private int moveY;
    /**
     * Last applied scroll state, compared in ACTION_MOVE to skip redraws when clamping left
     * nothing changed.
     */
    private int lastOffset;
    private int lastStartIndex;

    /**
     * Rounds to the nearest pixel: 4dp at density 2.625 gives 10.5+0.5, so 11.
     */
    private int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    // 绘制背景
    private void drawBackground(Canvas canvas, Rect bounds, int background) {
        backgroundPaint.setColor(background);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStrokeWidth(1.0f);

        // Fills the clipBounds field that onDraw filled, not the bounds argument.
        canvas.drawRect(clipBounds, backgroundPaint);
    }

    /**
     * Draws the value bubble for a column (onDraw passes selectedIndex), returning early with no
     * selection or no data at that key. Its x uses no offset term; every drag step that changes
     * offset also resets selectedIndex to -1.
     */
    private void drawValueLabel(Canvas canvas, int index) {
        if (selectedIndex == -1) {
            return;
        }
        int i = startIndex + index;
        float value = getValue(data, i);
        if (value < 0) {
            return;
        }
        float x = plotRect.left + horizontalGap * index;
        float y = plotRect.bottom - scaleY * value;

        bubbleBitmapRight.getHeight();
        String valueText = new DecimalFormat("0.00").format(value);
        if (!valueUnit.equals(""))
            valueText = valueText + " " + valueUnit;

        labelPaint.setColor(0xffffffff);
        Paint.FontMetrics fm = labelPaint.getFontMetrics();

        int txtWidth = (int) labelPaint.measureText(valueText);
        // The bubble is the text width plus 30 px wide and the font height plus 10 px tall,
        // vertically centered on the point.
        int bubbleWidth = txtWidth + 30;
        int txtHeight = (int) (fm.bottom - fm.top) + 10;
        int bubbleX = (int) x + 8;
        int bubbleY = (int) (y - txtHeight / 2);

        int txtX;
        float txtY;

        // Place the bubble right of the point when it fits inside plotRect, else mirror it left
        // with the left bitmap. For example, point x 650, bubble width 90, right edge 700: 658+90
        // exceeds 700, so the bubble spans 552..642.
        if ((bubbleX + bubbleWidth) < plotRect.right) {
            Rect rect = new Rect(bubbleX, bubbleY, bubbleX + bubbleWidth, bubbleY + txtHeight);
            canvas.drawBitmap(bubbleBitmapRight, null, rect, null);
            txtX = (int) x + 28;
            // Baseline that centers the text's font box on y.
            txtY = y + (fm.bottom - fm.top) / 2 - fm.descent;
        } else {
            bubbleX = (int) x - 8;
            Rect rect = new Rect(bubbleX - bubbleWidth, bubbleY, bubbleX, bubbleY + txtHeight);
            canvas.drawBitmap(bubbleBitmapLeft, null, rect, null);
            txtX = bubbleX - bubbleWidth + 10;
            txtY = y + (fm.bottom - fm.top) / 2 - fm.descent;
        }

        canvas.drawText(valueText, txtX, txtY, labelPaint);
    }

    private void drawLine(Canvas canvas, float startX, float startY, float endX,
                          float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, gridPaint);
    }

    /**
     * Recomputes the gaps on each draw, then draws numYLabels+1 horizontal and visibleCount+1
     * vertical lines. The grid ignores offset, so it stays still while the curve scrolls.
     */
    private void drawGrid(Canvas canvas) {
        computeGaps();
        for (int i = 0; i < (numYLabels + 1); i++) {
            drawLine(canvas, plotLeft, plotRect.bottom - i * verticalGap, plotRect.left + gridWidth, plotRect.bottom - i * verticalGap);
        }

        for (int i = 0; i < (visibleCount + 1); i++) {
            drawLine(canvas, plotLeft + i * horizontalGap, plotRect.bottom - gridHeight, plotLeft + i * horizontalGap, plotRect.bottom);
        }
    }

    private void drawXLabel(Canvas canvas, int index, boolean selected) {
        String text = String.valueOf(startIndex + index);
        Paint.FontMetrics fm = labelPaint.getFontMetrics();
        float labelHeight = fm.bottom - fm.top;
        float labelWidth = labelPaint.measureText(text);
        // Centers the text on its column and adds the same offset shift as the points; y centers
        // the font box in the bottom padding band.
        float labelX = plotRect.left + horizontalGap * index - labelWidth / 2 + horizontalGap * (offset / 10.0f);
        float labelY = plotRect.bottom + padding[3] / 2 + labelHeight / 2 - fm.descent;

        if (selected) {
            labelPaint.setColor(0xffffffff);
            // The selected label gets white text over an orange circle; labelPaint stays white
            // until the next unselected label resets it.
            pointPaint.setColor(getResources().getColor(ColorRes.chart_label_orange));
            canvas.drawCircle(labelX + labelWidth / 2, plotRect.bottom + padding[3] / 2,
                    labelHeight / 2 + 2, pointPaint);

        } else {
            labelPaint.setColor(labelColor);
        }

        canvas.drawText(text, labelX, labelY, labelPaint);
    }

    /**
     * Skips keys with no value (getValue returns -1) and points shifted past the right edge. A
     * selected point gets two translucent yellow rings; other points get a coloured ring around a
     * white dot.
     */
    private void drawPoint(Canvas canvas, int index, boolean selected) {
        int i = startIndex + index;
        float value = getValue(data, i);
        if (value < 0) {
            return;
        }
        float pointX = plotRect.left + horizontalGap * index + horizontalGap * (offset / 10.0f);
        float pointY = plotRect.bottom - value * scaleY;

        if (pointX > plotRect.right)
            return;

        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setStrokeWidth(1.0f);

        if (!selected) {
            pointPaint.setColor(pointColor);
            canvas.drawCircle(pointX, pointY, dpToPx(4.0f), pointPaint);
            pointPaint.setColor(0xFFFFFFFF);
            canvas.drawCircle(pointX, pointY, dpToPx(2.0f), pointPaint);
        } else {
            pointPaint.setColor(getResources().getColor(ColorRes.chart_point_out_yellow));
            pointPaint.setAlpha(100);
            canvas.drawCircle(pointX, pointY, dpToPx(8.0f), pointPaint);
            pointPaint.setColor(getResources().getColor(ColorRes.chart_point_in_yellow));
            pointPaint.setAlpha(100);
            canvas.drawCircle(pointX, pointY, dpToPx(4.0f), pointPaint);
            pointPaint.setColor(0xFFFFFFFF);
            canvas.drawCircle(pointX, pointY, dpToPx(2.0f), pointPaint);
        }
    }

    /**
     * Draws the curve both as line segments and as a Path from the bottom-left corner through each
     * point to the bottom-right corner, which fillPaint fills under the curve. Keys with no value
     * are drawn at 0.
     */
    private void drawCurve(Canvas canvas) {
        float max = 0;
        if (data != null) {
            Set<Map.Entry<Integer, Float>> entrySet = data.entrySet();
            for (Map.Entry<Integer, Float> entry : entrySet) {
                float value = (Float) entry.getValue();
                if (value > max)
                    max = value;
            }
        }
        // The largest value in the whole map plus 1 maps to 80% of grid height. For example, max 9
        // on a 400 px grid gives scaleY = 400*0.8/10 = 32, so 9 sits 288 px above the bottom.
        max += 1.0f;

        scaleY = (float) (gridHeight * 0.8 / max);

        LogUtils.info("ChartView", "scaleInY:" + scaleY + ", maxValue: " + max);
        float startX = plotRect.left;
        float startY = plotRect.bottom;
        Path path = new Path();
        path.moveTo(startX, startY);

        float offX = horizontalGap * (offset / 10.0f);

        // With no offset, the points sit exactly on the visibleCount+1 grid columns.
        if (offset == 0) {
            for (int i = 0; i <= visibleCount; ++i) {
                int index = startIndex + i;
                float value = clampNonNegative(getValue(data, index));

                float x = plotRect.left + horizontalGap * i;
                float y = plotRect.bottom - value * scaleY;

                canvas.drawLine(startX, startY, x, y, linePaint);

                path.lineTo(x, y);

                startX = x;
                startY = y;
            }
        } else {
            // With an offset, i = -1 and i = visibleCount are edge points, interpolated so the
            // curve meets plotRect's left and right edges instead of stopping at the shifted outer
            // points.
            for (int i = -1; i <= visibleCount; ++i) {
                int index = startIndex + i;
                float value = clampNonNegative(getValue(data, index));

                int x;

                // The left edge lies between keys startIndex-1 and startIndex, at fraction off
                // from the latter. With off 0.3, firstVal 4 and previous value 2: 4 + 0.3*(2-4) =
                // 3.4, truncated to 3 by the int cast.
                if (i == -1) {
                    x = (int) (plotRect.left);
                    float firstVal = clampNonNegative(getValue(data, startIndex));
                    float off = offset / 10.0f;
                    value = (int) (firstVal + off * (value - firstVal));
                } else if (i == visibleCount) {
                    x = plotRect.right;
                    float lastVal = clampNonNegative(getValue(data, startIndex + visibleCount - 1));
                    float off = offset / 10.0f;
                    value = (int) (value + off * (lastVal - value));
                } else {
                    x = (int) (i * horizontalGap + offX + plotRect.left);
                }

                float y = plotRect.bottom - value * scaleY;

                canvas.drawLine(startX, startY, x, y, linePaint);

                path.lineTo(x, y);

                startX = x;
                startY = y;
            }
        }

        // Closing the path at the bottom-right corner lets the fill cover the whole area under the
        // curve.
        int lineEndX = plotRect.right;
        int lineEndY = plotRect.bottom;
        path.lineTo(lineEndX, lineEndY);
        canvas.drawLine(startX, startY, lineEndX, lineEndY, linePaint);

        canvas.drawPath(path, fillPaint);
    }

    private float clampNonNegative(float val) {
        if (val < 0) {
            return 0;
        } else {
            return val;
        }
    }

    /**
     * Reads the downX/downY fields, not the arguments, and rounds to the nearest column: with gap
     * 100, downX 260 gives 2.6+0.5, so 3. Returns -1 when the touch starts outside the clip
     * bounds.
     */
    private int getTouchedIndex(int eventX, int eventY) {

        if (clipBounds.contains(downX, downY)) { //touch started inside the view
            return (int) (((downX - plotRect.left) / horizontalGap + 0.5));
        } else {
            return -1;
        }
    }

    /**
     * Returns -1 for a null map, an absent key or a negative value; callers treat any negative
     * result as no data.
     */
    private float getValue(Map data, int index) {
        if (data == null) {
            return -1;
        }
        Float value = (Float) data.get(index);
        if (value == null || value < 0) {
            return -1;
        }
        return value;
    }

    /**
     * horizontalGap comes from integer division: width 700 over 7 columns gives 100. numYLabels
     * counts how many such gaps fit vertically and is raised by one when under 5. Height 350 gives
     * 3, then 4, and verticalGap = 350/4 truncates to 87.
     */
    private void computeGaps() {
        horizontalGap = plotRect.width() / visibleCount;
        numYLabels = (int) (plotRect.height() / horizontalGap);
        if (numYLabels < 5) {
            ++numYLabels;
        }
        verticalGap = plotRect.height() / numYLabels;

        // init gap of grid and plot
        LogUtils.info("ChartView", "hGap: " + horizontalGap + ", vGap: " + verticalGap + "numYLabel: " + numYLabels);

        plotLeft = plotRect.left;
        gridWidth = horizontalGap * visibleCount;
        gridHeight = verticalGap * numYLabels;
        gridTop = plotRect.bottom - gridHeight;
    }

    public ChartView(Context ctx, android.util.AttributeSet attr) {
        super(ctx, attr);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        bubbleBitmapRight = BitmapFactory.decodeResource(getResources(), R.mipmap.bubble_bg_right);
        bubbleBitmapLeft = BitmapFactory.decodeResource(getResources(), R.mipmap.bubble_bg_left);

        plotRect = new Rect();
        clipBounds = new Rect();

        // Insets are ordered left, top, right, bottom, as read in onDraw; dataCount keeps this
        // default until setData replaces it.
        padding = new int[]{0, 0, 0, 0};
        visibleCount = 7;
        dataCount = 24 * 7;
        numYLabels = 5;
        offset = 0;
        selectedIndex = -1;
        startIndex = 1;
        valueUnit = "";

        handler = new Handler();
    }

    /**
     * Null is ignored and the previous map stays. dataCount is raised to at least visibleCount+1,
     * so the right scroll limit dataCount - visibleCount stays at 1 or more.
     */
    public void setData(Map<Integer, Float> data) {
        if (data != null) {
            this.data = data;
            dataCount = data.size();
            if (dataCount <= visibleCount) {
                dataCount = visibleCount + 1;
            }
        }
    }

    public void setValueUnit(String unit){
        this.valueUnit = unit;
    }

    /**
     * Starts the window visibleCount-1 keys before index: index 10 gives 4. A result at or below 0
     * becomes 1. An index at or past dataCount moves one further back: index 168 with dataCount
     * 168 gives 161.
     */
    public void setCurrentValueIndex(int index) {
        int from = index - visibleCount + 1;
        from = from <= 0 ? 1 : index >= dataCount ? from - 1 : from;
        this.startIndex = from;
    }

    public void setPointColor(int color) {
        pointColor = color;
    }

    public void setLabelColor(int color) {
        labelColor = color;
        labelPaint.setColor(color);
    }

    public void setLineColor(int color) {
        lineColor = color;
        linePaint.setColor(color);
    }

    public void setFillColor(int color) {
        fillColor = color;
        fillPaint.setColor(color);
    }

    /**
     * Posts invalidate to the handler's looper, so callers on any thread can request a redraw.
     */
    public void postRedraw() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        // The plot area is rebuilt from the clip and padding on each draw, before any draw helper
        // reads plotRect.
        canvas.getClipBounds(clipBounds);

        plotRect.left = clipBounds.left + padding[0];
        plotRect.top = clipBounds.top + padding[1];
        plotRect.right = width - padding[2];
        plotRect.bottom = height - padding[3];

        // Order matters: drawGrid sets the gaps, drawCurve sets scaleY, and the points and bubble
        // use both.
        drawBackground(canvas, clipBounds, 0xffffffff);
        drawGrid(canvas);

        // The on-screen position is kept: startIndex 5 with offset -3 becomes startIndex 6 with
        // offset 7, since key k sits k-5-0.3 or k-6+0.7 gaps from the left.
        if (offset < 0) { //负偏移转换为下一个起点的正偏移
            ++startIndex;
            offset += 10;
        }

        drawCurve(canvas);

        boolean selected;
        for (int i = 0; i <= visibleCount; i++) {
            selected = (selectedIndex == i);
            drawXLabel(canvas, i, selected);
            drawPoint(canvas, i, selected);
        }

        drawValueLabel(canvas, selectedIndex);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        Log.i("ChartView", "ACTION: " + event.getAction());
        // A tap selects the nearest column, or -1, and redraws only if the selection changed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getX();
            downY = (int) event.getY();
            int curIndex = getTouchedIndex(downX, downY);
            if (selectedIndex != curIndex) {
                selectedIndex = curIndex;
                postRedraw();
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            moveX = (int) event.getX();
            moveY = (int) event.getY();
            int range = moveX - downX;
            Log.i("ChartView", "startX:" + startIndex);
            // Drag distance in tenths of a gap: 35 px with gap 100 gives 3. A step under a tenth
            // is ignored and does not move the anchor.
            int off = (int) ((range / horizontalGap) * 10.0f);
            if (Math.abs(off) >= 1) {
                Log.i("ChartView", "abs(moveX):" + range);

                offset += off;
                selectedIndex = -1;

                // Clamp at both ends: no positive offset at key 1 and no negative offset at the
                // last window. Otherwise, offset beyond 9 either way moves startIndex one key and
                // resets offset to 0.
                if (startIndex == 1 && offset > 0) {
                    startIndex = 1;
                    offset = 0;
                } else if (startIndex == dataCount - visibleCount && offset < 0) {
                    startIndex = dataCount - visibleCount;
                    offset = 0;
                } else if (offset > 9) {
                    --startIndex;
                    offset = 0;
                } else if (offset < -9) {
                    ++startIndex;
                    offset = 0;
                }
                // Redraw and advance the anchor only if the state changed; a clamped drag keeps
                // the old anchor.
                if (startIndex != lastStartIndex || offset != lastOffset) {
                    lastStartIndex = startIndex;
                    lastOffset = offset;
                    downX = moveX;
                    downY = moveY;
                    postRedraw();
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // On release, snap to a column: offset 5 or more moves one key earlier, -5 or less
            // moves one key later, and anything else returns to 0.
            if (offset != 0) {
                int uoff = offset;
                if (uoff >= 5) {
                    --startIndex;
                    offset = 0;
                } else if (uoff <= -5) {
                    ++startIndex;
                    offset = 0;
                } else {
                    offset = 0;
                }
                postRedraw();
            }
        }
        // Returning true keeps this view receiving the MOVE and UP events of the gesture.
        return true;
    }
}
