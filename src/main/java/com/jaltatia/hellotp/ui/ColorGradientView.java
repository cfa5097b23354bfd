package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.jaltatia.hellotp.util.ColorConvertUtils;

import app.resources4.StringIds;
import resources.StyleableResources;

/**
 * This widget permits the user to select a color. You need to implement the {@link OnColorChangedListener} listener to
 * obtain the selected color.
 */
public class ColorGradientView extends View {
    /**
     * Hue is reported in degrees (0..360) and saturation in percent (0..100), both rounded,
     * matching getCurrentHue and getCurrentSaturation.
     */
    public interface OnColorChangedListener {
        /**
         * This is called whenever the selected color changed.
         *
         * @param view
         *            the instance of {@link ColorGradientView} who called this method.
         * @param hue
         *            the selected hue.
         * @param saturation
         *            the selected saturation.
         * @param color
         *            the selected color.
         * @param fromUser
         *            whether the call was made when the user lifted the finger after changing the color.
         */
        void onColorChanged(ColorGradientView view, int hue, int saturation, int color, boolean fromUser);
    }

    /**
     * The hue colors used to draw the background.
     */
    private static final int[] HUE_COLORS = {
            0xFFF92D01, 0xFFFE9A00, 0xFFFAFB00, 0xFFCDFA09, 0xFF5EF901, 0xFF00FBB4, 0xFF00F5FF, 0xFF03A5FF, 0xFF0433FF, 0xFF7F36FF, 0xFFCA3AFB, 0xFFFD31A1, 0xFFF92D01
    };

    /**
     * Shade colors used to draw a shading over the background shader created with {@link #HUE_COLORS}
     */
    private static final int SHADE_COLORS[] = {0xD9FFFFFF, 0x00FFFFFF};

    // Array of color names corresponding to the HUE_ANGLES
    private static final int[] COLOR_NAME_IDS = {
        app.resources4.StringIds.bulb_color_red, app.resources4.StringIds.bulb_color_orange, app.resources4.StringIds.bulb_color_yellow,
        app.resources4.StringIds.bulb_color_yellow_green, app.resources4.StringIds.bulb_color_green, app.resources4.StringIds.bulb_color_aqua,
        app.resources4.StringIds.bulb_color_sky_blue, app.resources4.StringIds.bulb_color_blue, app.resources4.StringIds.bulb_color_deep_blue,
        app.resources4.StringIds.bulb_color_blue_violet, app.resources4.StringIds.bulb_color_purple, app.resources4.StringIds.bulb_color_pink
    };


    // Array of angle values for HUE
    private static final int[] HUE_ANGLES = {
        0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330
    };

    // Array of stepped values for Value
    private static final int[] VALUE_STEPS = {
        100, 80, 65, 50, 35, 15
    };

    /**
     * Color the bubble shows while the panel is on and the pointer is hidden; 0 means unset.
     */
    private int fallbackColor;

    /**
     * Hue in degrees, saturation 0..1, value 0..1, in the layout Color.colorToHSV and
     * Color.HSVToColor use.
     */
    private float[] hsv = {1, 1, 1};

    /** The paint used to fill the compositeShader. */
    private Paint gradientPaint;

    /** The paint used to draw the bubble. */
    private Paint shadowPaint;

    /** The shader used to draw the background. */
    private Shader shader;

    /** The radius used to round the element's corners */
    private float radius = 0;

    /** The bounds of this widget */
    private RectF bounds = new RectF();

    /** The color currently selected */
    private int selectedColor = Color.TRANSPARENT;

    /**
     * Integer.MIN_VALUE until a hue, color or layout places the pointer.
     */
    private int pointerX = Integer.MIN_VALUE;

    private int pointerY;

    /** Whether the pointer is drawn at the right edge; cleared once a hue is set by touch or by setCurrentHueSaturation. */
    private boolean pointerFollowsHue = true;

    /**
     * When true, the whole pointer drawable stays inside the bounds. When false, it is centred on
     * the touch point and may overhang the edges by half its size.
     */
    private boolean lockPointerInBounds = false;

