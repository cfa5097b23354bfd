/*
 * Custom View that paints a grid of cells from hex color strings, tracks either a selected cell or
 * a precise point, and reports touches to a GridSelectionListener. A size change, setNumRows or
 * setNumColumns recomputes the cell size and rebuilds a map from (row, column) Points to pixel
 * rects, and touch hit-testing walks that map. onDraw paints every cell and registers each one
 * with the accessibility touch helper. It then draws either a translucent overlay, when the view
 * is not activated, or a cursor. Callers set the colors, the optional temperatures and both
 * counts; the color table must cover numRows by numColumns.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.color2.ColorNames;
import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.libbaseui.base.widget.talkback.ColorGridTouchHelper;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import time.format.TimeFormatUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Throughout this view, a Point's x holds the row and its y holds the column.
 */
public class ColorGridPickerView extends View {
    // For mapping from coordinates (row/column numbers) to rects (view positions)
    private Map<Point, RectF> cellRects;
    // Properties for defining the grid
    private int numRows;
    private int numColumns;
    /**
     * When its row count and row-0 width match cellColors, cells are labelled with temperatures
     * instead of color names.
     */
    private Integer[][] cellTemps;
    private String[][] cellColors;
    // Dimensions in pixels for each cell
    private float cellHeight;
    private float cellWidth;

    private GridSelectionListener selectionListener;

    // Precise selection is a point, not a cell
    private PointF preciseSelection;
    /**
     * Compared by reference in selectCellAt, not by equals.
     */
    private Point selectedCell;
    /**
     * Set in onLayout to the view's local size. It is used for the touch range, the disabled
     * overlay and the cursor height cap.
     */
    private RectF gridBounds = new RectF();
    private Paint fillPaint = new Paint();
    /**
     * Despite its name, this paint fills the translucent disabled overlay.
     */
    private Paint borderPaint = new Paint();

    /**
     * Last in-grid touch position, kept for the announcement on release.
     */
    private int touchX = Integer.MIN_VALUE, touchY;
    private Drawable colorCursor;
    private Drawable circularCursor;
    /**
     * Computed in updateCursorBounds; used to center the circular cursor.
     */
    private int cursorWidth, cursorHeight;

    /**
     * Created in onMeasure; onDraw calls it without a null check, so it relies on measure having
     * run first.
     */
    private ColorGridTouchHelper touchHelper;

    public ColorGridPickerView(Context context) {
        super(context);
        initView(null);
    }

    public ColorGridPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ColorGridPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Does nothing until both counts are at least 1. For example, a width of 800 with 8 columns
     * gives a cellWidth of 100. Before layout, getWidth is 0, so the rects are empty until
     * onSizeChanged runs again.
     */
    private void updateCellSize() {
        if (numColumns < 1 || numRows < 1) {
            return; // Noop
        }

        cellWidth = (float) getWidth() / (float) numColumns;
        cellHeight = (float) getHeight() / (float) numRows;

        cellRects = buildCellMap();

        invalidate();
    }

    /**
     * Paints one cell and registers it for accessibility with id row * rowWidth + col, so with 8
     * columns cell (2, 3) gets id 19. An index error from a short color or temperature table is
     * caught and printed, which leaves that cell unpainted.
     */
    private void drawCell(Canvas canvas, int row, int col) {
        try {
            if (cellColors != null && cellColors.length > 0) {
                int color = Color.parseColor(cellColors[row][col]);
                fillPaint.setColor(color);
                canvas.drawRect(col * cellWidth, row * cellHeight, (col + 1) * cellWidth, (row + 1) * cellHeight, fillPaint);

                // Temperature labels are used only when the temperature table's row count and
                // row-0 width match the color table's.
                boolean isWhiteTemps = cellTemps != null && cellTemps.length > 0
                        && cellTemps.length == cellColors.length
                        && cellTemps[0].length == cellColors[0].length;
                String cellContentDesc;
                if (isWhiteTemps) {
                    // For example, 2700 becomes "2700k", or "K2700" in a right-to-left layout.
                    cellContentDesc = String.format(TimeFormatUtils.isRtlLayout(getContext()) ? "K%d" : "%dk", cellTemps[row][col]);
                } else {
                    cellContentDesc = ColorNames.getColorNameWithSaturation(color);
                }

                //would be nice/great if we could figure a way to announce a cell's position (aka cell spans)
                touchHelper.addColorItem(new Rect(Math.round(col*cellWidth),Math.round(row*cellHeight),Math.round((col+1)*cellWidth),Math.round((row+1)*cellHeight)),row*cellColors[0].length+col, cellContentDesc);
            }
        } catch (IndexOutOfBoundsException e) {
            System.out.println(e.getMessage());
        }
    }

