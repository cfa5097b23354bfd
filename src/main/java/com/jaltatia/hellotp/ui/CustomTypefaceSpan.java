/*
 * A TypefaceSpan that applies a given Typeface to the paint when text is measured and when it is
 * drawn. If the new typeface lacks a style the text already had, that style is faked: bold with
 * fake bold text and italic with a -0.25 skew. The typeface name is only stored and returned by
 * this class; nothing here reads it.
 */
package com.jaltatia.hellotp.ui;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Span that draws its text in a given Typeface; the typeface name (its font path) is kept so a
 * serialized span can load the typeface again.
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    /**
     * Marked transient, so serializers that honour the modifier leave it out; after such a round
     * trip it is null and the span leaves the paint's typeface alone.
     */
    private final transient Typeface newType;
    private String typefaceName;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        newType = type;
    }

    public String getTypefaceName() {
        return typefaceName;
    }

    public void setTypefaceName(String typefaceName) {
        this.typefaceName = typefaceName;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyCustomTypeFace(ds, newType);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyCustomTypeFace(paint, newType);
    }

    private static void applyCustomTypeFace(Paint paint, Typeface tf) {
        if (tf == null) {
            return;
        }
        Typeface old = paint.getTypeface();
        // When the paint has no typeface yet, the old style counts as normal, so nothing is faked.
        int oldStyle = old == null ? 0 : old.getStyle();
        // Fake styles are those the old style had but the new typeface lacks; for example, bold
        // italic text (3) drawn with a normal typeface (0) gives 3, so both bold and italic are
        // faked.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
    }
}
