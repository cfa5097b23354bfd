/*
 * Draws a pill-shaped button whose background follows a mode value: a solid or outlined fill, a
 * left-to-right progress fill, a moving highlight band while loading, a disabled fill or a white
 * fill. The public setters store the mode, and progress where given, request a redraw and set the
 * text with a color chosen per mode. onDraw then paints the background from mode, type, progress
 * and shaderOffset, and the button text is drawn on top. onDraw measures the bounds that
 * onSizeChanged creates on each resize. One reusable ValueAnimator can step progress toward a
 * target, and the non-animated setters cancel it so its frames stop overwriting progress and text.
 */
package com.jaltatia.iot.kasadevicescommon.widget;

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

import app.accessibility.AccessibilitySettings;

import com.jaltatia.kasa_android.R;

import attrs.AttrStyleables;

public class KasaProgressBarButton extends AppCompatButton {

    /**
     * Mode values read by onDraw and getModeColor; MODE_SUCCESS has no text color of its own and
     * falls back to defaultColor.
     */
    private static final int MODE_PROGRESS = 1;
    private static final int MODE_LOADING = 2;
    private static final int MODE_NORMAL = 0;
    private static final int MODE_SUCCESS = 3;
    private static final int MODE_DISABLED = 4;

    /**
     * Only this type value gets the outlined ring look; any other value draws a solid shape.
     */
    private static final int TYPE_CIRCLE = 0;

    private Paint fillPaint;
    /**
     * SRC_IN keeps the progress fill only where the layer already holds background pixels, so the
     * fill takes the background's shape.
     */
    private PorterDuffXfermode xfermode;
    private RectF bounds;
    private RectF innerBounds;
    /**
     * Percent from 0 to 100; onDraw turns it into a fraction of the width.
     */
    private int progress;
    /**
     * Fill color for every mode except disabled and success; the constructor replaces it when
     * accessibility is enabled, before attributes are read.
     */
    private int primaryColor = 0xFF00CCB4;
    private int secondaryColor = 0xFFB3F0E9;
    private int type = TYPE_CIRCLE;

    private int mode = MODE_NORMAL;
    /**
     * Text colors per mode, read from XML attributes in the constructor and picked by
     * getModeColor.
     */
    private int normalColor;
    private int progressTextColor;
    private int loadingColor;
    private int disabledColor;
    private int defaultColor;
    private Matrix shaderMatrix;
    /**
     * Horizontal shift of the loading band in pixels; it keeps its value across mode changes, so a
     * later loading phase resumes from where the last one stopped.
     */
    private float shaderOffset = 0f;
    /**
     * Created by the animated progress setter on first use and reused by every later animation.
     */
    private ValueAnimator animator = null;

    public KasaProgressBarButton(Context context) {
        this(context, null);
    }

    public KasaProgressBarButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KasaProgressBarButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(attrs,
                AttrStyleables.KasaProgressBarButton, defStyleAttr, 0);
        // Done before the attribute reads so that their defaults, which fall back to primaryColor,
        // use the replaced color too.
        if (AccessibilitySettings.INSTANCE.isAccessibilityEnabled()) {
            primaryColor = 0xFF13806B;
        }
        if (a != null) {
            type = a.getInteger(AttrStyleables.KasaProgressBarButton_pbb_type, TYPE_CIRCLE);
            normalColor = a.getColor(AttrStyleables.KasaProgressBarButton_pbb_button_text_color, primaryColor);
            progressTextColor = a.getColor(AttrStyleables.KasaProgressBarButton_pbb_progress_text_color, 0xFFFFFFFF);
            loadingColor = a.getColor(AttrStyleables.KasaProgressBarButton_pbb_install_text_color, primaryColor);
            disabledColor = a.getColor(AttrStyleables.KasaProgressBarButton_pbb_waiting_text_color, primaryColor);
            defaultColor = a.getColor(AttrStyleables.KasaProgressBarButton_pbb_text_color, primaryColor);
            a.recycle();
        }
        // Runs after the attribute reads, so the paint starts with the final primaryColor.
        initPaint();
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel; for example 28 dp at density 2.625
     * gives 73.5 + 0.5, truncated to 74 px.
     */
    private int dpToPx(float dp) {
        float density = this.getContext().getResources().getDisplayMetrics().density;
        return (int) ((dp) * density + 0.5f);
    }

