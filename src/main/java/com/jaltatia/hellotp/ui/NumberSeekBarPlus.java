/*
 * A SeekBar whose number is progress offset by minValue and whose label text depends on a display
 * mode. Modes are 0 percent, 1 a seconds string, 2 metres, 3 feet, 4 a caller's StringResolver,
 * and anything else the plain number. The label is centred over the thumb and clamped inside the
 * view's width. Padding is guarded by the same paddingAllowed gate. Setters take dp and convert to
 * pixels, with padOffset and thumbOffset added on top. While not activated, touches go to the
 * click listener and the change listener is detached.
 */
package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.SeekBar;

import com.jaltatia.hellotp.util.ScreenUtils;

public class NumberSeekBarPlus extends SeekBar
{
    /**
     * count text padding
     */
    private int textPaddingTop;

    private int textPaddingLeft;

    /**
     * Used in display mode 4. It receives the raw progress, not progress plus minValue.
     */
    public interface StringResolver
    {
        String resolve(int value);
    }

    /**
     * Offset added to progress to get the shown number. The bar itself always runs from 0 to max.
     */
    private int minValue;

    private int paddingTop;

    private int paddingLeft;

    private int paddingRight;

    private int paddingBottom;

    /**
     * Extra top, left and right padding used instead of thumbOffset when the number is shown. It
     * is 11 dp from init.
     */
    private int padOffset;

    /**
     * Computed by updatePadding and also used by onDraw and setMyPadding, so it must be set before
     * those run.
     */
    private int thumbOffset;

    /**
     * count text
     */
    private Paint textPaint;

    private float textWidth;

    private String displayText;

    private int number;

    private boolean showNumber = false;

    /**
     * The default of -1 falls through to the plain number.
     */
    private int displayMode = -1;

    private OnClickListener clickListener;

    private OnSeekBarChangeListener seekBarChangeListener;

    private StringResolver stringResolver;

    private boolean paddingAllowed = true;

    private int textSizeDefault = 14;

    public NumberSeekBarPlus(Context context)
    {
        super(context);
        init();
    }

