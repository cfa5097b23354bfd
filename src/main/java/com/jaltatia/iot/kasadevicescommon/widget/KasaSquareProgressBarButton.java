/*
 * Draws a rectangular button whose background follows a mode value: a solid or outlined fill, a
 * left-to-right progress fill, a moving highlight band while loading, a disabled fill or a white
 * fill. The public setters store the mode, and progress where given, request a redraw and set the
 * text with a color chosen per mode. onDraw paints the background from mode, type, progress and
 * shaderOffset before the text is drawn on top. It measures the bounds that onSizeChanged creates
 * on each resize. Every text change is also passed to announceAccessibilityEvent.
 */
package com.jaltatia.iot.kasadevicescommon.widget;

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

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatButton;

import app.accessibility.ThemeColors;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import attrs.AttrStyleables;

public class KasaSquareProgressBarButton extends AppCompatButton {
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
     * Only this type value gets the outlined look; any other value draws a solid rectangle.
     */
    private static final int TYPE_CIRCLE = 0;

    private Paint fillPaint;
    /**
     * SRC_IN keeps the progress fill only where background pixels already exist in the layer.
     */
    private PorterDuffXfermode xfermode;
    private RectF bounds;
    private RectF innerBounds;
    /**
     * Percent from 0 to 100; onDraw turns it into a fraction of the width.
     */
    private int progress;
    /**
     * Taken from the theme in the constructor, before the attributes are read, and used as their
     * default text color.
     */
    private int primaryColor;
    private int secondaryColor = 0xFFB3F0E9;
    private int type = TYPE_CIRCLE;

    private int mode = MODE_NORMAL;
    private int normalColor;
    private int progressTextColor;
    private int loadingColor;
    private int disabledColor;
    private int defaultColor;
    private Matrix shaderMatrix;
    /**
     * Horizontal shift of the loading band in pixels; it keeps its value across mode changes.
     */
    private float shaderOffset = 0f;

    public KasaSquareProgressBarButton(Context context) {
        this(context, null);
    }

    public KasaSquareProgressBarButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KasaSquareProgressBarButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must come before the attribute reads, which use it as their fallback color.
        primaryColor = ThemeColors.getPrimaryColor(context);

