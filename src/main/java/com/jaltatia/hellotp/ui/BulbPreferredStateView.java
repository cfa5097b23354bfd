/*
 * Draws a round swatch for one light state. An empty view shows only a grey outline. Otherwise
 * onDraw paints a filled circle whose alpha comes from the brightness, then any image set on the
 * view, then optionally the brightness number, and an outline when the view is selected. setColor
 * and setCurrentBrightness leave the empty state; setEmptyStateView goes back to it and drops the
 * brightness but keeps the color. Circadian mode replaces the fill and the number with the
 * circadian graphic.
 */
package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.lighting2.LightColorHelper;
import app.resources4.ColorRes2;
import app.resources4.DrawableIds;

/**
 * Round icon of one preferred light state: its color shaded by brightness, optionally the brightness number, an outline when empty.
 */
public class BulbPreferredStateView extends AppCompatImageView {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * ARGB color of the fill; it is 0 until setColor is called.
     */
    private int color;
    /**
     * Brightness as a percentage; null means the fill is drawn at full strength and no number is
     * shown.
     */
    private Integer brightness;
    private boolean drawNumber;
    private boolean empty = true;
    private boolean circadianMode;

    public BulbPreferredStateView(Context context) {
        this(context, null);
    }

    public BulbPreferredStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BulbPreferredStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        outlinePaint.setStyle(Paint.Style.STROKE);
        // A stroke width equal to the display density draws a 1dp outline.
        outlinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        outlinePaint.setColor(ContextCompat.getColor(context, ColorRes2.grey));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setColor(int color) {
        this.color = color;
        empty = false;
        invalidate();
    }

    public void setCurrentBrightness(Integer brightness) {
        this.brightness = brightness;
        empty = false;
        invalidate();
    }

    public void setIsDrawNumber(boolean drawNumber) {
        this.drawNumber = drawNumber;
        invalidate();
    }

    public void setEmptyStateView() {
        empty = true;
        brightness = null;
        invalidate();
    }

    public void setIsCircadianMode(boolean circadianMode) {
        this.circadianMode = circadianMode;
        // Resource 0 clears the image, so leaving circadian mode lets the colored fill be drawn
        // again.
        setImageResource(circadianMode ? DrawableIds.circadian_graphic : 0);
        invalidate();
    }

    public void setIsSlected(boolean selected) {
        setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke width is taken off so the outline fits inside the view; for a 48x40 px view
        // at density 2, cx is 24, cy is 20 and the radius is 18.
        float radius = Math.min(cx, cy) - outlinePaint.getStrokeWidth();
        if (empty) {
            canvas.drawCircle(cx, cy, radius, outlinePaint);
            // An empty view draws nothing else, not even its image.
            return;
        }
        if (!circadianMode && getDrawable() == null) {
            // The brightness is floored at 1, so 0 still gives a faint 0.01 alpha instead of an
            // invisible fill; 50 gives 0.5.
            float alpha = brightness == null ? 1f : Math.max(1, brightness) / 100f;
            fillPaint.setColor(LightColorHelper.withAlpha(color, alpha));
            canvas.drawCircle(cx, cy, radius, fillPaint);
        }
        // Called after the fill, so any image drawn by the view lies on top of the colored circle.
        super.onDraw(canvas);
        if (drawNumber && !circadianMode && brightness != null) {
            textPaint.setTextSize(radius * 0.8f);
            // Black text on light colors (luminance above 0.5), white on dark ones.
            textPaint.setColor(ColorUtils.calculateLuminance(color) > 0.5 ? 0xFF000000 : 0xFFFFFFFF);
            // Moving the baseline by minus half of descent plus ascent centers the digits
            // vertically on cy.
            canvas.drawText(String.valueOf(brightness), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
        if (isSelected()) {
            canvas.drawCircle(cx, cy, radius, outlinePaint);
        }
    }
}
