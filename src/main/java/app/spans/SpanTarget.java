/*
 * Pairs a word to find in text with the click listener that spanItems attaches to it; with a null
 * listener, spanItems leaves the word unclickable.
 */
package app.spans;

import com.jaltatia.hellotp.ui.ColorClickableSpan;

public class SpanTarget {
    public String text;
    public ColorClickableSpan.SpanClickListener data;

    public SpanTarget(String text, ColorClickableSpan.SpanClickListener data) {
        this.text = text;
        this.data = data;
    }

    public static SpanTarget of(String t, ColorClickableSpan.SpanClickListener spanClickListener) {
        return new SpanTarget(t, spanClickListener);
    }
}
