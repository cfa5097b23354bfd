/*
 * Draws colour-temperature labels as text in a one-column grid of cells, each label painted in its
 * preset's colour. configure picks one of two preset tables by grid type and sets the row count,
 * onSizeChanged splits the view's size into cell sizes, and onDraw then draws every row or, in
 * edge mode, only the first and last rows. Rows past the end of the chosen table throw an
 * IndexOutOfBoundsException that drawCell catches, so those rows get no label.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.jaltatia.hellotp.util.ScreenUtils;

public class WhiteLightGridCellTextDisplayView extends View {

    /**
     * Reused by every drawCell call to measure the label, so no Rect is allocated while drawing.
     */
    private Rect textBounds = new Rect();
    private TextPaint textPaint;
    private boolean edgeMode;

    private float cellWidth, cellHeight; // in pixel size
    private int columnCount, rowCount;

    /**
     * Holds one label and the hex colour its text is painted in.
     */
    private static class TemperatureSwatch {

    	public final String label;
    	public final String colorHex;

    	public TemperatureSwatch(String label, String colorHex) {
    		this.label = label;
    		this.colorHex = colorHex;
    	}
    }

    /**
     * Seven rows of one swatch each; the row index matches the grid row and the column is always
     * 0.
     */
    private final static TemperatureSwatch[][] warmPresets = {
    		// These are ordered from warm to cool.
    		{new TemperatureSwatch("2700K", "#e8a65c")},
    		{new TemperatureSwatch("3000K", "#e8a65c")},
    		{new TemperatureSwatch("4000K", "#e8a65c")},
    		{new TemperatureSwatch("5000K", "#e8a65c")},
    		{new TemperatureSwatch("5500K", "#acb4cc")},
    		{new TemperatureSwatch("6000K", "#acb4cc")},
    		{new TemperatureSwatch("6500K", "#acb4cc")},
    };

    /**
     * Eight rows, chosen only for the linear expanded grid type.
     */
    private final static TemperatureSwatch[][] linearExpandedPresets = {
    		{new TemperatureSwatch("2500K", "#e8a65c")},
    		{new TemperatureSwatch("2700K", "#e8a65c")},
    		{new TemperatureSwatch("4000K", "#e8a65c")},
    		{new TemperatureSwatch("5000K", "#e8a65c")},
    		{new TemperatureSwatch("5500K", "#abb4cc")},
    		{new TemperatureSwatch("6500K", "#abb4cc")},
    		{new TemperatureSwatch("7700K", "#abb4cc")},
    		{new TemperatureSwatch("9000K", "#abb4cc")},
    };

    /**
     * Null until configure runs; while it is null drawCell returns without drawing.
     */
    private TemperatureSwatch[][] presets;
    private void initPaint(AttributeSet attrs) {
        this.textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(ScreenUtils.dpToPx(14.0F, getContext()));
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Both branches force software rendering; outside the layout editor textPaint is also
        // handed over as the layer's paint.
        if (isInEditMode()) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        } else {
            setLayerType(LAYER_TYPE_SOFTWARE, textPaint);
        }
    }

    public void setEdgeMode(boolean edgeMode) {
    	this.edgeMode = edgeMode;
    	invalidate();
    }

    public void configure(ColorGridPickerRegistry.Type gridType, int cellCount) {
    	if (gridType == null) {
    		presets = warmPresets;
    	}

    	// Any other type, null included, ends up with the warm table, because this branch runs
    	// after the null check.
    	if (gridType == ColorGridPickerRegistry.Type.WHITE_LIGHT_LINEAR_EXPANDED) {
    		presets = linearExpandedPresets;
    	} else  {
    		presets = warmPresets;
    	}

    	// The row count comes from cellCount and can differ from the table length.
    	this.columnCount = 1;
    	this.rowCount = cellCount;
    	invalidate();
    }

    private float adjustBaselineY(int row, float baselineY) {
    	// This applies only in edge mode with four rows or fewer. With cellHeight 40 and a 10 px
    	// label, row 0 has baseline 25, which is halved to 12.5. The last of four rows has
    	// baseline 145, which becomes 155 after adding cellHeight/4.
    	if (edgeMode) {
    		if (rowCount <= 4) {
    			if (row == 0) {
    				baselineY = baselineY /2;
    			} else if (row == rowCount-1) {
    				baselineY = baselineY + cellHeight/4;
    			}
        	}
    	}
    	return baselineY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (columnCount == 0 || rowCount == 0) {
            return;
        }

        // Only the two ends of the scale are labelled; drawing order does not matter here.
        if (edgeMode) {
        	drawCell(canvas,0,0);
        	drawCell(canvas,rowCount-1,0);
        	return;
        }

        for (int column = 0; column < columnCount; column++) {
            for (int row = 0; row < rowCount; row++) {
                drawCell(canvas, row,column);
            }
        }
    }

    private void drawCell(Canvas canvas, int row, int column) {
        try {
        	if (presets == null || presets.length <= 0) {
        		return;
        	}
        	String text = presets[row][column].label;
        	int color = Color.parseColor(presets[row][column].colorHex);

            textPaint.setColor(color);
            float halfCellWidth = cellWidth/2;
            float halfCellHeight = cellHeight/2;

            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            // Half the measured label height, found with a right shift by one.
            int textOffset = textBounds.height() >> 1; // center text vertically
            // The vertical baseline: the centre of the row plus the text offset. With cellHeight
            // 40, row 1 and a 10 px label it is 80 - 20 + 5 = 65.
            float baselineY = (row + 1) * cellHeight - halfCellHeight + textOffset;
            baselineY = adjustBaselineY(row, baselineY);
            canvas.drawText(text, column * cellWidth + halfCellWidth, baselineY, textPaint);
        } catch (IndexOutOfBoundsException e) {
            // The message is printed and the cell is left without a label.
            System.out.println(e.getMessage());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCellSize();
    }

    private void updateCellSize() {
        // Guards the divisions until configure has set the counts. Cell sizes are recomputed only
        // from onSizeChanged.
        if (columnCount < 1 || rowCount < 1) {
            return;
        }

        cellWidth = (float)getWidth() / columnCount;
        cellHeight = (float)getHeight() / rowCount;
        invalidate();
    }

    public WhiteLightGridCellTextDisplayView(Context context) {
        super(context);
        initPaint(null);
    }

    public WhiteLightGridCellTextDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(attrs);
    }

    public WhiteLightGridCellTextDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(attrs);
    }
}