        final TypedArray a = context.obtainStyledAttributes(attrs,
                AttrStyleables.KasaSquareProgressBarButton, defStyleAttr, 0);
        if (a != null) {
            type = a.getInteger(AttrStyleables.KasaSquareProgressBarButton_pbb_type, TYPE_CIRCLE);
            normalColor = a.getColor(AttrStyleables.KasaSquareProgressBarButton_pbb_button_text_color, primaryColor);
            progressTextColor = a.getColor(AttrStyleables.KasaSquareProgressBarButton_pbb_progress_text_color, 0xFFFFFFFF);
            loadingColor = a.getColor(AttrStyleables.KasaSquareProgressBarButton_pbb_install_text_color, primaryColor);
            disabledColor = a.getColor(AttrStyleables.KasaSquareProgressBarButton_pbb_waiting_text_color, primaryColor);
            defaultColor = a.getColor(AttrStyleables.KasaSquareProgressBarButton_pbb_text_color, primaryColor);
            a.recycle();
        }
        // Runs after the attribute reads, so the paint starts with the theme color.
        initPaint();
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel; 84 dp at density 1.5 gives 126.5,
     * truncated to 126 px.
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
            return this.normalColor;
        } else if (mode == MODE_PROGRESS) {
            return this.progressTextColor;
        } else if (mode == MODE_LOADING) {
            return this.loadingColor;
        } else if (mode == MODE_DISABLED) {
            return this.disabledColor;
        } else {
            return defaultColor;
        }
    }

    private void initPaint() {
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setColor(this.primaryColor);
        this.fillPaint.setAntiAlias(true);//设置抗锯齿
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        setGravity(Gravity.CENTER);
        shaderMatrix = new Matrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //获得宽度和高度
        float height = this.bounds.height();
        float width = this.bounds.width();
        if (height < 0 || width < 0) return;
        // Clears the shader left by the progress or loading branch so the flat branches draw plain
        // colors.
        fillPaint.setShader(null);

        // 根据状态绘制不同的图形
        switch (this.mode) {
            case MODE_NORMAL:
                // Outlined look: a primaryColor rectangle, then a white rectangle inset by 4 px,
                // which leaves a frame.
                if (this.type == TYPE_CIRCLE) {
                    this.fillPaint.setColor(this.primaryColor);
                    canvas.drawRect(this.bounds, this.fillPaint);
                    fillPaint.setColor(Color.WHITE);
                    canvas.drawRect(this.innerBounds, this.fillPaint);
                } else {
                    this.fillPaint.setColor(this.primaryColor);
                    canvas.drawRect(this.bounds, this.fillPaint);
                }
                break;
            case MODE_PROGRESS:
                //计算进度所占用的宽度
                int progLength = (int) (1.0 * this.progress / 100 * width);
                //顺着x轴平移,渐变图也跟着移动....
                float xOffset = width - progLength;

                // Example: progress 25 and width 400 give progLength 100 and xOffset 300; both
                // stops are primaryColor, so this is one flat color spanning 300..400 that lands
                // at 0..100 after the shift below.
                LinearGradient shader = new LinearGradient(xOffset, 0, width, 0, new int[]{this.primaryColor, this.primaryColor}, new float[]{0, 1}, Shader.TileMode.CLAMP);
                //意思是将之后绘制的图层放到缓冲区
                int id = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
                //draw backGroundColor
                if (this.type == TYPE_CIRCLE) {
                    this.fillPaint.setColor(this.primaryColor);
                    canvas.drawRect(this.bounds, this.fillPaint);
                    fillPaint.setColor(Color.WHITE);
                    canvas.drawRect(this.innerBounds, this.fillPaint);
                } else {
                    this.fillPaint.setColor(this.secondaryColor);
                    canvas.drawRect(this.bounds, this.fillPaint);
                }
                //修改混合模式,等交集处显示
                this.fillPaint.setXfermode(this.xfermode);
                fillPaint.setShader(shader);
                canvas.save();
                // Shifting left by xOffset moves the full rectangle so its right edge lands at
                // progLength; with xOffset 300 it covers -300..100 and only 0..100 shows.
                canvas.translate(-xOffset, 0);
                canvas.drawRect(this.bounds, this.fillPaint);
                canvas.restore();
                // The layer is composited back, and the xfermode is then cleared because fillPaint
                // is shared with the other branches.
                canvas.restoreToCount(id);
                this.fillPaint.setXfermode(null);
                break;
            case MODE_LOADING:
                // Each frame moves the band by a thirtieth of the width and resets to 0 once the
                // next step would pass twice the width; for width 150 the step is 5, and the reset
                // comes at offset 300.
                if (shaderOffset + width / 30 > 2 * width) {
                    shaderOffset = 0;
                } else {
                    shaderOffset += (width / 30);
                }
                shaderMatrix.setTranslate(shaderOffset, 0);
                //背景流光渐变
                Shader textGradient = new LinearGradient(-width, 0, 0, 0,
                        new int[]{primaryColor, secondaryColor, primaryColor},
                        new float[]{0, 0.5f, 1.0f},
                        Shader.TileMode.CLAMP);
                // Before this matrix the band spans -width..0, so offset 0 keeps it past the left
                // edge and offset 2·width past the right edge; CLAMP fills everything else with
                // primaryColor.
                textGradient.setLocalMatrix(shaderMatrix);
                fillPaint.setShader(textGradient);
                canvas.drawRect(this.bounds, this.fillPaint);
                //通过postInvalidateDelayed不断平移渐变矩阵,形成流光效果
                postInvalidateDelayed(10);
                break;
            case MODE_DISABLED:
                // A fixed constant color, not disabledColor, which only colors the text.
                this.fillPaint.setColor(0xFFCCCCCC);
                canvas.drawRect(this.bounds, this.fillPaint);
                break;
            case MODE_SUCCESS:
                fillPaint.setColor(Color.WHITE);
                canvas.drawRect(this.bounds, this.fillPaint);
                break;
            default:
                break;
        }
        //是否点击等,由状态决定,理论上动画阶段无法点击
        this.setClickable(this.mode == MODE_NORMAL);
        // Called after the background so the text is painted over it.
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //内框四边各缩进4像素
        this.bounds = new RectF(0, 0, w, h);
        // Recreated on every resize so the progress and loading math use the current size.
        this.innerBounds = new RectF(4, 4, w - 4, h - 4);
    }

    /**
     * The background changes on the next draw, while the text and its mode color change at once.
     */
    public void setModeAndTextParams(int mMode, String buttonText) {
        this.mode = mMode;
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

        float maxDt = Math.max(waitingDT, Math.max(upToDateDT, Math.max(checkingDT, downloadingDT)));
        float buttonWidth = dpToPx(28f) + maxDt;
        float minWidth = dpToPx(84f);
        if (buttonWidth < minWidth)
            buttonWidth = minWidth;

        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        layoutParams.width = (int) buttonWidth;
        this.setLayoutParams(layoutParams);
    }

    /**
     * Values above 100 still fill only the background rectangle, because SRC_IN limits the fill to
     * pixels already drawn in the layer.
     */
    public void setProgressModeAndTextParams(int prog, String buttonText) {
        this.mode = MODE_PROGRESS;
        this.progress = prog;
        invalidate();
        setTextParams(buttonText, progressTextColor);
    }

    /**
     * Sets the color before the text, then passes the label to announceAccessibilityEvent, so each
     * mode or progress change is announced with its new text.
     */
    public void setTextParams(String buttonText, @ColorInt int paramsInt) {
        setTextColor(paramsInt);
        setText(buttonText);
        AccessibilityUtilsKt.announceAccessibilityEvent(this, buttonText);
    }

    /**
     * Changes only the drawing; the text color stays as it is and the new look appears on the next
     * draw.
     */
    public void setType(int mNewType) {
        this.type = mNewType;
        invalidate();
    }
}
