/*
 * A ValueAnimator moves a shared progress value from 0 to 1, and each frame redraws the rings from
 * it; onDraw offsets each ring by an equal share of the cycle, so the rings are spaced apart.
 * Configure auto stop before start(), since the repeat count and the ring count are both read from
 * it. start() always cancels any running animation first, and stop() or detaching clears the
 * rings.
 */
package com.jaltatia.libbaseui.base.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rings that spread out from the centre and fade, shown when a device is switched on. With auto
 * stop one ring spreads once and the view stops by itself; otherwise the rings repeat until stop().
 */
public class DiffuseView extends View {

    /**
     * Length of one spread, from the centre to the edge.
     */
    private static final long DIFFUSE_MILLIS = 1500L;
    /** Rings spreading at once. */
    private static final int RING_COUNT = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;
    private boolean isAutoStop;
    private boolean normalFadeMode = true;

    public DiffuseView(Context context) {
        this(context, null);
    }

    public DiffuseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // Default stroke is 1 dp until setDiffuseWidth changes it.
        setDiffuseWidth(1);
    }

    public void setIsAutoStop(boolean isAutoStop) {
        this.isAutoStop = isAutoStop;
    }

    /** Stroke width of the rings, in dp. */
    public void setDiffuseWidth(int widthDp) {
        paint.setStrokeWidth(widthDp * getResources().getDisplayMetrics().density);
    }

    /** Normal fade: a ring's alpha falls evenly as it spreads; else it stays bright longer. */
    public void setNormalFadeMode(boolean normalFadeMode) {
        this.normalFadeMode = normalFadeMode;
    }

    public boolean isDiffusing() {
        return animator != null && animator.isRunning();
    }

    public void start() {
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DIFFUSE_MILLIS);
        // With auto stop the animation runs once and ends by itself; otherwise it repeats until
        // stop() or detach.
        animator.setRepeatCount(isAutoStop ? 0 : ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also runs on cancel, so every way of ending resets progress and redraws.
                progress = 0f;
                invalidate();
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            // Dropping the animator makes isDiffusing false, which onDraw uses to draw nothing.
            animator = null;
        }
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isDiffusing()) {
            return;
        }
        // The stroke width is subtracted so the outermost ring is not clipped: a 200x100 view with
        // a 3 px stroke gives 50 - 3 = 47.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        int rings = isAutoStop ? 1 : RING_COUNT;
        for (int i = 0; i < rings; i++) {
            // Each ring is shifted by i/rings and wraps back to the centre; with 3 rings and
            // progress 0.8 the rings sit at 0.8, about 0.13 and about 0.47.
            float ringProgress = (progress + (float) i / rings) % 1f;
            // At ring progress 0.5 the normal fade gives alpha 0.5, the other mode 1 - 0.25 =
            // 0.75.
            float fade = normalFadeMode ? 1f - ringProgress : 1f - ringProgress * ringProgress;
            paint.setAlpha((int) (255 * fade));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * ringProgress, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the animator so it stops invalidating a detached view.
        stop();
        super.onDetachedFromWindow();
    }
}
