package com.jaltatia.hellotp.ui;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

/**
 * Foreground color span that keeps its color in its own field, so it survives the app's JSON
 * round trip of spanned text.
 */
public class AppForegroundColorSpan extends ForegroundColorSpan {

    private int color;

    public AppForegroundColorSpan(int color) {
        super(color);
        this.color = color;
    }

    @Override
    public int getForegroundColor() {
        return color;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(color);
    }
}
