/*
 * Draws a draggable range: handle bitmaps sit just outside validLeftX and validRightX, bars run
 * along the top and bottom, and a narrow cursor bar with a rounded text bubble and downward arrow
 * marks cursorPosition. onTouchEvent hit-tests the two handles on ACTION_DOWN, clamps the dragged
 * edge on ACTION_MOVE while asking the SelectionRectListener for label text, and reports the final
 * edge on ACTION_UP. The host calls setValidVerticalPosition, which rescales the bitmaps and
 * recenters the handles, before setValidHorizontalPosition, and must supply cursorText before the
 * first draw because onDraw measures it. touchState gates setCursorPosition, so outside updates
 * cannot replace the label while a handle is held.
 */
package com.jaltatia.iot.view.ipcamera.widget.timeaxis;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jaltatia.kasa_android.R;
import attrs.AttrStyleables;
import com.jaltatia.libtapocameranetwork.util.DensityUtils;

public class SelectionRect extends View {
    private final String tag = SelectionRect.class.getSimpleName();
    private final int whiteColorRes = R.color.white;
    private final int textSize = DensityUtils.dpToPx(14.0F, getContext());
    private final int blackColorRes = R.color.black;
    private final int grayColorRes = R.color.color_474747;
    private final int lightGrayColorRes = R.color.color_636363;
    private final int gapSmall = DensityUtils.dpToPx(2.0F, getContext());
    private final int gapMedium = DensityUtils.dpToPx(3.0F, getContext());
    private final int defaultHandleInset = DensityUtils.dpToPx(12.0F, getContext());
    private final int defaultHandleWidth = DensityUtils.dpToPx(30.0F, getContext());
    /**
     * Extra hit margin in pixels around the selection and the handles for touch-down tests.
     */
    private final int touchSlop = DensityUtils.dpToPx(16.0F, getContext());
    private final int labelGap = DensityUtils.dpToPx(4.0F, getContext());
    private final int labelTop = DensityUtils.dpToPx(16.0F, getContext());
    /**
     * Half the base and the height of the arrow under the label bubble.
     */
    private final int arrowHalfWidth = DensityUtils.dpToPx(5.0F, getContext());
    private final int arrowHeight = DensityUtils.dpToPx(6.5F, getContext());

    /**
     * Gap kept between each view edge and the outer side of the nearer handle bitmap while
     * dragging.
     */
    private int edgePadding;
    /**
     * Minimum distance between the two edges and the width of each handle's touch zone; a positive
     * minWidth from setValidVerticalPosition replaces it.
     */
    private int handleWidth = defaultHandleWidth;
    private SelectionRectListener touchListener;
    private int touchSlopPx = touchSlop;
    /**
     * Height of the top and bottom bars; zero unless the attribute is set.
     */
    private int barThickness;
    private int selectionColor;
    private Paint selectionPaint;
    private Paint handlePaint;
    private Paint labelPaint;
    private Paint labelBackgroundPaint;
    private Paint textPaint;
    private Paint arrowPaint;
    // 0 = left handle, 1 = right handle, 2 = inside the selection
    private int dragHandle;
    /**
     * 1 when idle, 0 after a handle is pressed, 2 while it moves; setCursorPosition only takes
     * effect at 1.
     */
    private int touchState;
    /**
     * 0 after a touch-down, 1 when the touch began inside the selection and was refused, 2
     * initially and after a pointer-up that follows such a touch.
     */
    private int touchMode;
    private int handleBitmapWidth;
    private Bitmap leftHandleBitmap;
    private Bitmap rightHandleBitmap;
    private float bitmapScale = 1.0F;
    /**
     * Width of the cursor bar, fixed at gapMedium.
     */
    private int labelWidth;
    /**
     * Vertical anchor for the bubble, arrow and text, set to the baseline argument plus labelGap.
     */
    private int labelBaseline;
    private String cursorText;
    private int cursorPosition;
    private Rect textBounds = new Rect();
    private Path arrowPath = new Path();
    /**
     * Distance from the touch-down x to the dragged edge, added back on each move so the edge does
     * not jump to the finger.
     */
    private float leftDragOffset;
    private float rightDragOffset;
    /**
     * Largest allowed distance between the edges; each measure pass resets it to the view width
     * until setValidVerticalPosition supplies another value.
     */
    private int selectionMaxWidth;
    /**
     * Inner edges of the selection in pixels; the handle bitmaps are drawn outside them.
     */
    private int validLeftX;
    private int validRightX;
    private int measuredWidth;
    private int measuredHeight;
    /**
     * Top and bottom of the selection interior; the bars are drawn above the top and below the
     * bottom.
     */
    private int validTopY;
    private int validBottomY;

