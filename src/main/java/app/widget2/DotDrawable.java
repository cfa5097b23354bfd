/*
 * Draws a filled circle of fixed diameter at the centre of its bounds; scheduleHide() hides it 100
 * ms later, and reset() or stop() cancels a pending hide and shows it again. isRunning() reports
 * whether a hide is pending.
 */
package app.widget2;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.os.SystemClock;

public class DotDrawable extends TintedShapeDrawable implements Animatable {
    private boolean hidden;
    private final int diameter;
    private boolean running;

    /**
     * Runs once through the drawable's scheduler; clearing running here makes isRunning() false
     * once the dot is gone.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hidden = true;
            invalidateSelf();
            running = false;
        }
    };

    public DotDrawable(ColorStateList colors, int dotSize) {
        super(colors);
        this.diameter = dotSize;
    }

    @Override
    public void drawShape(Canvas canvas, Paint paint) {
        if (hidden)
            return ;

        final Rect bounds = getBounds();
        // The radius comes from the constructor size, not the bounds, so bounds of any size get
        // the same dot.
        float radius = diameter / 2.0f;
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, paint);
    }

    public void reset() {
        hidden = false;
        running = false;
        unscheduleSelf(hideRunnable);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicHeight() {
        return diameter;
    }

    @Override
    public int getIntrinsicWidth() {
        return diameter;
    }

    public void scheduleHide() {
        scheduleSelf(hideRunnable, SystemClock.uptimeMillis() + 100L);
        running = true;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        reset();
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