    private void drawPreciseCursor(Canvas canvas) {
        if (preciseSelection == null) {
            return; // Noop
        }
        // A shift right by one halves the size, rounding down: 45 gives 22.
        int halfWidth = cursorWidth >> 1;
        int halfHeight = cursorHeight >> 1;

        float centerX = preciseSelection.x;
        float centerY = preciseSelection.y;
        // Recolored before positioning so that the fill matches the selected cell's color.
        updateCursorColor();
        circularCursor.setBounds((int)(centerX-halfWidth), (int)(centerY-halfHeight), (int)(centerX+halfWidth), (int)(centerY+halfHeight));
        circularCursor.draw(canvas);
    }

    /**
     * Outsets the selected cell's rect by 6dp on every side for the cursor. With no selection, the
     * cursor is still drawn at whatever bounds it last had.
     */
    private void drawSelectionCursor(Canvas canvas) {
        if (colorCursor != null) {
            if (selectedCell != null) {
                int offset = (int)ScreenUtils.dpToPx(6, getContext());

                // The lookup uses Point equals and hashCode, so any Point with the same row and
                // column finds the rect.
                RectF rect = cellRects.get(selectedCell);
                if (rect == null) {
                    // If the selected cell no longer exists, fall back to the first cell
                    Map.Entry<Point,RectF> entry = cellRects.entrySet().iterator().next();
                    if (entry != null) {
                        rect = entry.getValue();
                    }
                }
                // Update the colorCursor position with the cell selected
                if (rect != null) {
                    int rightOffset = (int)(rect.right + offset);
                    int topOffset = (int)(rect.top - offset);
                    int bottomOffset = (int)(rect.bottom + offset);
                    int leftOffset = (int)(rect.left - offset);
/** the draw order is left, top, right and bottom**/
                    colorCursor.setBounds(leftOffset, topOffset, rightOffset, bottomOffset);
                }
            }
            colorCursor.draw(canvas);
        }
    }

    private void drawDisabledOverlay(Canvas canvas) {
        // Covers the whole grid with the off-white paint at alpha 191 of 255.
        canvas.drawRect(gridBounds, borderPaint);
    }

