/*
 * Draws a row of small circular LED dots followed by a title that takes the remaining width. The
 * set methods replace the row with one dot, and addStaticLedColor appends more dots. The blinking
 * and alternating modes share a single self-reposting runnable held in ledAnimation. Each start
 * stops any earlier loop, and detaching from the window stops it as well, so at most one loop is
 * ever posted.
 */
package com.jaltatia.iot.widget.viewgroup;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.jaltatia.libtapocameranetwork.util.DensityUtils;

/**
 * A troubleshooting row: LED dots drawn in the device's LED colours, steady, blinking or
 * alternating, followed by the text that explains what that LED state means.
 */
public class LedBlinkTitleView extends LinearLayout {
    /**
     * Time between two toggles; one full on-and-off blink therefore takes 1000 ms.
     */
    private static final long BLINK_INTERVAL_MS = 500L;

    private final LinearLayout ledContainer;
    private final TextView titleView;
    /**
     * The loop that is posted now, or null when none runs; set only by startLedAnimation and
     * cleared by stopLedAnimation.
     */
    private Runnable ledAnimation;

    public LedBlinkTitleView(Context context) {
        this(context, null);
    }

    public LedBlinkTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ledContainer = new LinearLayout(context);
        ledContainer.setOrientation(HORIZONTAL);
        ledContainer.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        // Zero width with weight 1 makes the title fill what the dots leave over and wrap long
        // text.
        LayoutParams titleParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        titleParams.setMarginStart(DensityUtils.dpToPx(12f, context));
        addView(ledContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleView, titleParams);
    }

    public void setTitleText(@StringRes int resId) {
        titleView.setText(resId);
    }

    /**
     * Shows one steady LED of the given colour in place of any earlier ones.
     */
    public void setStaticLedColor(@ColorInt int color) {
        // Stops the loop first, so no posted step keeps changing a dot that is being removed.
        stopLedAnimation();
        ledContainer.removeAllViews();
        addLed(color);
    }

    /**
     * Adds another steady LED after the present ones, with an optional separator text before it
     * and the given gap in pixels.
     */
    public void addStaticLedColor(@ColorInt int color, @Nullable CharSequence separator, int gapPx) {
        if (separator != null) {
            TextView separatorView = new TextView(getContext());
            separatorView.setText(separator);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMarginStart(gapPx);
            ledContainer.addView(separatorView, params);
        }
        // addLed adds the view with LinearLayout LayoutParams, which is why the cast on the next
        // line holds. The gap is at least 4 dp, so gapPx 0 still separates the dots.
        View led = addLed(color);
        ((LayoutParams) led.getLayoutParams()).setMarginStart(Math.max(gapPx, DensityUtils.dpToPx(4f, getContext())));
    }

    /**
     * Shows one LED of the given colour that blinks on and off.
     */
    public void setDynamicLedColor(@ColorInt int color) {
        setStaticLedColor(color);
        // Child 0 is the single dot that setStaticLedColor just added.
        final View led = ledContainer.getChildAt(0);
        startLedAnimation(BLINK_INTERVAL_MS, new Runnable() {
            @Override
            public void run() {
                // Uses INVISIBLE rather than GONE, so the dot keeps its space and the title does
                // not shift while it blinks.
                led.setVisibility(led.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
            }
        });
    }

    /**
     * Shows one LED that switches between two colours every intervalMs.
     */
    public void setAlternatingLedColors(@ColorInt final int firstColor, @ColorInt final int secondColor, long intervalMs) {
        setStaticLedColor(firstColor);
        // The cast holds because addLed always gives a dot a GradientDrawable background;
        // recolouring it in place avoids rebuilding the view.
        final GradientDrawable dot = (GradientDrawable) ledContainer.getChildAt(0).getBackground();
        // A one-element array gives the anonymous runnable a colour it can change, since captured
        // locals must be effectively final.
        final int[] current = {firstColor};
        startLedAnimation(intervalMs, new Runnable() {
            @Override
            public void run() {
                current[0] = current[0] == firstColor ? secondColor : firstColor;
                dot.setColor(current[0]);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending loop so it stops once the view leaves the window.
        stopLedAnimation();
        super.onDetachedFromWindow();
    }

    private View addLed(@ColorInt int color) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        View led = new View(getContext());
        led.setBackground(dot);
        // A 10 dp square with an oval drawable shows as a circle.
        int size = DensityUtils.dpToPx(10f, getContext());
        ledContainer.addView(led, new LayoutParams(size, size));
        return led;
    }

    private void startLedAnimation(final long intervalMs, final Runnable step) {
        stopLedAnimation();
        // The wrapper runs one step and then reposts itself with this, so the loop keeps going
        // until removeCallbacks drops it.
        ledAnimation = new Runnable() {
            @Override
            public void run() {
                step.run();
                postDelayed(this, intervalMs);
            }
        };
        // The first step comes after one interval, so the dot is first shown in its starting
        // state.
        postDelayed(ledAnimation, intervalMs);
    }

    private void stopLedAnimation() {
        if (ledAnimation != null) {
            removeCallbacks(ledAnimation);
            ledAnimation = null;
        }
    }
}