    /**
     * MODE_SUCCESS and any unknown value fall through to defaultColor.
     */
    private int getModeColor(final int mode) {
        if (mode == MODE_NORMAL) {
            return normalColor;
        } else if (mode == MODE_PROGRESS) {
            return progressTextColor;
        } else if (mode == MODE_LOADING) {
            return loadingColor;
        } else if (mode == MODE_DISABLED) {
            return disabledColor;
        } else {
            return defaultColor;
        }
    }

    private void initPaint() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(primaryColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        setGravity(Gravity.CENTER);
        shaderMatrix = new Matrix();
    }

    /**
     * Runs on each animation frame: the animated Integer is unboxed into progress, a redraw is
     * scheduled for the next frame, and the label and progress text color are set again.
     */
    private void onProgressAnimationUpdate(String buttonText, ValueAnimator valueAnimator) {
        progress = (int) valueAnimator.getAnimatedValue();
        postInvalidateOnAnimation();
        setTextParams(buttonText, progressTextColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 获得宽度和高度
        float height = bounds.height();
        float width = bounds.width();
        if (height < 0 || width < 0) {
            return;
        }
        // 获得圆角半径,用于绘制圆角矩形
        float radius = (float) (height / 2.0);
        // The inner shape uses its own height, so its ends stay round inside the 4 px ring.
        float innerRadius = (float) (innerBounds.height() / 2.0);

        // Clears the shader left by the progress or loading branch so the color-only branches draw
        // flat colors.
        fillPaint.setShader(null);

        // 根据状态绘制不同的图形
        switch (mode) {
            case MODE_NORMAL:
                // Outlined look: a primaryColor shape, then a white shape inset by 4 px, which
                // leaves a ring.
                if (type == TYPE_CIRCLE) {
                    fillPaint.setColor(primaryColor);
                    canvas.drawRoundRect(bounds, radius, radius, fillPaint);
                    fillPaint.setColor(Color.WHITE);
                    canvas.drawRoundRect(innerBounds, innerRadius, innerRadius, fillPaint);
                } else {
                    fillPaint.setColor(primaryColor);
                    canvas.drawRoundRect(bounds, radius, radius, fillPaint);
                }
                break;
            case MODE_PROGRESS:
                // Example: progress 40 and width 200 give progLength 80 and xOffset 120.
                int progLength = (int) (1.0 * progress / 100 * width);
                float xOffset = width - progLength;
                // Both stops are primaryColor and CLAMP extends it past the ends, so this shader
                // paints one flat color; its span xOffset..width lands at 0..progLength once the
                // canvas is shifted below.
                LinearGradient shader = new LinearGradient(xOffset, 0, width, 0,
                        new int[]{primaryColor, primaryColor}, new float[]{0, 1}, Shader.TileMode.CLAMP);
                // An offscreen layer lets SRC_IN blend only with the background drawn inside it,
                // not with what was already on the canvas.
                int id = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
                if (type == TYPE_CIRCLE) {
                    fillPaint.setColor(primaryColor);
                    canvas.drawRoundRect(bounds, radius, radius, fillPaint);
                    fillPaint.setColor(Color.WHITE);
                    canvas.drawRoundRect(innerBounds, innerRadius, innerRadius, fillPaint);
                } else {
                    fillPaint.setColor(secondaryColor);
                    canvas.drawRoundRect(bounds, radius, radius, fillPaint);
                }
                fillPaint.setXfermode(xfermode);
                fillPaint.setShader(shader);
                canvas.save();
                // Shifting left by xOffset moves the full-size shape so its right edge sits at
                // progLength; with width 200 and xOffset 120 the shape covers -120..80 and only
                // 0..80 shows.
                canvas.translate(-xOffset, 0);
                canvas.drawRoundRect(bounds, radius, radius, fillPaint);
                canvas.restore();
                // The layer is composited back, and the xfermode is then cleared because fillPaint
                // is shared with every other branch.
                canvas.restoreToCount(id);
                fillPaint.setXfermode(null);
                break;
            case MODE_LOADING:
                // Each frame moves the band by a thirtieth of the width and resets to 0 once the
                // next step would pass twice the width; for width 300 the step is 10, and the
                // reset comes at offset 600, so a sweep takes about 61 frames.
                if (shaderOffset + width / 30 > 2 * width) {
                    shaderOffset = 0;
                } else {
                    shaderOffset += width / 30;
                }
                shaderMatrix.setTranslate(shaderOffset, 0);
                // 背景流光渐变
                Shader textGradient = new LinearGradient(-width, 0, 0, 0,
                        new int[]{primaryColor, secondaryColor, primaryColor},
                        new float[]{0, 0.5f, 1.0f},
                        Shader.TileMode.CLAMP);
                // Before this matrix the band spans -width..0, so offset 0 hides it past the left
                // edge, offset width covers the view and offset 2·width has moved it past the
                // right edge; CLAMP fills the rest with primaryColor.
                textGradient.setLocalMatrix(shaderMatrix);
                fillPaint.setShader(textGradient);
                canvas.drawRoundRect(bounds, radius, radius, fillPaint);
                // 通过postInvalidateDelayed不断平移渐变矩阵,形成流光效果
                postInvalidateDelayed(10);
                break;
            case MODE_DISABLED:
                // A fixed constant color, not disabledColor, which only colors the text.
                fillPaint.setColor(0xFFCCCCCC);
                canvas.drawRoundRect(bounds, radius, radius, fillPaint);
                break;
            case MODE_SUCCESS:
                fillPaint.setColor(Color.WHITE);
                canvas.drawRoundRect(bounds, radius, radius, fillPaint);
                break;
            default:
                break;
        }
        // 是否点击等,由状态决定,理论上动画阶段无法点击
        this.setClickable(mode == MODE_NORMAL);
        // Called after the background so the text is painted over it.
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 内框四边各缩进4像素
        bounds = new RectF(0, 0, w, h);
        // Recreated on every resize so the radius and progress math use the current size.
        innerBounds = new RectF(4, 4, w - 4, h - 4);
    }

    /**
     * Cancels a running animation first, otherwise its later frames would keep resetting progress
     * and putting back the progress label and color.
     */
    public void setModeAndTextParams(int mMode, String buttonText) {
        if (animator != null) {
            animator.cancel();
        }
        mode = mMode;
        invalidate();
        setTextParams(buttonText, getModeColor(mMode));
    }

    /**
     * Sizes the button for its widest label: the four strings are measured with the button's own
     * text paint, 28 dp is added and the result is raised to at least 84 dp. At density 2 a widest
     * label of 100 px gives 156 px, which is raised to 168 px. Layout params must already be set,
     * since their width is written directly.
     */
    public void setProgressBarButtonWidth() {
        Paint textPaint = this.getPaint();
        String checkingWaiting = getContext().getString(R.string.fw_installing);
        String downloading = getContext().getString(R.string.update_again);
        String upToDate = getContext().getString(R.string.up_to_date);
        String waiting = getContext().getString(R.string.common_waiting);

        float checkingDT = textPaint.measureText(checkingWaiting);
        float downloadingDT = textPaint.measureText(downloading);
        float upToDateDT = textPaint.measureText(upToDate);
        float waitingDT = textPaint.measureText(waiting);

        float buttonWidth = dpToPx(28f) + Math.max(waitingDT, Math.max(upToDateDT, Math.max(checkingDT, downloadingDT)));
        float minWidth = dpToPx(84f);
        if (buttonWidth < minWidth) {
            buttonWidth = minWidth;
        }

        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        layoutParams.width = (int) buttonWidth;
        this.setLayoutParams(layoutParams);
    }

    /**
     * Jumps straight to prog and cancels any running animation so it cannot overwrite this value
     * afterwards.
     */
    public void setProgressModeAndTextParams(int prog, String buttonText) {
        if (animator != null) {
            animator.cancel();
        }
        mode = MODE_PROGRESS;
        progress = prog;
        invalidate();
        setTextParams(buttonText, progressTextColor);
    }

    /**
     * Animates from the current progress to prog over dura milliseconds; the mode switches at
     * once, while progress and text change in each frame through onProgressAnimationUpdate.
     */
    public void setProgressModeAndTextParamsWithAnim(int prog, String buttonText, int dura) {
        mode = MODE_PROGRESS;
        if (animator == null) {
            animator = new ValueAnimator();
        } else {
            animator.cancel();
        }
        if (animator != null) {
            animator.setDuration(dura);
            // Drops the listener from the previous call, whose captured label would otherwise be
            // set on every frame as well.
            animator.removeAllUpdateListeners();
            animator.addUpdateListener(animation -> onProgressAnimationUpdate(buttonText, animation));
            animator.setIntValues(progress, prog);
            animator.start();
        } else {
            setProgressModeAndTextParams(prog, buttonText);
        }
    }

    public void setTextParams(String buttonText, int paramsInt) {
        setTextColor(paramsInt);
        setText(buttonText);
    }

    /**
     * Changes only the drawing; the text color stays as it is and the new look appears on the next
     * draw.
     */
    public void setType(int mNewType) {
        type = mNewType;
        invalidate();
    }
}