    /**
     * Implemented by the host to turn an edge x into label text during drags and to receive the
     * final edge when a handle is released.
     */
    public interface SelectionRectListener {
        void onLeftHandleChanged(int handleX);

        void onRightHandleChanged(int handleX);

        String formatLeftLabel(int position);

        String formatRightLabel(int position);
    }

    public SelectionRect(Context context) {
        this(context, null, 0);
    }

    public SelectionRect(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only attributes present in the layout are visited, so a missing one leaves its field at
        // zero: a transparent selection color, no bars, or no edge padding.
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrStyleables.SelectionRect);
        for (int i = 0; i < ta.length(); i++) {
            int attr = ta.getIndex(i);
            // Attribute indices: 0 = selection color, 1 = bar thickness, 2 = edge padding
            switch (attr) {
                case AttrStyleables.SelectionRect_selectionColor:
                    selectionColor = ta.getColor(attr, getResources().getColor(R.color.black));
                    break;
                case AttrStyleables.SelectionRect_barThickness:
                    barThickness = ta.getDimensionPixelOffset(attr, gapSmall);
                    break;
                case AttrStyleables.SelectionRect_edgePadding:
                    edgePadding = ta.getDimensionPixelOffset(attr, defaultHandleInset);
                    break;
                default:
                    break;
            }
        }
        ta.recycle();

        leftHandleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.record_delay_left_drager_nor);
        rightHandleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.record_delay_right_drager_nor);
        // bitmapScale is still 1 here, so the decoded size is kept; setValidVerticalPosition
        // rescales later.
        leftHandleBitmap = scaleBitmap(leftHandleBitmap, bitmapScale, bitmapScale);
        rightHandleBitmap = scaleBitmap(rightHandleBitmap, bitmapScale, bitmapScale);
        handleBitmapWidth = leftHandleBitmap.getWidth();
        labelWidth = gapMedium;
        selectionPaint = new Paint(Paint.DITHER_FLAG);
        selectionPaint.setAntiAlias(true);
        selectionPaint.setColor(selectionColor);
        handlePaint = new Paint(Paint.DITHER_FLAG);
        handlePaint.setAntiAlias(true);
        labelBackgroundPaint = new Paint(Paint.DITHER_FLAG);
        labelBackgroundPaint.setAntiAlias(true);
        labelBackgroundPaint.setColor(getResources().getColor(R.color.color_474747));
        textPaint = new Paint(Paint.DITHER_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(whiteColorRes));
        textPaint.setTextSize(textSize);
        labelPaint = new Paint(Paint.DITHER_FLAG);
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(getResources().getColor(lightGrayColorRes));
        labelPaint.setStyle(Paint.Style.FILL);
        arrowPaint = new Paint(Paint.DITHER_FLAG);
        arrowPaint.setAntiAlias(true);
        arrowPaint.setColor(getResources().getColor(lightGrayColorRes));
        arrowPaint.setStrokeWidth(1.0f);
        arrowPaint.setStyle(Paint.Style.FILL);
        // Starts idle, with the left handle as the remembered drag target.
        dragHandle = 0;
        touchState = 1;
        touchMode = 2;
        leftDragOffset = 0.0F;
        rightDragOffset = 0.0F;
    }

    public SelectionRect(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Returns a scaled copy and recycles the source, so callers replace every reference to the old
     * bitmap; when createBitmap returns the source itself, as it can for an unchanged size, the
     * source is kept. A null input yields null.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, float scaleX, float scaleY) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.preScale(scaleX, scaleY);
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        if (scaled.equals(bitmap)) {
            return scaled;
        }
        bitmap.recycle();
        return scaled;
    }

    public int getCursorPosition() {
        return cursorPosition;
    }

    public int getMinimumValidLeftBoundaryX() {
        // Handle bitmap width plus edgePadding, without the view's start padding.
        return handleBitmapWidth + edgePadding;
    }

    public int getValidLeftBoundaryX() {
        return validLeftX;
    }

    public int getValidRightBoundaryX() {
        return validRightX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The left bitmap ends at validLeftX and the right one starts at validRightX, both aligned
        // with the top of the upper bar.
        canvas.drawBitmap(leftHandleBitmap, validLeftX - handleBitmapWidth, validTopY - barThickness, handlePaint);
        canvas.drawBitmap(rightHandleBitmap, validRightX, validTopY - barThickness, handlePaint);
        canvas.drawRect(validLeftX, validTopY - barThickness, validRightX, validTopY, selectionPaint);
        canvas.drawRect(validLeftX, validBottomY, validRightX, validBottomY + barThickness, selectionPaint);
        // The cursor bar spans labelCenter - labelWidth to labelCenter, so cursorPosition 200 with
        // labelWidth 6 gives 197 to 203; outside the selection the bar is instead centered on the
        // nearer edge.
        int labelCenter = cursorPosition + labelWidth / 2;
        if (labelCenter < validLeftX) {
            labelCenter = validLeftX + labelWidth / 2;
        } else if (labelCenter > validRightX) {
            labelCenter = validRightX + labelWidth / 2;
        }
        float centerX = labelCenter;
        // With ClipTimeAxisLayout's arguments (baseline = top - 16dp, labelTop 16dp, labelGap
        // added and removed) this equals validTopY, so the bar spans from the top of the upper bar
        // to the bottom of the lower one.
        float centerY = labelTop + labelBaseline - labelGap;
        canvas.drawRoundRect(centerX - labelWidth, centerY - barThickness, centerX, centerY + (validBottomY - validTopY) + barThickness, labelWidth / 2f, labelWidth / 2f, labelBackgroundPaint);
        textPaint.getTextBounds(cursorText, 0, cursorText.length(), textBounds);
        int textWidth = textBounds.width();
        int textHeight = textBounds.height();
        // The bubble is centered on centerX, wide enough for the text plus labelWidth with
        // arrowHalfWidth spare on each side, and ends gapSmall above labelBaseline.
        canvas.drawRoundRect(centerX - (labelWidth + textWidth) / 2f - arrowHalfWidth, labelBaseline - textHeight - labelGap * 3 - gapSmall, centerX + (labelWidth + textWidth) / 2f + arrowHalfWidth, labelBaseline - gapSmall, labelGap, labelGap, labelPaint);
        arrowPath.reset();
        // The triangle hangs arrowHeight below the bubble and points down at the cursor bar.
        arrowPath.moveTo(labelCenter - arrowHalfWidth, labelBaseline - gapSmall);
        arrowPath.lineTo(centerX, labelBaseline - gapSmall + arrowHeight);
        arrowPath.lineTo(labelCenter + arrowHalfWidth, labelBaseline - gapSmall);
        arrowPath.close();
        canvas.drawPath(arrowPath, arrowPaint);
        // Text starts arrowHalfWidth inside the bubble's left edge, which centers it.
        canvas.drawText(cursorText, centerX - (labelWidth + textWidth) / 2f, labelBaseline - labelGap * 2, textPaint);
    }

    @Override
    protected void onMeasure(int width, int height) {
        super.onMeasure(width, height);
        int measuredWidth = MeasureSpec.getSize(width);
        int measuredHeight = MeasureSpec.getSize(height);
        boolean widthChanged = measuredWidth != this.measuredWidth;
        setMeasuredDimension(measuredWidth, measuredHeight);
        this.measuredHeight = measuredHeight;
        this.measuredWidth = measuredWidth;
        selectionMaxWidth = measuredWidth;
        // Handles are recentered only on a width change, so remeasuring at the same width keeps a
        // dragged selection. Width 1080, handleWidth 90 and bitmap width 30 give edges 480 and
        // 600, a span of 2 * (90 - 30).
        if (widthChanged) {
            validLeftX = measuredWidth / 2 - handleWidth + handleBitmapWidth;
            validRightX = measuredWidth / 2 + handleWidth - handleBitmapWidth;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 0;
                // Outside the box covering both bitmaps, both bars and touchSlopPx on each side,
                // the touch goes to View's default handling.
                if (event.getX() < validLeftX - handleBitmapWidth - touchSlopPx || event.getX() > validRightX + handleBitmapWidth + touchSlopPx || event.getY() < validTopY - barThickness - touchSlopPx || event.getY() > validBottomY + barThickness + touchSlopPx) {
                    return super.onTouchEvent(event);
                }
                // The left zone starts touchSlopPx left of the left bitmap and is handleWidth
                // wide: validLeftX 480, bitmap 30, slop 48 and handleWidth 90 give 402 to 492. It
                // is tested first, so where it overlaps the right zone the left handle wins.
                if (event.getX() >= validLeftX - handleBitmapWidth - touchSlopPx && event.getX() <= validLeftX - handleBitmapWidth - touchSlopPx + handleWidth) {
                    dragHandle = 0;
                    if (touchListener != null) {
                        String cursorText = touchListener.formatLeftLabel(validLeftX);
                        setCursorPositionWhenDragging(validLeftX, cursorText);
                    }
                    touchState = 0;
                    leftDragOffset = validLeftX - event.getX();
                    invalidate();
                    return true;
                } else if (event.getX() >= validRightX + handleBitmapWidth + touchSlopPx - handleWidth && event.getX() <= validRightX + handleBitmapWidth + touchSlopPx) {
                    dragHandle = 1;
                    if (touchListener != null) {
                        String cursorText = touchListener.formatRightLabel(validRightX);
                        setCursorPositionWhenDragging(validRightX, cursorText);
                    }
                    touchState = 0;
                    rightDragOffset = validRightX - event.getX();
                    invalidate();
                    return true;
                } else if (event.getX() <= validLeftX - handleBitmapWidth + touchSlopPx + handleWidth || event.getX() >= validRightX + handleBitmapWidth - touchSlopPx - handleWidth) {
                    return super.onTouchEvent(event);
                } else {
                    // Returning false from ACTION_DOWN means this view gets no more events of the
                    // gesture, so views behind it can handle a touch inside the selection.
                    touchState = 1;
                    dragHandle = 2;
                    touchMode = 1;
                    return false;
                }
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    return false;
                } else if (dragHandle == 0) {
                    // Checks run in order and the first match wins: stay within selectionMaxWidth
                    // of the right edge, then clear the start padding and bitmap, then keep
                    // handleWidth from the right edge, else follow the finger. Right edge 600 with
                    // handleWidth 90 stops a target of 550 at 510.
                    if (event.getX() <= validRightX - selectionMaxWidth - leftDragOffset) {
                        validLeftX = validRightX - selectionMaxWidth;
                    } else if (event.getX() <= edgePadding + getPaddingStart() + handleBitmapWidth - leftDragOffset) {
                        validLeftX = edgePadding + getPaddingStart() + handleBitmapWidth;
                    } else if (event.getX() >= validRightX - handleWidth - leftDragOffset) {
                        validLeftX = validRightX - handleWidth;
                    } else {
                        validLeftX = (int) (event.getX() + leftDragOffset);
                    }
                    if (touchListener != null) {
                        String cursorText = touchListener.formatLeftLabel(validLeftX);
                        setCursorPositionWhenDragging(validLeftX, cursorText);
                    }
                } else if (dragHandle == 1) {
                    // Mirror of the left-handle clamps, against the end padding and the left edge.
                    if (event.getX() >= validLeftX + selectionMaxWidth - rightDragOffset) {
                        validRightX = validLeftX + selectionMaxWidth;
                    } else if (event.getX() >= measuredWidth - getPaddingEnd() - edgePadding - handleBitmapWidth - rightDragOffset) {
                        validRightX = measuredWidth - getPaddingEnd() - edgePadding - handleBitmapWidth;
                    } else if (event.getX() <= validLeftX + handleWidth - rightDragOffset) {
                        validRightX = validLeftX + handleWidth;
                    } else {
                        validRightX = (int) (event.getX() + rightDragOffset);
                    }
                    if (touchListener != null) {
                        String cursorText = touchListener.formatRightLabel(validRightX);
                        setCursorPositionWhenDragging(validRightX, cursorText);
                    }
                }
                // Marks dragging, so setCursorPosition keeps ignoring outside updates until
                // release.
                touchState = 2;
                break;
            case MotionEvent.ACTION_UP:
                // Back to idle so setCursorPosition works again; only a handle drag reports its
                // final edge.
                touchState = 1;
                if (dragHandle == 0) {
                    if (touchListener != null) {
                        touchListener.onLeftHandleChanged(validLeftX);
                    }
                } else if (dragHandle == 1) {
                    if (touchListener != null) {
                        touchListener.onRightHandleChanged(validRightX);
                    }
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Extra pointers go to View's default handling for a touch refused inside the
                // selection (POINTER_UP) or right after a touch-down (POINTER_DOWN).
                if (touchMode == 1) {
                    touchMode = 2;
                    return super.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (touchMode == 0) {
                    return super.onTouchEvent(event);
                }
                break;
            default:
                break;
        }
        // Redraws after each event handled here so the dragged edge and its label follow the
        // finger.
        invalidate();
        return true;
    }

    public void setCursorPosition(int position, String cursorText, boolean invalidate) {
        // Applied only while idle, so host updates during a drag do not replace the label set by
        // the drag; pass false when a later call redraws anyway.
        if (touchState == 1) {
            cursorPosition = position;
            this.cursorText = cursorText;
            if (invalidate) {
                invalidate();
            }
        }
    }

    public void setCursorPositionWhenDragging(int position, String cursorText) {
        // Skips the idle check and does not redraw; onTouchEvent invalidates afterwards.
        cursorPosition = position;
        this.cursorText = cursorText;
    }

    public void setOnTouchActionListener(SelectionRectListener listener) {
        touchListener = listener;
    }

    public void setValidHorizontalPosition(int left, int right) {
        // Takes both edges as given, with no clamping to handleWidth, selectionMaxWidth or the
        // view bounds.
        validLeftX = left;
        validRightX = right;
        invalidate();
    }

    public void setValidVerticalPosition(int topY, int bottomY, int baseline, int minWidth, int maxWidth) {
        validTopY = topY;
        validBottomY = bottomY;
        // onDraw subtracts labelGap again when placing the cursor bar, so the bar's top depends
        // only on the baseline argument.
        labelBaseline = baseline + labelGap;
        // Non-positive widths keep the previous limits.
        if (minWidth > 0) {
            handleWidth = minWidth;
        }
        if (maxWidth > 0) {
            selectionMaxWidth = maxWidth;
        }
        // Scale the handle bitmaps to the height of the selection including its bars
        float scale = 1f * (bottomY - topY + 1 + gapSmall * 2) / leftHandleBitmap.getHeight();
        // Scaling against the current bitmap height gives the same target after repeated calls:
        // top 100, bottom 140 and gapSmall 4 give 49 pixels, so a 98-pixel bitmap is scaled by
        // 0.5.
        bitmapScale = scale;
        leftHandleBitmap = scaleBitmap(leftHandleBitmap, bitmapScale, bitmapScale);
        rightHandleBitmap = scaleBitmap(rightHandleBitmap, bitmapScale, bitmapScale);
        handleBitmapWidth = leftHandleBitmap.getWidth();
        // Recenters the handles on the last measured width, zero before the first measure,
        // discarding any earlier horizontal position; callers set the range afterwards.
        validLeftX = measuredWidth / 2 - handleWidth + handleBitmapWidth;
        validRightX = measuredWidth / 2 + handleWidth - handleBitmapWidth;
        invalidate();
    }
}
