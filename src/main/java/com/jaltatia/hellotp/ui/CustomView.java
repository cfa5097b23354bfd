/*
 * Couples redrawing to the view's own animation callbacks: the start and end hooks flip a flag
 * that onDraw checks, and setEnabled picks the background from two color fields before
 * invalidating.
 */
package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Layout that keeps redrawing while animating and shows a grey background when disabled.
 */
public class CustomView extends RelativeLayout
{
    final int disabledColor = Color.parseColor("#E2E2E2"); // light grey
    int enabledColor;

    public boolean highlighted = false;

    boolean animating = false;

    public CustomView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    protected void onAnimationEnd()
    {
        super.onAnimationEnd();
        // Cleared here so the next onDraw stops requesting further frames.
        animating = false;
    }

    protected void onAnimationStart()
    {
        super.onAnimationStart();
        animating = true;
    }

    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Calling invalidate from inside onDraw schedules another draw, so frames keep coming
        // until onAnimationEnd resets the flag.
        if(animating)
            invalidate();
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        if(enabled) // Touchable
       setBackgroundColor(enabledColor);
        else
            setBackgroundColor(disabledColor);
        invalidate();
    }

}
