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
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import app.resources4.StringIds;
import resources.StyleableResources;

/**
 * Displays a white color gradient with an optional pointer to indicate the selected color.
 * The xml attribute 'gv_pointerDrawable' is to define an optional drawable to use as a color pointer. Default value is null.
 * The xml attribute 'gv_radius' is to define an optional value for corner radius. Default value is 0.
 * The xml attribute 'gv_lockPointerInBounds' is to control whether or not to bound the pointer inside the color gradient
 * bounds or allow it go right up to the edges. Default value is false.
 */

public class WhiteGradientView extends View {

    private static final int[] gradientColors = new int[]{0xFFFDD66F, 0xFFFDE094, 0xFFFEEFC9, 0xFFF8F8ED, 0xFFE0F8FD, 0xFFD0F5FD};
    private static final int[] overlayColors = new int[]{0xD9FFFFFF, 0x00FFFFFF};
    /**
     * Color temperature that the user selected by interacting with the view.
     * currentColorTemp is the color temperature represented by the user selection.
     */
    private int currentColorTemp;

    /**
     * Color that the user selected by interacting with the view.
     * selectedColor is the RGB color represented by the user selection.
     */
    private int selectedColor;

    private int colorColumn;
    private int colorRow;

    private int lastColorColumn;
    private int lastColorRow;

    /**
     * Temperature table.
     */
    private int[][] temperatureTable;

    /**
     * Corresponding RGB color table.
     */
    private int[][][] rgbTable;

    private Paint gradientPaint;
    private Shader shader;
    private RectF bounds = new RectF();
    private Drawable pointerDrawable;
    private int pointerHeight;
    private int pointerWidth;
    private float radius = 0.0f;
    private Paint borderPaint;

    private int touchX = Integer.MIN_VALUE;
    private int touchY;
    private boolean lockPointerInBounds = false;

    private OnColorChangedListener listener;

    private int lastTouchColorTemp;

    private boolean drawColorPicker = true;

    private boolean colorPanelOn = true;

    private boolean pointerFollowsTemp = true;

    private int fallbackColor;

    private Paint overlayPaint;

    private Paint shadowPaint;



    /**
     * Color listener interface fired when the color temperature changes.
     */
    public interface OnColorChangedListener {
        void onColorChanged(final WhiteGradientView view, final int color, boolean isTouched);
    }

    /**
     * See {@link View#View(Context)}
     */
    public WhiteGradientView(Context context) {
        super(context);
        temperatureTable = ColorTempTable.TemperatureTableRefs.temperatures;
        rgbTable = ColorTempTable.TemperatureTableRefs.rgbs;
        initAttributes(null);
    }

