/*
 * Paints a full-size radial gradient whose colours are blended from a dark base toward the light's
 * colour and white by a glow value from 0 to 1. Each status, brightness or effect change computes
 * a new target glow. It then animates to that target over 300 ms from wherever the current glow
 * stands, redrawing on each frame.
 */
package com.jaltatia.libbaseui.base.widget.colorbulb.light;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.resources4.ColorRes2;

/**
 * Screen background behind a bulb: dark while the light is off or a light effect runs, otherwise a
 * glow of the light's colour whose strength follows the brightness (fades between states).
 */
public class LightBgAnimView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int offColor;
    private boolean isOn;
    private boolean lightEffectOn;
    private int color = Color.WHITE;
    private int brightness = 100;
    /**
     * The current animated strength, where 0 shows the dark base; only the animator's update
     * listener writes it.
     */
    private float glow;
    private ValueAnimator animator;

    public LightBgAnimView(Context context) {
        this(context, null);
    }

    public LightBgAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        offColor = ContextCompat.getColor(context, ColorRes2.common_iot_dark_black);
    }

    public void setLightEffectOn(boolean lightEffectOn) {
        this.lightEffectOn = lightEffectOn;
        animateGlow();
    }

    public void setStatus(boolean isOn, int brightness, int color) {
        this.isOn = isOn;
        this.color = color;
        setBrightness(brightness);
    }

    public void setBrightness(int brightness) {
        this.brightness = Math.max(0, Math.min(100, brightness));
        animateGlow();
    }

    private void animateGlow() {
        // When on with no effect running, brightness 50 gives 0.3 + 0.35 = 0.65, and brightness 0
        // still gives 0.3.
        float target = isOn && !lightEffectOn ? 0.3f + 0.7f * brightness / 100f : 0f;
        // Cancelling the running animator and starting from the current glow lets a new change
        // take over mid-fade without a jump.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(glow, target);
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            glow = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        // The lit colour is the light's colour mixed 35% into white.
        int lit = blend(Color.WHITE, color, 0.35f);
        int center = blend(offColor, lit, glow);
        int edge = blend(offColor, Color.WHITE, glow);
        paint.setShader(new RadialGradient(w / 2f, h / 3f, Math.max(w, h), center, edge, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
    }

    private static int blend(int from, int to, float ratio) {
        // The ratio is clamped to 0-1 and each channel is interpolated and truncated, so from 0 to
        // 200 at 0.5 gives 100. Color.rgb makes the result fully opaque.
        float r = Math.max(0f, Math.min(1f, ratio));
        return Color.rgb(
                (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * r),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * r),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * r));
    }
}
