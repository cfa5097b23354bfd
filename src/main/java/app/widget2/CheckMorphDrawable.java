/*
 * Morphs a filled shape between two forms as the check state changes: check() drives progress
 * toward 0 and uncheck() toward 1. A frame runnable, rescheduled every 16 ms, interpolates from
 * fromProgress, rebuilds the shared path from the current bounds and invalidates. At progress 0
 * the path is a circle of the constructor size near the bottom of the bounds; at 1 it is a
 * top-aligned square on the smaller side with one sharp corner, rotated -45 degrees. When an
 * animation ends or is stopped early, the listener hears the final state.
 */
package app.widget2;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class CheckMorphDrawable extends TintedShapeDrawable implements Animatable {
    private float progress = 0.0f;
    private boolean checked = false;
    private boolean running = false;
    /**
     * Animation length in ms; check() and uncheck() scale it to the distance left, so a morph
     * reversed at progress 0.5 takes 125 ms.
     */
    private int duration = 250;

    /**
     * Path, bounds and matrix are reused by every updatePath call instead of being allocated per
     * frame; getPath() returns this same live Path.
     */
    Path path = new Path();
    RectF pathBounds = new RectF();
    Matrix matrix = new Matrix();
    private final Runnable frameRunnable = new Runnable() {

        @Override
        public void run() {
            long currentFrameTime = SystemClock.uptimeMillis();
            long elapsed = currentFrameTime - startTime;
            if (elapsed < duration) {
                // Example: duration 250 and elapsed 125 give input 0.5, which the
                // accelerate-decelerate curve maps to 0.5.
                float fraction = interpolator.getInterpolation((float)elapsed / (float)duration);
                scheduleSelf(frameRunnable, currentFrameTime + 16);

                applyProgress(fraction);
            }
            else {
                // Once elapsed reaches duration, progress snaps to the exact target and only then
                // is the listener told.
                unscheduleSelf(frameRunnable);
                running = false;

                applyProgress(1.0f);
                dispatchStateChange();
            }
        }
    };

    private int pressedColor;
    private int normalColor;
    private long startTime;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private float fromProgress;
    private CheckListener listener;
    private int bottomPadding;
    private float size;

    public interface CheckListener {
        void onChecked();
        void onUnchecked();
    }

    public CheckMorphDrawable(ColorStateList colors, int size) {
        super(colors);

        this.size = size;

        this.pressedColor = colors.getColorForState(
                new int[] { android.R.attr.state_pressed }, colors.getDefaultColor());
        this.normalColor = colors.getDefaultColor();
    }

    /**
     * Weights color1 by ratio and color2 by the rest, truncating each channel; ratio 0.25 with
     * alphas 255 and 0 gives alpha 63.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float a = (Color.alpha(color1) * ratio) + (Color.alpha(color2) * inverseRatio);
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    private void updatePath(Rect bounds) {
        float progress = this.progress;

        Path path = this.path;
        RectF pathBounds = this.pathBounds;
        Matrix matrix = this.matrix;

        path.reset();
        float rectSize = Math.min(bounds.width(), bounds.height());
        // Side grows linearly from the constructor size at progress 0 to the smaller bounds side
        // at 1; size 20 and a 100-wide square bounds at progress 0.5 give 60.
        rectSize = this.size + (rectSize - this.size) * progress; // base square
        float radius = (rectSize / 2.0f);

        // Only the last radii pair, the bottom-left corner, shrinks, so that corner sharpens to a
        // point at progress 1 while the other three stay round.
        float rotatedRadius = (radius * (1.0f - progress));

        float radii[] = { radius, radius, radius, radius,
                radius, radius, rotatedRadius, rotatedRadius };

        pathBounds.set(bounds.left, bounds.top, bounds.left + rectSize, bounds.top + rectSize);
        path.addRoundRect(pathBounds, radii, Path.Direction.CCW);

        matrix.reset();
        // Rotation is about the square's centre; the first translation centres it horizontally,
        // the second lowers it toward the bottom less bottomPadding, scaled by 1 - progress.
        matrix.postRotate(-45.0f, bounds.left + radius, bounds.top + radius);
        matrix.postTranslate((bounds.width() - rectSize)/2.0f, 0.f);
        matrix.postTranslate(0, (bounds.height() - rectSize - bottomPadding) * (1.0f - progress));
        path.transform(matrix);
    }

    private void dispatchStateChange() {
        if (listener != null) {
            if (checked)
                listener.onChecked();
            else
                listener.onUnchecked();
        }
    }

    private void applyProgress(float fraction) {
        // Moves linearly from fromProgress to the target; checking from 0.8 at fraction 0.25 gives
        // 0.8 + (0 - 0.8) * 0.25 = 0.6.
        progress = fromProgress + (((checked) ? 0.0f : 1.0f) - fromProgress) * fraction;

        updatePath(getBounds());

        invalidateSelf();
    }

    @Override
    void drawShape(Canvas canvas, Paint paint) {
        if (path.isEmpty())
            return ;

        paint.setStyle(Paint.Style.FILL);
        // Progress 1 paints pressedColor and progress 0 normalColor, blending in between.
        paint.setColor(blendColors(pressedColor, normalColor, progress));
        canvas.drawPath(path, paint);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // Cuts the animation short: only if one was running does progress jump to its target and
        // the listener get notified.
        unscheduleSelf(frameRunnable);
        if (running) {
            running = false;
            applyProgress(1.0f);
            dispatchStateChange();
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public void check() {
        checked = true;

        unscheduleSelf(frameRunnable);

        // At 0 the shape is already in the checked form, so the listener is told at once without
        // animating.
        if (progress > 0.0f) {
            running = true;
            fromProgress = progress;
            duration = 250 - (int)((1.0f - progress) * 250);
            startTime = SystemClock.uptimeMillis();
            scheduleSelf(frameRunnable, startTime + 16);
        }
        else {
            dispatchStateChange();
        }
    }

    public void uncheck() {
        unscheduleSelf(frameRunnable);

        checked = false;
        if (progress < 1.0f) {
            running = true;
            fromProgress = progress;
            // Duration is the remaining distance times 250; a progress close to 1, such as 0.999,
            // gives 0, which the first frame treats as finished.
            duration = (int)((1.0f - progress) * 250);
            startTime = SystemClock.uptimeMillis();
            scheduleSelf(frameRunnable, startTime + 16);
        }
        else {
            dispatchStateChange();
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Until this or an animation frame runs, the path is empty and drawShape draws nothing.
        updatePath(bounds);
    }

    public Path getPath() {
        return path;
    }

    public void setColorPair(int pressedColor, int normalColor) {
        this.pressedColor = pressedColor;
        this.normalColor = normalColor;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public void setListener(CheckListener listener) {
        this.listener = listener;
    }
}
