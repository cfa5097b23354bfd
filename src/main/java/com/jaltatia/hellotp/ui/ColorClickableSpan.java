/*
 * Routes clicks on the span to an optional SpanClickListener and draws its text in a caller-chosen
 * color.
 */
package com.jaltatia.hellotp.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

// a ClickableSpan with settable color for hyperlink text.
public class ColorClickableSpan extends ClickableSpan {

    public interface SpanClickListener {
        public void onSpanClicked();
    }

    /**
     * Boxed, and unboxed in updateDrawState, so setColor needs a non-null value before the span is
     * drawn.
     */
    private Integer color;
    private SpanClickListener listener;
    public void setListener(SpanClickListener listener) {this.listener = listener;}
    public void setColor(Integer color) {this.color = color;}

    @Override
    public void onClick(View widget) {
        if(listener != null) {
            listener.onSpanClicked();
        }
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        // The base call sets the link color and underline; the next line overrides only the color,
        // so the underline stays.
        super.updateDrawState(drawState);
        drawState.setColor(color);
    }
}
