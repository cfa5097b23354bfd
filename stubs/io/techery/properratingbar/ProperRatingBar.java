// Replacement for io.techery:properratingbar (not served): a row of five stars the user taps to rate.
package io.techery.properratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ProperRatingBar extends LinearLayout {
    /**
     * Always five ticks, and attrs are never read, unlike the library, which takes the tick count
     * from XML attributes.
     */
    private static final int TICKS = 5;

    private int rating;
    private RatingListener listener;

    public ProperRatingBar(Context context) {
        this(context, null);
    }

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TICKS; i++) {
            final int value = i + 1;
            TextView tick = new TextView(context);
            tick.setText("\u2605");
            tick.setTextSize(32);
            tick.setOnClickListener(v -> {
                if (isClickable()) {
                    setRating(value);
                    if (listener != null) {
                        listener.onRatePicked(this);
                    }
                }
            });
            addView(tick);
        }
        redraw();
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = Math.max(0, Math.min(TICKS, rating));
        redraw();
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }

    private void redraw() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < rating ? Color.rgb(255, 193, 7) : Color.LTGRAY);
        }
    }
}