    public NumberSeekBarPlus(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public NumberSeekBarPlus(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        // The label's default top padding is 16 dp. setTextPadding replaces it.
        textPaddingTop = (int) ScreenUtils.dpToPx(16, getContext());
        padOffset = (int) ScreenUtils.dpToPx(11, getContext());
        initTextPaint();
        updatePadding();
    }

    private void initTextPaint()
    {
        // In the layout editor textPaint stays null, so setTextFont, setTextColor and setTextSize
        // must not run there.
        if (isInEditMode())
        {
            return;
        }
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),"Roboto/Roboto-Regular.ttf");
        textPaint.setTypeface(tf);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics()));
        textPaint.setColor(getResources().getColor(app.resources4.ColorRes2.warm_grey));
    }

    private void updatePadding()
    {
        // thumbOffset is the larger of 6 dp and half the thumb width. At density 3, 6 dp is 18 px;
        // a 48 px thumb gives 24, which is used instead.
        thumbOffset = (int) ScreenUtils.dpToPx(6, getContext());
        Drawable thumb = getThumb();

        if (thumb != null && thumb.getIntrinsicWidth() / 2 > thumbOffset)
        {
            thumbOffset = thumb.getIntrinsicWidth() / 2;
        }

        // showNumber is still false during init, so every side gets thumbOffset here.
        int topOffset = this.showNumber ? this.padOffset + this.paddingTop :
                this.paddingTop + thumbOffset;
        int leftOffset = this.showNumber ? this.padOffset + this.paddingLeft :
                this.paddingLeft + thumbOffset;
        int rightOffset = this.showNumber ? this.padOffset + this.paddingRight :
                this.paddingRight + thumbOffset;
        int bottomOffset = paddingBottom + thumbOffset;

        paddingAllowed = true;
        setPadding(leftOffset, topOffset, rightOffset, bottomOffset);
        paddingAllowed = false;
    }

    private float getTextHei()
    {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (float) Math.ceil(fm.descent - fm.top) + 2;
    }

    public void setShowNumber(boolean showNumber)
    {
        this.showNumber = showNumber;
    }

    public int getNumber()
    {
        // An int passes through round unchanged: min 10 and progress 5 give 15.
        return  Math.round(getProgress() + minValue);
    }

    public float getProgressPercent()
    {
        // Once setMinValue and setMaxValue are used, the stored max is maxValue minus min, so the
        // divisor equals maxValue. Min 10, maxValue 60 and progress 25 give 35/60 ≈ 0.58.
        return (float)(getProgress() + minValue) / (getMax() + minValue);
    }

    public int getTextpaddingleft()
    {
        return textPaddingLeft;
    }

    public int getTextpaddingtop()
    {
        return textPaddingTop;
    }

    public int getTextsize()
    {
        return textSizeDefault;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas)
    {
        try
        {
            super.onDraw(canvas);
            if (showNumber)
            {
                if (displayMode == 0)
                {
                    displayText = getNumber() + "%";
                }
                else if (displayMode == 1)
                {
                    displayText = getResources().getString(app.resources4.StringIds.seconds,
                            getNumber());
                }
                else if (displayMode == 2)
                {
                    displayText = getNumber() + "m";
                }
                else if (displayMode == 3)
                {
                    displayText = getNumber() + "ft";
                }
                else if (displayMode == 4 && stringResolver != null)
                {
                    // Mode 4 without a resolver falls to the plain-number branch.
                    displayText = stringResolver.resolve(getProgress());
                }
                else
                {
                    displayText = "" + getNumber();
                }
                textWidth = textPaint.measureText(displayText);

                Rect bounds = getProgressDrawable().getBounds();
                setThumbOffset(getThumb().getIntrinsicWidth() / 2);

                float topOffset = paddingTop;
                // Center the text above the thumb, kept within the view's width
                float drawX = thumbOffset + ((bounds.width()) * getProgress()) / getMax()
                        - textWidth / 2 + textPaddingLeft + paddingLeft;
                // Example: in a 300 px view, 40 px text placed at 280 would overrun, so it moves
                // to 260. A negative start is pinned to 0.
                if(drawX < 0)
                    drawX = 0;
                else if (drawX + textWidth > this.getWidth())
                    drawX = this.getWidth() - textWidth;
                // Unlike NumberSeekBar there is no fixed 30 px term; the 16 dp default text
                // padding sets the gap.
                float drawY = topOffset + textPaddingTop + getTextHei() / 4;
                canvas.drawText(displayText, drawX, drawY, textPaint);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (isActivated())
        {
            // At the end of a drag, an accessibility focus event is sent so services can announce
            // the new value.
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
            }
            return super.onTouchEvent(event);
        }
        // The not-activated path matches NumberSeekBar: the touch is not consumed, and the click
        // listener fires.
        if (clickListener != null)
        {
            clickListener.onClick(this);
        }
        return false;
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener)
    {
        this.clickListener = onClickListener;
        super.setOnClickListener(onClickListener);
    }

    @Override
    public void setActivated(boolean activated)
    {
        super.setActivated(activated);
        setAlpha(activated ? 1.0f : 0.3f);
        // A null detaches change callbacks while the stored listener survives for reactivation.
        setOnSeekBarChangeListener(activated ? seekBarChangeListener : null);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener)
    {
        if (onSeekBarChangeListener != null)
        {
            this.seekBarChangeListener = onSeekBarChangeListener;
        }

        super.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    public void setStringResolver(StringResolver stringResolver)
    {
        this.stringResolver = stringResolver;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom)
    {
        if (paddingAllowed)
        {
            super.setPadding(left, top, right, bottom);
        }
    }

    /**
     * The path is relative to the app's assets folder, like the Roboto path used in initTextPaint.
     */
    public void setTextFont(String fontPath){

        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), fontPath);
        textPaint.setTypeface(tf);
    }

    public void setDisplayMode(int i)
    {
        displayMode = i;
    }

    public void setTextColor(int color)
    {
        this.textPaint.setColor(color);
    }

    public void setNumber(int number)
    {
        this.number = number;
        // setProgress clamps to 0..max, so numbers below minValue show as minValue.
        int value = Math.round(number - minValue);
        setProgress(value);
    }

    public void setTextSize(int size)
    {
        this.textSizeDefault = size;
        this.textPaint.setTextSize(size);
    }

    public void setMyPadding(int left, int top, int right, int bottom)
    {
        // The arguments are dp and are stored as pixels, which onDraw reuses.
        this.paddingLeft = (int) ScreenUtils.dpToPx(left, getContext());
        this.paddingTop = (int) ScreenUtils.dpToPx(top, getContext());
        this.paddingRight = (int) ScreenUtils.dpToPx(right, getContext());
        this.paddingBottom = (int) ScreenUtils.dpToPx(bottom, getContext());

        paddingAllowed = true;
        // The top gets padOffset only if showNumber is already true, so call setShowNumber first.
        // The sides add thumbOffset and the bottom gets none.
        int topOffset = this.showNumber ? paddingTop + padOffset : this.paddingTop;
        setPadding(paddingLeft + thumbOffset, topOffset , paddingRight + thumbOffset,
                paddingBottom);
        paddingAllowed = false;
    }

    public void setTextPadding(int padding)
    {
        // Only the top text padding is set, converted from dp.
        textPaddingTop = (int) ScreenUtils.dpToPx(padding, getContext());
    }

    public void setMinValue(int minValue)
    {
        this.minValue = minValue;
        // Subtracts from the current max, so each call lowers it again. Default 100 with min 10
        // gives 90. Set min once, or call setMaxValue after any change to min.
        setMax(getMax() - minValue);
    }

    public void setMaxValue(int maxValue)
    {
        // Example: min 10 and maxValue 60 store max 50, so numbers run from 10 to 60.
        setMax(maxValue - this.minValue);
    }

}