    /**
     * Linear scan of the map. RectF.contains includes the left and top edges but excludes the
     * right and bottom edges, so a shared edge belongs to the cell to the right or below. A point
     * at x equal to the width matches no cell and gives null.
     */
    private Point findCellAt(int x, int y) {
        for (Map.Entry<Point, RectF> entry : cellRects.entrySet()) {
            if (entry.getValue().contains(x, y)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Inserts column by column into a LinkedHashMap, so iteration follows that order; a 2 by 2
     * grid yields (0,0), (1,0), (0,1), (1,1).
     */
    private Map<Point, RectF> buildCellMap() {
        Map<Point, RectF> map = new LinkedHashMap<>();
        for (int col = 0; col < numColumns; col++) {
            for (int row = 0; row < numRows; row++) {
                float left = col * cellWidth;
                float top = row * cellHeight;
                float right = (col + 1) * cellWidth;
                float bottom = (row + 1) * cellHeight;
                RectF rect = new RectF(left, top, right, bottom);
                map.put(new Point(row, col), rect);
            }
        }
        return map;
    }

    private void initView(AttributeSet attrs) {
        fillPaint.setStyle(Paint.Style.FILL);
        // Rendering in software uses fillPaint as the layer paint; the layout editor gets no layer
        // paint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, isInEditMode() ? null : fillPaint);
        colorCursor = ContextCompat.getDrawable(getContext(), DrawableIds.color_picker_cursor);
        // mutate gives this view its own drawable state, so later bounds and color changes don't
        // leak to other users of the resource.
        colorCursor.mutate();
        cellRects = Collections.emptyMap();
        circularCursor = ContextCompat.getDrawable(getContext(), DrawableIds.circular_picker_cursor);
        circularCursor.mutate();
        // Translucent overlay to indicate disabled state
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(getResources().getColor(ColorRes2.off_white));
        borderPaint.setAlpha(191);
    }

    /**
     * Silently ignores a null cell or a missing listener. A committed value of false marks a
     * preview.
     */
    private void notifySelection(Point cell, boolean committed) {
        if (selectionListener != null && cell != null) {
            selectionListener.onCellSelected(cell, committed);
        }
    }

    /**
     * Requires circularCursor to be a LayerDrawable whose fillShape layer is a GradientDrawable.
     * It sets that fill to cellColors[row][column] of the selected cell. A ClassCastException
     * inside the try leaves the color unchanged.
     */
    private void updateCursorColor(){
        if (selectedCell != null) {
            LayerDrawable layerDrawable = (LayerDrawable) circularCursor;
            try {
                GradientDrawable fillShape = (GradientDrawable) layerDrawable.findDrawableByLayerId(ViewIds.fillShape);
                fillShape.mutate();
                int rgbColor = Color.parseColor(cellColors[selectedCell.x][selectedCell.y]);
                GradientDrawable currentDrawable = (GradientDrawable)fillShape.getCurrent();
                currentDrawable.mutate();
                currentDrawable.setColor(rgbColor);
            } catch (ClassCastException e) {
                // Cursor layers are not gradient shapes; keep the cursor color unchanged
            }
        }
    }

    /**
     * Keeps the intrinsic size unless the grid is shorter, then scales both sides. For example, a
     * 60x40 cursor in a 30px grid becomes 45x30.
     */
    private void updateCursorBounds() {
        if (circularCursor != null) {
            int parentHeight = (int)gridBounds.height();
            int cursorIntrinsicHeight = circularCursor.getIntrinsicHeight();
            int cursorIntrinsicWidth = circularCursor.getIntrinsicWidth();

            cursorHeight = cursorIntrinsicHeight;
            cursorWidth = cursorIntrinsicWidth;

            if (parentHeight < cursorIntrinsicHeight) {
                cursorHeight = parentHeight;
                cursorWidth = (int)(cursorIntrinsicWidth * ((float) parentHeight / (float) cursorIntrinsicHeight));
            }

            circularCursor.setBounds(0, 0, cursorWidth, cursorHeight);
        }
    }

    /**
     * Falls back to the first cell when no rect contains the point, and returns false only when
     * the map is empty or the selection stays the same. Repeated touches inside one cell return
     * the same map key instance, so they report no change. A Point passed to setSelectedCell is a
     * different instance and counts as a change.
     */
    private boolean selectCellAt(int x, int y) {
        Point point = findCellAt(x, y);
        if (point == null) {
            if (cellRects.isEmpty()) {
                return false;
            }
            // If no cell contains the point, fall back to the first cell
            Map.Entry<Point,RectF> entry = cellRects.entrySet().iterator().next();
            if (entry != null) {
                point = entry.getKey();
            }
        }
        boolean hasChanged = point != selectedCell;
        if (hasChanged) {
            setSelectedCell(point);
        }
        return hasChanged;
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        // Hover events go to the touch helper only while TalkBack is on; unhandled events fall
        // through to the default handling.
        if (AccessibilityUtilsKt.isTalkBackEnabled(getContext()) && touchHelper != null) {
            if(touchHelper.dispatchHoverEvent(event)) {
                return true;
            }
        }
        return super.dispatchHoverEvent(event);
    }

    /**
     * Matches by equals; returns null when no such cell exists, including before the grid is
     * sized.
     */
    public RectF getCellBounds(Point point) {
        if (cellRects != null) {
            for (Map.Entry<Point, RectF> entry : cellRects.entrySet()) {
                if (entry.getKey().equals(point)) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    public int getNumColumns() {
        return numColumns;
    }

    public int getNumRows() {
        return numRows;
    }

    @Nullable
    public Point getSelectedCell() {
        return selectedCell;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws nothing until both counts are nonzero.
        if (numColumns != 0 && numRows != 0) {
            for (int row = 0; row < numRows; row++) {
                for (int col = 0; col < numColumns; col++) {
                    drawCell(canvas, row, col);
                }
            }
            // An inactive grid gets the overlay and no cursor.
            if (!isActivated()) {
                drawDisabledOverlay(canvas);
                touchHelper.invalidateRoot();
                return;
            }

            // A precise point takes priority over the cell cursor.
            if (preciseSelection != null) {
                drawPreciseCursor(canvas);
            } else {
                drawSelectionCursor(canvas);
                // Uses the same row * width + col id scheme as drawCell, and -1 when nothing is
                // selected.
                touchHelper.setSelectedId(selectedCell == null ? -1 : numColumns*selectedCell.x + selectedCell.y);
            }
            touchHelper.invalidateRoot();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Local coordinates, so the origin is always (0, 0).
        gridBounds.set(0, 0, right - left, bottom - top);
        updateCursorBounds();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (touchHelper == null) {
            touchHelper = new ColorGridTouchHelper(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCellSize();
    }

    /**
     * Touch depends on isEnabled, while setGridEnabled toggles the activated state. Each touch
     * clears any precise point. Inside the grid, DOWN and MOVE send a preview only when the cell
     * changes, and UP always commits and announces. Outside the grid, only UP is handled,
     * committing the current selection, so a drag released outside still commits. Other actions go
     * to the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            preciseSelection = null; // Typical touch interactions are treated as cell selection (not precise selection)
            // The bounds test includes every edge, so a touch exactly on the right or bottom edge
            // passes. findCellAt then finds no cell there, and selection falls back to the first
            // cell.
            if ((event.getX() <= (gridBounds.right)) && (event.getX() >= (gridBounds.left)) && (event.getY() <= (gridBounds.bottom)) && (event.getY() >= (gridBounds.top))) {
                touchX = (int)event.getX();
                touchY = (int)event.getY();
                boolean selectionChanged = selectCellAt(touchX, touchY);
                if (selectionChanged) {
                    invalidate();
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (selectionChanged) {
                            notifySelection(selectedCell, false); // Preview only
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        notifySelection(selectedCell, true);
                        if (touchHelper != null) {
                            touchHelper.announceColorAt(touchX, touchY);
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        if (selectionChanged) {
                            notifySelection(selectedCell, false);
                        }
                        return true;

                }
            } else if (event.getAction() == MotionEvent.ACTION_UP){
                notifySelection(selectedCell, true);
                if (touchHelper != null) {
                    touchHelper.announceColorAt(event.getX(), event.getY());
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setCellColors(String[][] colors) {
        // Stores the reference without redrawing.
        this.cellColors = colors;
    }

    public void setGridEnabled(boolean enabled) {
        // Toggles the activated state, which only onDraw reads; it does not change whether touches
        // are handled.
        setActivated(enabled);
        invalidate();
    }

    public void setGridSelectionListener(GridSelectionListener l) {
        selectionListener = l;
    }

    public void setIsWhite(boolean isWhite) {
        // White grids use the pill cursor. The new drawable has no bounds until a selected cell is
        // drawn.
        if (isWhite) {
            colorCursor = ContextCompat.getDrawable(getContext(), DrawableIds.pill_picker_cursor);
        } else {
            colorCursor = ContextCompat.getDrawable(getContext(), DrawableIds.color_picker_cursor);
        }
        colorCursor.mutate();
        invalidate();
    }

    public void setNumColumns(int cols) {
        // Each setter rebuilds the cells once both counts are at least 1.
        numColumns = cols;
        updateCellSize();
    }

    public void setNumRows(int rows) {
        numRows = rows;
        updateCellSize();
    }

    public void setPreciseSelection(PointF selectedPoint) {
        // While non-null, onDraw shows the circular cursor instead of the cell cursor, until the
        // next touch clears it. Setting it does not redraw.
        this.preciseSelection = selectedPoint;
    }

    public void setSelectedCell(Point point) {
        // Does not redraw; callers must invalidate.
        selectedCell = point;
    }

    public void setWhiteCellColorTemps(Integer[][] colorTemps) {
        cellTemps = colorTemps;
    }

    public interface GridSelectionListener {
        /**
         * The committed value is true when a touch is released and false for previews during a
         * drag.
         */
        void onCellSelected(Point cell, boolean committed);
    }

}
