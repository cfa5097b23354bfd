/*
 * Pill-shaped button that draws its own background for one of five modes chosen by
 * setModeAndTextParams or the progress setters. Mode 0 is a clickable button, 1 a left-to-right
 * gradient progress fill, 2 a sweeping gradient that redraws itself, 3 a white pill and 4 a grey
 * pill. type switches modes 0 and 1 between an outlined look (type 0) and a solid fill. Bounds are
 * set in onSizeChanged and read by onDraw, which paints the shape and then lets the base class
 * draw the text on top. A shared ValueAnimator drives animated progress and is cancelled whenever
 * another setter takes over.
 */
package com.jaltatia.iot.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import app.accessibility.ThemeColors;

import com.jaltatia.kasa_android.R;

import attrs.AttrStyleables;

public class ProgressBarButton extends AppCompatButton {
    private RectF bounds;
    private RectF innerBounds;
    private Paint paint;

    private PorterDuffXfermode xfermode;

    /**
     * Text colours per mode, read from attributes and defaulting to the theme primary colour;
     * there is no field for mode 3, which falls back to colorDefault.
     */
    private int colorMode0;
    private int colorMode1;
    private int colorMode2;
    private int colorMode4;
    private int colorDefault;

    private int primaryColor = 0xFF1BCBFF;
    private int type = 0;
    private int mode = 0;
    private int progress;
    /**
     * Horizontal shift of the mode 2 gradient, advanced once per drawn frame.
     */
    private float gradientOffset = 0;
    private Matrix matrix;
    private ValueAnimator animator;

    public ProgressBarButton(Context context) {
        this(context, null);
    }