    /** The color listener. */
    private OnColorChangedListener colorListener;

    /** An additional drawable drawn as a pointer over the gradient. */
    private Drawable pointerDrawable;

    /** The width of the pointer drawable. */
    private int pointerWidth;

    /** The height of the pointer drawable. */
    private int pointerHeight;

    /**
     * When false, drawPointer is skipped and the bubble may show fallbackColor.
     */
    private boolean drawColorPicker = true;

    private boolean colorPanelOn = true;

    /** The white paint drawn under the gradient. */
    private Paint fillPaint;

    /**
     * The paint used to draw a grey overlay over the gradient while the color panel is off.
     */
    private Paint outlinePaint;

    /**
     * Instantiates a new ColorGradientView.
     *
     * @param context The current context
     */
    public ColorGradientView(Context context) {
        super(context);

        initAttributes(null);
    }

    public ColorGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(attrs);
    }

    public ColorGradientView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(attrs);
    }

    /**
     * The value argument is ignored and 100 is always passed, so the result is always at full
     * brightness.
     */
    public static int hueSaturationToColor(int hue, int saturation, int value) {
        return ColorConvertUtils.hsvToColor(hue, saturation, 100);
    }

    /**
     * Composes the Hue and Saturation shaders together to give us a pretty picker.
     */
    private void updateShader() {
        Shader hueGradient = new LinearGradient(
                bounds.left, bounds.top, bounds.right, bounds.top, HUE_COLORS, null, Shader.TileMode.CLAMP
        );

        // The white shade stays constant from the top of the bounds down to one third of the
        // height, then fades to transparent at the bottom. Multiplying it over the hue gradient
        // makes the upper part pale.
        Shader shadeGradient = new LinearGradient(
                0, bounds.top + (bounds.height() / 3), 0, bounds.bottom, SHADE_COLORS, null, Shader.TileMode.CLAMP
        );

        shader = new ComposeShader(shadeGradient, hueGradient, PorterDuff.Mode.MULTIPLY);
        gradientPaint.setShader(shader);
    }

    /**
     * @param hue The hue value for a HSV color.
     * @return The name of the color associated with the given HUE angle.
     */
    public static String getColorName(Context context, int hue, int saturation) {
        int selected = -1;

        // Hues from 300 up to 330 map to purple and hues from 330 to 360 map to pink; other hues take the nearest angle.
        if ((hue >= 300) && (hue < 330)) {
            // Index 10 of COLOR_NAME_IDS; hues from 300 up to but not including 330.
            selected = 10;
        } else if ((hue >= 330) && (hue <= 360)) {
            // Index 11 covers 330 through 360 inclusive, so 360 is named like the 330 entry rather
            // than wrapping to index 0.
            selected = 11;
        } else {
            // angleDiff starts at 360, so any hue from 0 to 299 finds a match. For example, hue 44
            // is 14 from 30 and 16 from 60, so it picks index 1. A negative hue, or one above 360,
            // may also match, because diff only needs to fall below 360.
            int angleDiff = 360;
            int index = -1;

            for (int i = 0; i < HUE_ANGLES.length; i++) {
                int diff = Math.abs(HUE_ANGLES[i] - hue);

                if (diff < angleDiff) {
                    index = i;
                    angleDiff = diff;
                }
            }

            selected = index;
        }

        // Reached only when no angle is within 359 degrees of the hue.
        if (selected == -1) {
            return context.getString(StringIds.bulb_color_unknown);
        }

        return context.getString(COLOR_NAME_IDS[selected]);
    }

    /**
     * Translates from a HUE value (0.0..360.0) to a pixel position on the x-axis.
     */
    private int hueToX(float h) {
        // Uses a linear scale: with bounds from 0 to 720, a hue of 90 maps to x = 180.
        return (int) (bounds.left + h * bounds.width() / 360.0F);
    }

    /**
     * Initialize the ColorGradientView with the custom attributes found out in XML. These attributes are:
     * <ul>
     * <li><strong>gv_radius</strong>, the corner radius;</li>
     * <li><strong>gv_pointerDrawable</strong>, the pointer drawable;</li>
     * <li><strong>gv_lockPointerInBounds</strong>, whether the pointer stays inside the bounds.</li>
     * </ul>
     *
     * @param attrs The XML attributes.
     */
    private void initAttributes(AttributeSet attrs) {
        setClickable(true);

        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.WHITE);

        // A software layer, with gradientPaint supplying the layer paint, lets
        // shadowPaint.setShadowLayer take effect on a shape. In edit mode, null is passed instead.
        setLayerType(View.LAYER_TYPE_SOFTWARE, isInEditMode() ? null : gradientPaint);

        // 10 dp is the default corner radius; gv_radius overrides it below.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(selectedColor);

        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setColor(0x4d808080);

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableResources.GradientView);

            for (int i = 0, n = ta.getIndexCount(); i < n; i++) {
                int attr = ta.getIndex(i);

                if (attr == StyleableResources.GradientView_gv_radius) {
                    setRadius(ta.getDimensionPixelSize(attr, 0));
                } else if (attr == StyleableResources.GradientView_gv_pointerDrawable) {
                    setPointerDrawable(ta.getDrawable(attr));
                } else if (attr == StyleableResources.GradientView_gv_lockPointerInBounds) {
                    setLockPointerInBounds(ta.getBoolean(attr, false));
                }
            }

            // The TypedArray must be recycled after reading the attributes.
            ta.recycle();
        }
    }

    /**
     * Draws the shader background with rounded corners.
     */
    private void drawFrame(Canvas c) {
        // shader exists only after onLayout has run with changed set to true, so nothing is drawn
        // before the first layout.
        if (shader != null) {
            c.drawRoundRect(bounds, radius, radius, fillPaint);
            c.drawRoundRect(bounds, radius, radius, gradientPaint);

            if (!colorPanelOn) {
                c.drawRect(bounds, outlinePaint);
            }
        }
    }

    /**
     * Draws the pointer drawable to the canvas.  This will lock the drawable to the inner bounds of the gradient or
     * center the drawable offset to the indicator (depending on how the lockPointerInBounds property is set).
     */
    private void drawPointer(Canvas c) {
        if (pointerDrawable != null) {
            // This call's return value is discarded.
            getHeight();

            // Used to center the pointerDrawable on the view if not locking to bounds.
            int halfWidth = pointerWidth >> 1;
            int halfHeight = pointerHeight >> 1;

            float x;
            float y;

            if (pointerFollowsHue) {
                // While the pointer follows the hue, it is pinned so its right edge sits on the
                // right edge of the bounds, and only pointerY is used.
                x = bounds.width() - pointerWidth;
                y = pointerY;
            } else {
                x = pointerX - halfWidth;
                y = pointerY - halfHeight;
            }

            if (lockPointerInBounds) {
                // Clamped so the whole drawable stays inside the bounds.
                x = Math.max(bounds.left, Math.min(x, bounds.right - pointerWidth));
                y = Math.max(bounds.top, Math.min(y, bounds.bottom - pointerHeight));
            } else {
                // Clamped so the drawable's centre stays within the bounds.
                x = Math.max(bounds.left - halfWidth, Math.min(x, bounds.right - halfWidth));
                y = Math.max(bounds.top - halfHeight, Math.min(y, bounds.bottom - halfHeight));
            }

            // The drawable's bounds start at 0,0 (see onLayout), so the canvas is translated and
            // then restored by the same amount.
            c.translate(x, y);
            pointerDrawable.draw(c);
            c.translate(-x, -y);
        }
    }

    /**
     * Draws the "color bubble" with the representation of the selected colors.
     */
    private void drawBubble(Canvas canvas) {
        Path shape = createBubblePath(canvas);

        shadowPaint.setShadowLayer(4.0F, 0.0F, 1.0F, 0x4d000000);
        shadowPaint.setStyle(Paint.Style.FILL);

        // fallbackColor takes precedence only while the panel is on and the pointer is hidden.
        // Otherwise the bubble shows the selected color, or grey when the panel is off.
        if (colorPanelOn && fallbackColor != 0 && !drawColorPicker) {
            shadowPaint.setColor(fallbackColor);
        } else if (colorPanelOn) {
            shadowPaint.setColor(selectedColor);
        } else {
            // When the color panel is off use a neutral light grey to draw over
            shadowPaint.setColor(0xffd6d6d6);
        }

        canvas.drawPath(shape, shadowPaint);
    }

    /**
     * @return The current hue.
     */
    public int getCurrentHue() {
        return Math.round(hsv[0]);
    }

    /**
     * @return The current saturation.
     */
    public int getCurrentSaturation() {
        return Math.round(hsv[1] * 100);
    }

    /**
     * @return The radius for each element.
     */
    public float getRadius() {
        return radius;
    }

    /**
     * @return The color selected. It can be {@link Color#TRANSPARENT} if no color has been selected yet.
     */
    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * @return Returns true if the pointer drawable is drawn.
     */
    public boolean isColorPickerDrawn() {
        return drawColorPicker;
    }

    /**
     * Translates from a pixel x-position to the hue associated with it.
     */
    private float xToHue(float x) {
        return 360.0F * (x - bounds.left) / bounds.width();
    }

    /**
     * Translates from a pixel y-position to a saturation value associated with it.
     */
    private float yToSaturation(float y) {
        // Maps the top of the bounds to 1 and the bottom to 0. With bounds from 6 to 106, y = 56
        // gives a saturation of 0.5.
        float saturation = 1 / bounds.height() * (y - bounds.top);

        return 1 - saturation;
    }

    /**
     * Builds the lens-shaped bubble path drawn along the top of the view.
     *
     * @return a Path
     */
    private Path createBubblePath(Canvas canvas) {
        Path path = new Path();
        // The lens starts on the left at 8 dp, bulges up toward 0 dp at the centre, and bulges
        // down toward 12 dp; it sits inside the 6 dp top inset that onLayout leaves above the
        // bounds.
        path.moveTo(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        path.quadTo(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()),
                0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        path.quadTo(getWidth() / 2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()),
                getWidth(), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        path.quadTo(getWidth(), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()),
                getWidth(), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        path.quadTo(getWidth() / 2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));

        path.close();

        return path;
    }

    /**
     * Converts a saturation value (0.0..1.0) to a y-position (top-to-bottom) associated with the supplied parameter
     * value.
     */
    private int saturationToY(float s) {
        float y = 1.0F - s;

        return (int) (bounds.top + bounds.height() * y);
    }

    /**
     * Moves the pointer to match the currently set HSV values.
     */
    private void updatePointerPosition() {
        // Until the first layout, the bounds are empty and the mapping would divide into zero
        // width, so the pointer keeps its old position.
        if (bounds.width() == 0 || bounds.height() == 0) {
            return;
        }

        pointerX = hueToX(hsv[0]);
        pointerY = saturationToY(hsv[1]);
    }

    /**
     * Notifies the listener that the color is being changed, and the change is from the user dragging the pointer.
     *
     * @param color the updated color.
     */
    protected void notifyColorChanging(int color) {
        notifyColorChanged(color, false);
    }

    /**
     * Notifies the listener the selected color has changed.
     *
     * @param color    the selected color.
     * @param fromUser whether this is from user interaction.
     */
    protected void notifyColorChanged(int color, boolean fromUser) {
        if (colorListener != null) {
            int hue = getCurrentHue();
            int saturation = getCurrentSaturation();

            colorListener.onColorChanged(this, hue, saturation, color, fromUser);
        }
    }

    /**
     * When updatePointer is true, the pointer moves to the color's hue and saturation. Listeners
     * are always notified with fromUser false, including when state is restored.
     */
    protected void setColorInternal(int newColor, boolean updatePointer) {
        Color.colorToHSV(newColor, hsv);

        if (updatePointer) {
            updatePointerPosition();
        }

        selectedColor = newColor;
        invalidate();

        // Tell our listener about the new color.
        notifyColorChanging(selectedColor);
    }

    /**
     * Sets the current color to the the one represented by the supplied integer value. The pointer is then moved to the
     * correct position representing this color selection.
     */
    public void setColor(int newColor) {
        setColorInternal(newColor, true);
    }

    /**
     * Turns the color panel on or off.
     *
     * @param isOn Current On/Off state of the color panel;
     */
    public void setColorPanelOn(boolean isOn) {
        if (colorPanelOn != isOn) {
            colorPanelOn = isOn;
            invalidate();
        }
    }

    /**
     * Set hue and saturation, and update the color.
     */
    public void setCurrentHueSaturation(int hue, int saturation) {
        // If nothing changed, no need to do anything.
        if ((hue == getCurrentHue()) && (saturation == getCurrentSaturation())) {
            // Compares rounded values, so a call that differs only below one degree or one percent
            // is ignored.
            return;
        }

        // Unlike setColor, this method leaves the listener unnotified.
        pointerFollowsHue = false;

        hsv[0] = hue;
        hsv[1] = saturation / 100.0F;
        hsv[2] = 1;

        selectedColor = Color.HSVToColor(hsv);

        updatePointerPosition();
        invalidate();
    }

    /**
     * Sets whether the pointer is drawn. When it isn't, the bubble shows the fallback color if one is set.
     */
    public void setDrawColorPicker(boolean drawColors) {
        if (drawColorPicker != drawColors) {
            drawColorPicker = drawColors;
            invalidate();
        }
    }

    /**
     * If set to true, the pointer will be drawn within the bounds of the color picker.
     */
    public void setLockPointerInBounds(boolean locked) {
        if (locked != lockPointerInBounds) {
            lockPointerInBounds = locked;
            invalidate();
        }
    }

    /**
     * Sets the listener for color changes.
     */
    public void setOnColorChangedListener(OnColorChangedListener l) {
        colorListener = l;
    }

    /**
     * Sets the drawable to be used as the pointer.
     */
    public void setPointerDrawable(Drawable drawable) {
        if (pointerDrawable != drawable) {
            pointerDrawable = drawable;
            // The pointer's intrinsic size feeds into onMeasure and onLayout, so a new layout is
            // requested rather than just a redraw.
            requestLayout();
        }
    }

    /**
     * Changes the corner radius.
     *
     * @param radius The new radius dimension
     */
    public void setRadius(float radius) {
        if (radius != this.radius) {
            this.radius = radius;
            invalidate();
        }
    }

    /**
     * The fallback color that the bubble shows while the color panel is on and the pointer is not drawn.
     * A value of 0 disables it.
     */
    public void setSelectedColorWhenNotInRGBMode(int color) {
        fallbackColor = color;
    }

    /**
     * Selects the colour of the current hue and saturation (full hue 1 and saturation until one
     * is picked).
     */
    public void selectDefault() {
        selectedColor = Color.HSVToColor(hsv);
        updatePointerPosition();
        invalidate();
    }

    /**
     * Updates the color in response to a touch event matching the specified coordinates.
     *
     * @return {@code true} if the color previously differed from the current color value
     */
    protected boolean updateColorFromTouch(int x, int y) {
        // The touch point is clamped to the bounds so hue stays within 0..360 and saturation
        // within 0..1. The pointer itself still keeps the raw touch position.
        x = (int) Math.max(bounds.left, Math.min(x, bounds.right));
        y = (int) Math.max(bounds.top, Math.min(y, bounds.bottom));

        float hue = xToHue(x);
        float saturation = yToSaturation(y);

        int integerHue = Math.round(hue);
        int integerSaturation = Math.round(saturation * 100);

        // Only re-draw and notify if substantial change has occurred.
        if ((getCurrentHue() != integerHue) || (getCurrentSaturation() != integerSaturation)) {
            hsv[0] = hue;
            hsv[1] = saturation;
            // The value channel is forced to 1 because the picker only selects hue and saturation.
            hsv[2] = 1;

            selectedColor = Color.HSVToColor(hsv);

            return true;
        }

        return false;
    }

    /**
     * Draws the mapping view of the hue and saturation with a bubble
     * representing the current selection.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawFrame(canvas);
        drawBubble(canvas);

        if (drawColorPicker) {
            drawPointer(canvas);
        }
    }

    /**
     * Updates the bounds, the shader and the pointer size.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The bounds start 6 dp down so the bubble drawn above them keeps its space.
        bounds.set(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()), right - left, bottom - top);

        // The shader is only rebuilt when the layout changed; its gradients are fixed to the
        // bounds at build time.
        if (changed) {
            // Force us to generate a new shader to correspond to the new size.
            updateShader();
        }

        if (pointerDrawable != null) {
            int height = (int) bounds.height();

            int newPointerHeight = pointerDrawable.getIntrinsicHeight();
            int newPointerWidth = pointerDrawable.getIntrinsicWidth();

            pointerHeight = newPointerHeight;
            pointerWidth = newPointerWidth;

            // A pointer taller than the bounds is scaled down to fit, keeping its aspect ratio.
            // For example, a 40x20 drawable in 30 px of height becomes 30x15.
            if (height < newPointerHeight) {
                pointerHeight = height;
                float scalingFactor = (float) height / newPointerHeight;
                pointerWidth = (int) (scalingFactor * newPointerWidth);
            }

            pointerDrawable.setBounds(0, 0, pointerWidth, pointerHeight);
            updatePointerPosition();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minimumWidth = 0;
        int minimumHeight = 0;

        if (pointerDrawable != null) {
            minimumHeight = pointerDrawable.getIntrinsicHeight();
            minimumWidth = pointerDrawable.getIntrinsicWidth();
        }

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // With AT_MOST the view takes the pointer's size, capped by the parent, rather than
            // filling the space. With no pointer it measures 0.
            width = Math.min(minimumWidth, widthSize);
        } else {
            width = minimumWidth;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(minimumHeight, heightSize);
        } else {
            height = minimumHeight;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;

        super.onRestoreInstanceState(savedState.getSuperState());
        // Only the selected color is saved; restoring it repositions the pointer and notifies the
        // listener.
        setColorInternal(savedState.selectedColor, true);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState state = new SavedState(superState);
        state.selectedColor = this.selectedColor;

        return state;
    }

    /**
     * Handles touch events on the gradient view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            // The raw, unclamped position is stored for drawing; updateColorFromTouch clamps its
            // own copy.
            pointerX = (int) event.getX();
            pointerY = (int) event.getY();
            pointerFollowsHue = false;

            boolean updated = updateColorFromTouch(pointerX, pointerY);

            if (updated) {
                invalidate();
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Stops parents such as scroll containers from taking over the drag. The flag
                    // is released on UP and CANCEL.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only notify when the color actually changes.
                    if (updated) {
                        notifyColorChanging(selectedColor);
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // Only send event when the event is up.
                    if (updated) {
                        // fromUser is true only here, after the finger lifts, and only if the last
                        // event changed the color.
                        notifyColorChanged(selectedColor, true);
                    }

                    break;
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }

        // Calling the superclass keeps normal click handling, since setClickable(true) makes it
        // consume the event.
        return super.onTouchEvent(event);
    }

    /**
     * A save state instance for the ColorGradientView class. This is used to persist the selected color.
     */
    private static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        /** The last color selected. */
        int selectedColor;

        /**
         * Creates a new SavedState wrapping the state of the superclass.
         *
         * @param superState
         */
        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads the state of the ColorGradientView from a parcelable object.
         *
         * @param in The parcel to deserialize the state of the ColorGradientView from.
         */
        private SavedState(Parcel in) {
            super(in);

            selectedColor = in.readInt();
        }

        /**
         * Writes the state of this ColorGradientView in the state Parcel that we're going to persist.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            out.writeInt(selectedColor);
        }
    }
}