    /**
     * See {@link View#View(Context, AttributeSet)}
     */
    public WhiteGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        temperatureTable = ColorTempTable.TemperatureTableRefs.temperatures;
        rgbTable = ColorTempTable.TemperatureTableRefs.rgbs;
        initAttributes(attrs);
    }

    /**
     * See {@link View#View(Context, AttributeSet, int)}
     */
    public WhiteGradientView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        temperatureTable = ColorTempTable.TemperatureTableRefs.temperatures;
        rgbTable = ColorTempTable.TemperatureTableRefs.rgbs;
        initAttributes(attrs);
    }

    private void updateGradientShader() {
        // Horizontal gradient across the full bounds width; only x varies, so every row shares the
        // same hues.
        Shader shaderOne = new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.top, gradientColors, null, Shader.TileMode.CLAMP);
        // Vertical overlay from about the top third down to the bottom, fading from mostly opaque
        // white to transparent. MULTIPLY with the horizontal gradient lightens the upper part
        // toward white.
        Shader shaderTwo = new LinearGradient(0, bounds.top + bounds.height()/3, 0, bounds.bottom, overlayColors, null, Shader.TileMode.CLAMP);
        shader = new ComposeShader(shaderTwo, shaderOne, PorterDuff.Mode.MULTIPLY);
        gradientPaint.setShader(shader);
    }

    /**
     * Return the color name that most closely matches the provided color temperature.
     *
     * @param context Context to use to load the localized color name strings.
     * @param table Table of available color temperatures.
     * @param temperature Kelvin temperature value.
     * @return The color name that most closely matches the specified temperature.
     */
    public static String nearestColorName(Context context, ColorTempTable table, int temperature) {
        int[][] temperatures = table.temperatures;
        int[][] labels = table.labelIds;
        // The last temperature of the first row serves as the initial difference bound.
        int tempDifference = (temperatures[0])[temperatures[0].length - 1];
        int colorIdx = -1;
        int tempIdx = -1;
        for (int i = 0; i < temperatures.length; i++) {
            // Every row is assumed to be as long as the first row; a shorter row would throw, a
            // longer one would have its tail ignored.
            for (int j = 0; j < temperatures[0].length; j++) {
                int tmp = Math.abs(temperatures[i][j] - temperature);
                if (tmp < tempDifference) {
                    tempDifference = tmp;
                    colorIdx = i;
                    tempIdx = j;
                }
            }
        }
        if (colorIdx == -1 || tempIdx == -1) {
            return context.getString(StringIds.bulb_color_unknown);
        } else {
            return context.getString(labels[colorIdx][tempIdx]);
        }
    }

    /**
     * Return the RGB value that most closely matches the provided color temperature.
     *
     * @param table Table of available color temperatures.
     * @param temperature Kelvin temperature value.
     * @return The RGB value that most closely matches the specified temperature.
     */
    public static int nearestColorRgb(ColorTempTable table, int temperature) {
        int[][] temperatures = table.temperatures;
        int[][][] rgbs = table.rgbs;
        // Unlike nearestColorName, the indices start at 0, so when no cell beats the starting
        // bound the first cell's RGB is returned rather than a sentinel.
        int tempDifference = (temperatures[0])[temperatures[0].length - 1];
        int colorIdx = 0;
        int tempIdx = 0;
        for (int i = 0; i < temperatures.length; i++) {
            for (int j = 0; j < temperatures[0].length; j++) {
                int tmp = Math.abs(temperatures[i][j] - temperature);
                if (tmp < tempDifference) {
                    tempDifference = tmp;
                    colorIdx = i;
                    tempIdx = j;
                }
            }
        }
        int[] color = rgbs[colorIdx][tempIdx];
        return Color.rgb(color[0], color[1], color[2]);
    }

    private void initAttributes(AttributeSet attrs) {
        setClickable(true);
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        borderPaint.setColor(Color.WHITE);
        // A software layer is used so that the ComposeShader and the handle's shadow layer render;
        // in edit mode no layer paint is passed.
        setLayerType(View.LAYER_TYPE_SOFTWARE, isInEditMode() ? null : gradientPaint);
        // Converting 0 dip always gives 0, so the radius starts at 0 until gv_radius overrides it.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableResources.GradientView);

            final int n = typedArray.getIndexCount();
            for (int i = 0; i < n; i++) {
                int attr = typedArray.getIndex(i);
                if (attr == StyleableResources.GradientView_gv_radius) {
                    setRadius(typedArray.getDimensionPixelSize(attr, 0));
                } else if (attr == StyleableResources.GradientView_gv_pointerDrawable) {
                    setPointerDrawable(typedArray.getDrawable(attr));
                } else if (attr == StyleableResources.GradientView_gv_lockPointerInBounds) {
                    setLockPointerInBounds(typedArray.getBoolean(attr, false));
                }
            }

            typedArray.recycle();
        }
    }

    private void drawBackground(Canvas canvas) {
        // The shader is only created in onLayout, so nothing is drawn before the first layout
        // pass.
        if (shader != null) {
            // The white border paint fills the same rounded rect first, so translucent parts of
            // the gradient sit on white.
            canvas.drawRoundRect(bounds, radius, radius, borderPaint);
            canvas.drawRoundRect(bounds, radius, radius, gradientPaint);
            if(!colorPanelOn) {
                overlayPaint.setColor(Color.argb(30,128,128,128));
                canvas.drawRect(bounds, overlayPaint);
            }
        }
    }

    private void drawPointer(Canvas canvas) {
        if (pointerDrawable != null) {
            float colorSelectedX;
            float colorSelectedY;
            getHeight();
            int px = (pointerWidth >> 1);
            int py = (pointerHeight >> 1);

            if(pointerFollowsTemp) {
                // A selectedColor of 0 means no cell has been chosen yet; the pointer is then
                // parked at the right edge at the last touch y.
                if(selectedColor != 0) {
                    // Centers the pointer in its cell: cell width times (column + 0.5) minus half
                    // the pointer width. Example: width 300 with 6 columns and column 2 gives 50 *
                    // 2.5 = 125, minus px.
                    colorSelectedX = (bounds.width() / temperatureTable[0].length) * (this.colorColumn + .5f) - px;
                    colorSelectedY = bounds.top + (bounds.height() / temperatureTable.length) * (this.colorRow + .5f) - py;

                } else {
                    colorSelectedX = bounds.width() - pointerWidth;
                    colorSelectedY = touchY;
                }
            } else {
                colorSelectedX = touchX - px;
                colorSelectedY = touchY - py;

            }
            Log.i("draw", colorSelectedX + "   " + colorSelectedY  + pointerFollowsTemp);

            if (lockPointerInBounds) {
                // Locked mode keeps the whole pointer inside the bounds.
                colorSelectedX = Math.max(bounds.left, Math.min(colorSelectedX, bounds.right - pointerWidth));
                colorSelectedY = Math.max(bounds.top, Math.min(colorSelectedY, bounds.bottom - pointerHeight));
            } else {
                // Unlocked mode lets the pointer's center reach the edges, so half of it may hang
                // outside.
                colorSelectedX = Math.max(bounds.left - px, Math.min(colorSelectedX, bounds.right - px));
                colorSelectedY = Math.max(bounds.top - py, Math.min(colorSelectedY, bounds.bottom - py));
            }

            canvas.translate(colorSelectedX, colorSelectedY);
            pointerDrawable.draw(canvas);
            canvas.translate(-colorSelectedX, -colorSelectedY);
        }
    }

    private void drawHandle(Canvas canvas) {

        final Path path = new Path();

        // The handle is a lens shape: it starts at (0, 8dp), curves up to the middle top and down
        // to the right edge, then bulges to 12dp on the way back.
        path.moveTo(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        path.quadTo(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        path.quadTo(getWidth() / 2,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()),
                getWidth(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        path.quadTo(getWidth(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()),
                getWidth(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        path.quadTo(getWidth() / 2,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));

        if (colorPanelOn) {
            // The handle shows the selected color when a picker is drawn or no fallback was set,
            // otherwise the fallback color; a fallback of 0 counts as unset.
            if (fallbackColor == 0 || drawColorPicker) {
                shadowPaint.setColor(selectedColor);
            } else {
                shadowPaint.setColor(fallbackColor);
            }
        } else {
            shadowPaint.setColor(Color.rgb(214, 214, 214));
        }
        shadowPaint.setShadowLayer(4.0f, 0.0f, 1.0f, Color.parseColor("#4D000000"));
        shadowPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, shadowPaint);
    }

    protected void notifyColorTempChanged(final int color) {
        dispatchColorTempChanged(color, false);
    }

    protected void dispatchColorTempChanged(int color, boolean touched) {
        if (listener != null) {
            listener.onColorChanged(this, color, touched);
        }
    }

    /**
     * Specifies the color table to be used for this color gradient.
     *
     * @param r The color table to use.
     */
    public void setColorTable(ColorTempTable r) {
        temperatureTable = r.temperatures;
        rgbTable = r.rgbs;
    }

    /**
     * Return the color temperature selected by the user.
     *
     * @return The color temperature selected by the user.
     */
    public int getCurrentColorTemp() {
        return currentColorTemp;
    }

    public float getRadius() {
        return radius;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public boolean isDrawColorPicker() {
        return drawColorPicker;
    }


    protected void selectColorAt(final int xArg, final int yArg) {
        // Put the coordinates inside the bounds.
        final int x = (int) Math.max(bounds.left, Math.min(xArg, bounds.right));
        final int y = (int) Math.max(bounds.top, Math.min(yArg, bounds.bottom));
        // The row index comes from y and the column from x: y over the full bounds height scales
        // to 0..rows and x over the width to 0..columns. Example: with 4 rows
        // and bounds height 400, y = 250 below bounds.top gives (250 / 400) * 4 = 2.5, truncated
        // to row 2. Note y is absolute while bounds.top is offset by 6dp, so bounds.top is
        // subtracted before scaling by the height of the gradient area.
        int row = (int) (((y - bounds.top) / (bounds.bottom - bounds.top)) * temperatureTable.length);
        int column = (int) ((x / (bounds.right - bounds.left)) * temperatureTable[0].length);
        // A touch exactly on bounds.bottom or bounds.right yields an index equal to the table
        // size; clamping to the last index prevents an ArrayIndexOutOfBoundsException.
        if(row == temperatureTable.length) {
            row =  temperatureTable.length - 1;
        }
        if(column == temperatureTable[0].length) {
            column =  temperatureTable[0].length - 1;
        }
        currentColorTemp = temperatureTable[row][column];
        int[] rgb = rgbTable[row][column];
        selectedColor = Color.rgb(rgb[0], rgb[1], rgb[2]);
    }

    protected void setColorTempInternal(int temp, boolean notify) {
        // Fills hsv from the temperature as if it were a color; the result is never read here. The
        // notify argument is ignored and listeners are always notified.
        Color.colorToHSV(temp, hsv);
        setCurrentColorTemp(temp, true);
        invalidate();
        notifyColorTempChanged(currentColorTemp);
    }

    private float[] hsv = new float[]{1.0f, 1.0f, 1.0f};

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawHandle(canvas);
        if(drawColorPicker) {
            drawPointer(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        float topDP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        // The gradient starts 6dp below the top, leaving room for the handle drawn above it.
        bounds.set(0, topDP, (right - left), (bottom - top));

        // The shader is rebuilt only when the layout changed, since it depends on bounds.
        if (changed) {
            updateGradientShader();
        }

        if (pointerDrawable != null) {
            final int boundsHeight = (int) bounds.height();
            int pHeight = pointerDrawable.getIntrinsicHeight();
            int pWidth = pointerDrawable.getIntrinsicWidth();
            // A pointer taller than the gradient is scaled down to its height, keeping the aspect
            // ratio. Example: height 40 in bounds of 20 gives a scale of 0.5, so width 30 becomes
            // 15.
            if (boundsHeight < pHeight) {
                final float scaling = (float) boundsHeight / (float) pHeight;
                pHeight = boundsHeight;
                pWidth = (int) (pWidth * scaling);
            }
            pointerWidth = pWidth;
            pointerHeight = pHeight;
            pointerDrawable.setBounds(0, 0, pointerWidth, pointerHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int dh;
        final int dw;
        if (this.pointerDrawable != null) {
            dh = this.pointerDrawable.getIntrinsicHeight();
            dw = this.pointerDrawable.getIntrinsicWidth();
        } else {
            dh = dw = 0;
        }

        int width = dw;
        int height = dh;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Measure Width
        if (widthMode == MeasureSpec.EXACTLY) {
            // Must be this size
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // Can't be bigger than...
            width = Math.min(width, widthSize);
        }
        // Measure Height
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(width, height);
    }

    private static class SavedState extends BaseSavedState {
        int colorTemp;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            colorTemp = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(colorTemp);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Foreign state goes straight to the superclass; own state restores the temperature and
        // notifies the listener.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        setColorTempInternal(ss.colorTemp, true);

    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        ss.colorTemp = currentColorTemp;

        return ss;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches outside the gradient, including the handle strip above bounds.top, are passed
        // through without changing the selection.
        if (isEnabled() &&
                (event.getX() <= bounds.right && event.getX() >= bounds.left) &&
                (event.getY() <= bounds.bottom && event.getY() >= bounds.top)) {
            touchX = (int) event.getX();
            touchY = (int) event.getY();
            // After a touch the pointer follows the finger, not the temperature cell, until a
            // setter turns following back on.
            pointerFollowsTemp = false;
            selectColorAt(touchX, touchY);
            invalidate();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchColorTemp = currentColorTemp;
                    // Stops scrolling parents from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves notify only when the temperature actually changes, so listeners are
                    // not flooded with repeats.
                    if (lastTouchColorTemp != currentColorTemp) {
                        lastTouchColorTemp = currentColorTemp;
                        notifyColorTempChanged(currentColorTemp);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Release always reports with isTouched true, even when the value did not
                    // change.
                    dispatchColorTempChanged(currentColorTemp, true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Sets the color temperature and notifies listeners of the color change request.
     *
     * @param color The color temperature to select.
     */
    public void setColor(final int color) {
        setColorTempInternal(color, true);
    }

    public void setColorPanelOn(boolean b) {
        if(colorPanelOn != b) {
            colorPanelOn = b;
            invalidate();
        }
    }

    /**
     * Sets the selected color temperature and redraws the view.
     *
     * @param temp The color temperature to be selected when the view is redrawn.
     * @param notify Whether the pointer follows the selected color temperature.
     */
    public void setCurrentColorTemp(final int temp, boolean notify) {
        currentColorTemp = temp;
        // Same nearest-cell search as nearestColorRgb; when nothing beats the bound, colorRow and
        // colorColumn keep their previous values, so the pointer stays where it was.
        int tempDifference = temperatureTable[0][temperatureTable[0].length - 1];
        for (int i = 0; i < temperatureTable.length; i++) {
            for (int j = 0; j < temperatureTable[0].length; j++) {
                int tmp = Math.abs(temperatureTable[i][j] - temp);
                if (tmp < tempDifference) {
                    colorColumn = j;
                    tempDifference = tmp;
                    colorRow = i;
                }
            }
        }
        int[] rgb = rgbTable[colorRow][colorColumn];
        selectedColor = Color.rgb(rgb[0], rgb[1], rgb[2]);
        pointerFollowsTemp = notify;
        // Only a change of cell triggers a redraw, so temperatures that map to the same cell do
        // not invalidate, even though selectedColor and pointerFollowsTemp are still updated.
        if(colorColumn != lastColorColumn || colorRow != lastColorRow) {
            lastColorColumn = colorColumn;
            lastColorRow = colorRow;
            invalidate();
        }
    }

    /**
     * Sets the selected color temperature and redraws the view.
     *
     * @param temp The color temperature to be selected when the view is redrawn.
     */
    public void setCurrentColorTemp(final int temp) {
        // Returning early on an equal temperature also skips resetting pointerFollowsTemp, so a
        // pointer left at a touch position stays there if the same temperature is set again.
        if(temp == this.currentColorTemp) {
            return;
        }
        currentColorTemp = temp;
        int tempDifference = temperatureTable[0][temperatureTable[0].length - 1];
        for (int i = 0; i < temperatureTable.length; i++) {
            for (int j = 0; j < temperatureTable[0].length; j++) {
                int tmp = Math.abs(temperatureTable[i][j] - temp);
                if (tmp < tempDifference) {
                    this.colorColumn = j;
                    tempDifference = tmp;
                    this.colorRow = i;
                }
            }
        }
        int[] rgb = rgbTable[colorRow][this.colorColumn];
        selectedColor = Color.rgb(rgb[0], rgb[1], rgb[2]);
        pointerFollowsTemp = true;
        invalidate();
    }

    public void setDrawColorPicker(boolean drawColorPicker) {
        if(this.drawColorPicker != drawColorPicker) {
            this.drawColorPicker = drawColorPicker;
            invalidate();
        }
    }

    /**
     * See {@link View#setEnabled(boolean)}
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    /**
     * Sets whether or not to lock pointer within gradient bounds.
     *
     * @param lockPointerInBounds True to lock the pointer it's bounds. False to allow it to go right to the edges.
     */
    public void setLockPointerInBounds(boolean lockPointerInBounds) {
        if (lockPointerInBounds != this.lockPointerInBounds) {
            this.lockPointerInBounds = lockPointerInBounds;
            invalidate();
        }
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the pointer drawable to display as the currently select color.
     *
     * @param pointerDrawable The pointer drawable to be used for the currently selected color indicator.
     */
    public void setPointerDrawable(Drawable pointerDrawable) {
        if (this.pointerDrawable != pointerDrawable) {
            this.pointerDrawable = pointerDrawable;
            requestLayout();
        }
    }

    /**
     * Sets the color gradient corner radius and redraws the view.
     *
     * @param radius The corner radius in pixels to use for the color gradient.
     */
    public void setRadius(float radius) {
        if (radius != this.radius) {
            this.radius = radius;
            invalidate();
        }
    }

    public void setSelectedColorWhenNotInTempMode(int selectedColor) {
        fallbackColor = selectedColor;
    }

    /**
     * Selects the temperature of the cell the pointer is on (the first cell until one is picked).
     */
    public void selectDefault() {
        currentColorTemp = temperatureTable[colorRow][colorColumn];
        int[] rgb = rgbTable[colorRow][colorColumn];
        selectedColor = Color.rgb(rgb[0], rgb[1], rgb[2]);
        invalidate();
    }
}