    public ProgressBarButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        primaryColor = ThemeColors.getPrimaryColor(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.ProgressBarButton, defStyleAttr, 0);
        if(typedArray!=null){
            type = typedArray.getInteger(AttrStyleables.ProgressBarButton_pbb_type, 0);
            colorMode0 = typedArray.getColor(AttrStyleables.ProgressBarButton_pbb_button_text_color, primaryColor);
            colorMode1 = typedArray.getColor(AttrStyleables.ProgressBarButton_pbb_progress_text_color, primaryColor);
            colorMode2 = typedArray.getColor(AttrStyleables.ProgressBarButton_pbb_install_text_color, primaryColor);
            colorMode4 = typedArray.getColor(AttrStyleables.ProgressBarButton_pbb_waiting_text_color, primaryColor);
            colorDefault = typedArray.getColor(AttrStyleables.ProgressBarButton_pbb_text_color, primaryColor);
            typedArray.recycle();
        }
        initPaint();

    }

    private int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; at density 2.75, 28 dp is
        // 77.5, which becomes 78 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Sets a width that fits the widest of four status strings plus 28 dp of padding, and never
     * less than 84 dp. At density 2 with a widest string of 100 px, the result is max(100 + 56,
     * 168) = 168 px. Layout params must already exist when this is called.
     */
    public void setProgressBarButtonWidth(){
        Paint paint = getPaint();
        String installing = getContext().getString(R.string.fw_installing);
        String updateAgain = getContext().getString(R.string.update_again);
        String upToDate = getContext().getString(R.string.up_to_date);
        String downloading = getContext().getString(R.string.common_waiting);
        float installingWidth = paint.measureText(installing);
        float updateAgainWidth = paint.measureText(updateAgain);
        float upToDateWidth = paint.measureText(upToDate);
        float downloadingWidth = paint.measureText(downloading);

        float maxWidth =  Math.max(downloadingWidth, Math.max(upToDateWidth, Math.max(installingWidth, updateAgainWidth))) + dpToPx(28);

        float minWidth = dpToPx(84);
        float newWidth = maxWidth < minWidth ? minWidth : maxWidth;

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = (int) newWidth;
        setLayoutParams(layoutParams);
    }

    /**
     * Mode 3 and any unknown mode use colorDefault.
     */
    private int getTextColorForMode(int mode) {
        if(mode == 0) {
            return colorMode0;
        } else if (mode == 1) {
            return colorMode1;
        } else if(mode == 2){
            return colorMode2;
        }  else if(mode == 4){
            return colorMode4;
        }
        return colorDefault;
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(primaryColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // SRC_IN keeps source pixels only where the layer already has pixels, which confines the
        // progress gradient to the pill shape drawn before it.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        setGravity(Gravity.CENTER);
        matrix = new Matrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float measure1 = bounds.height();
        float measure2 = bounds.width();
        if (measure1 < 0 || measure2 < 0) {
            return;
        }

        // Radius of half the height gives fully rounded ends.
        float initRadius = (float) (measure1 / 2.0);
        float innerRadius = (float) (innerBounds.height() / 2.0);

        // The shader is reset each frame because modes 1 and 2 leave one on the shared paint, and
        // mode 0, 3 and 4 draws would otherwise still use it.
        paint.setShader(null);
        switch (mode) {
            case 0:
                if (type == 0) {
                    paint.setColor(primaryColor);
                    canvas.drawRoundRect(bounds, initRadius, initRadius, paint);

                    paint.setColor(Color.WHITE);
                    // Painting white over a rectangle inset by 4 px leaves only a 4 px
                    // primary-coloured outline.
                    canvas.drawRoundRect(innerBounds, innerRadius, innerRadius, paint);
                } else {
                    paint.setColor(primaryColor);
                    canvas.drawRoundRect(bounds, initRadius, initRadius, paint);
                }
                break;
            case 1:
                // Example: progress 40 on a 200 px wide button gives progressWidth 80 and offsetX
                // 120; the gradient spans x 120..200 and the -120 translate moves it to 0..80, so
                // the left 80 px are filled from primary to blue.
                int progressWidth = (int) (progress * 1.0 / 100 * measure2);
                float offsetX = measure2 - progressWidth;
                int[] colors = new int[]{primaryColor, 0xFF3742FA};
                float[] stops = new float[]{0.0f, 1.0f};
                Shader shader = new LinearGradient(offsetX, 0, measure2, 0, colors, stops, Shader.TileMode.CLAMP);

                // An offscreen layer is needed so SRC_IN composites only against this button's
                // shapes and not against whatever lies behind the view.
                int layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
                if (type == 0) {
                    paint.setColor(primaryColor);
                    canvas.drawRoundRect(bounds, initRadius, initRadius, paint);
                    paint.setColor(Color.WHITE);
                    canvas.drawRoundRect(innerBounds, innerRadius, innerRadius, paint);
                } else {
                    paint.setColor(0xFFC2F4FA);
                    canvas.drawRoundRect(bounds, initRadius, initRadius, paint);
                }
                paint.setXfermode(xfermode);
                paint.setShader(shader);
                canvas.save();
                canvas.translate(-offsetX, 0);
                canvas.drawRoundRect(bounds, initRadius, initRadius, paint);
                canvas.restore();
                canvas.restoreToCount(layerId);
                // Cleared so later draws on this paint are not composited in SRC_IN mode.
                paint.setXfermode(null);
                break;
            case 2:
                // Advances by 1/30 of the width per frame and wraps after passing twice the width;
                // for 300 px that is 10 px steps and a reset after 60 frames. The gradient is
                // defined over -width..0 and shifted by the offset, so its blue centre sweeps left
                // to right, while CLAMP fills the remaining area with the primary colour.
                gradientOffset = gradientOffset + measure2 / 30;
                if (gradientOffset > 2 * measure2) {
                    gradientOffset = 0;
                }
                matrix.setTranslate(gradientOffset, 0);
                Shader shader1 = new LinearGradient(-measure2, 0, 0, 0, new int[]{primaryColor, 0xFF3742FA, primaryColor}, new float[]{0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP);
                shader1.setLocalMatrix(matrix);
                paint.setShader(shader1);
                canvas.drawRoundRect(bounds, initRadius, initRadius, paint);
                // Schedules the next frame, so mode 2 keeps redrawing for as long as it stays the
                // current mode.
                postInvalidateDelayed(10);
                break;
            case 3:
                paint.setColor(Color.WHITE);
                canvas.drawRoundRect(bounds, initRadius, initRadius, paint);
                break;
            case 4:
                paint.setColor(0xffcccccc);
                canvas.drawRoundRect(bounds, initRadius, initRadius, paint);
                break;
        }

        // Only mode 0 accepts clicks; this is re-evaluated on every draw, so it follows the mode
        // after the next invalidate.
        setClickable(mode == 0);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        bounds = new RectF(0, 0, w, h);
        // The inset is 4 raw pixels, not dp, so the outline width does not scale with density.
        innerBounds = new RectF(4, 4, w - 4, h - 4);
    }

    public void setTextParams(String text, int textColor) {
        setTextColor(textColor);
        setText(text);
    }

    public void setModeAndTextParams(int mode, String text) {
        // Cancelling stops a running progress animation, whose update listener would otherwise
        // keep overwriting the text and colour set here.
        if (animator != null) {
            animator.cancel();
        }
        this.mode = mode;
        invalidate();
        setTextParams(text, getTextColorForMode(mode));
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setProgressModeAndTextParams(int progress, String text) {
        if (animator != null) {
            animator.cancel();
        }
        this.mode = 1;
        this.progress = progress;
        invalidate();
        setTextParams(text, colorMode1);
    }

    /** Animates the progress fill from its current value to progress over duration ms. */
    public void setProgressModeAndTextParamsWithAnim(int progress, String text, int duration) {
        // Mode is set at once, but the view only redraws when the animator's first update arrives.
        this.mode = 1;
        if (animator == null) {
            animator = new ValueAnimator();
        } else {
            animator.cancel();
        }
        animator.setDuration(duration);
        // Old listeners are removed because the animator is reused, so they would otherwise keep
        // running with stale text.
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(animation -> {
            this.progress = (int) animation.getAnimatedValue();
            postInvalidateOnAnimation();
            setTextParams(text, colorMode1);
        });
        // Starts from the currently shown progress, so consecutive calls continue smoothly instead
        // of jumping back to 0.
        animator.setIntValues(this.progress, progress);
        animator.start();
    }
}
