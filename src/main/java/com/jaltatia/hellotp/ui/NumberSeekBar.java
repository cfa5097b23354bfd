/*
 * A SeekBar that maps progress 0–100 onto a number 1–100 and can draw that number above the thumb.
 * Padding is computed internally. The setPadding override drops every call unless paddingAllowed
 * is briefly opened by updatePadding or setMyPadding. A View starts out not activated, so until
 * setActivated(true) touches go to the click listener instead of moving the bar. Deactivating also
 * dims the bar and detaches its change listener while keeping it for later.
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
import android.widget.SeekBar;

import com.jaltatia.hellotp.util.ScreenUtils;

public class NumberSeekBar extends SeekBar
{
    /**
     * count text padding
     */
    private int textPaddingTop;

    private int textPaddingLeft;

    private int paddingTop;

    private int paddingLeft;

    private int paddingRight;

    private int paddingBottom;

    /**
     * Only getTextsize reports this value. initTextPaint sets the paint to 14 dp in pixels on its
     * own, and only setTextSize updates both.
     */
    private int textSize = 14;

    /**
     * count text
     */
    private Paint textPaint;

    private float textWidth;

    private String displayText;

    /**
     * Scratch value overwritten by setNumber, progressToNumber and getNumber alike.
     */
    private double scaledValue;

    /**
     * Recorded by setNumber, but getNumber recomputes from progress instead of reading it.
     */
    private int number;

    private boolean showNumber = false;

    private OnClickListener clickListener;

    private OnSeekBarChangeListener seekBarChangeListener;


    /**
     * Gate for the setPadding override. It is opened only around this class's own padding calls.
     */
    private boolean paddingAllowed = true;

    public NumberSeekBar(Context context)
    {
        super(context);
        init();
    }

    public NumberSeekBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public NumberSeekBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        initTextPaint();
        updatePadding();
    }

    private void initTextPaint()
    {
        // In the layout editor textPaint stays null, so methods that touch it must not run there.
        if (isInEditMode())
        {
            return;
        }
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Typeface tf = Typeface.DEFAULT;
        textPaint.setTypeface(tf);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics()));
        textPaint.setColor(getResources().getColor(app.resources4.ColorRes2.dark_gray));
    }

    private void updatePadding()
    {

        // pad is 6 dp, or the full thumb width once half the thumb exceeds 6 dp. At density 2, 6
        // dp is 12 px; a 32 px thumb gives 16 > 12, so pad becomes 32.
        int pad = (int) ScreenUtils.dpToPx(6, getContext());
        Drawable thumb = getThumb();

        if (thumb != null && thumb.getIntrinsicWidth() / 2 > pad)
        {
            pad = thumb.getIntrinsicWidth();
        }

        // init runs before setShowNumber can be called, so here showNumber is false and every side
        // gets pad. The fixed 50 px apply only through setMyPadding.
        int top = this.showNumber ? this.paddingTop + 50 : this.paddingTop + pad;
        int left = this.showNumber ? this.paddingLeft + 50 : this.paddingLeft + pad;
        int right = this.showNumber ? this.paddingRight + 50 : this.paddingRight + pad;
        int bottom = this.paddingBottom + pad;

        // Open the gate, apply the padding, then close it so outside callers cannot change it.
        paddingAllowed = true;
        setPadding(left, top, right, bottom);
        paddingAllowed = false;


    }

    /**
     * Height from the font's top to its descent, rounded up plus 2 px. onDraw lowers the baseline
     * by a quarter of it.
     */
    private float getTextHei()
    {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (float) Math.ceil(fm.descent - fm.top) + 2;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom)
    {
        // While the gate is closed, calls from layout inflation or other code are ignored.
        if (paddingAllowed)
        {
            super.setPadding(left, top, right, bottom);
        }
    }

    /**
     * The stored base padding is reused by onDraw. Left and right get 25 px extra and top gets 50
     * px only if showNumber is already true, so call setShowNumber first. No thumb allowance is
     * added here.
     */
    public void setMyPadding(int left, int top, int right, int bottom)
    {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
        paddingAllowed = true;
        setPadding(left + 25, showNumber ? top + 50 : top, right + 25, bottom);
        paddingAllowed = false;
    }

    public void setTextPadding(int top, int left)
    {
        this.textPaddingLeft = left;
        this.textPaddingTop = top;
    }

    /**
     * The value goes straight to the paint in pixels, unlike the dp-scaled initial size.
     */
    public void setTextSize(int dimen)
    {
        this.textSize = dimen;
        textPaint.setTextSize(dimen);
    }

    public void setTextColor(int color)
    {
        textPaint.setColor(color);
    }

    public void setNumber(int number)
    {
        this.number = number;
        // Inverse of getNumber. Number 50 gives 4900/99 ≈ 49.49, so progress 49. getNumber then
        // gives 49·0.99+1 = 49.51, which rounds back to 50. 1 maps to 0 and 100 maps to 100.
        this.scaledValue = ((number - 1d) * 100d) / 99d;
        setProgress((int) Math.round(scaledValue));
    }

    public void setShowNumber(boolean showNumber)
    {
        this.showNumber = showNumber;
    }

    /**
     * Same formula as getNumber but for any progress value, such as one passed to a change
     * listener.
     */
    public int progressToNumber(int progress)
    {
        scaledValue = (progress * 99d) / 100d + 1d;
        return (int) Math.round(scaledValue);
    }

    public int getNumber()
    {
        scaledValue = (getProgress() * 99d) / 100d + 1d;
        return (int) Math.round(scaledValue);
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
        return textSize;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas)
    {
        try
        {
            super.onDraw(canvas);
            if (showNumber)
            {
                displayText = "" + getNumber();
                textWidth = textPaint.measureText(displayText);

                // drawX is 50 px, matching the show-number left padding, plus the track width
                // scaled by progress over max. Integer division applies: a 400 px track at
                // progress 25 of 100 adds 100. If max were 0, that division throws and the catch
                // only logs it.
                Rect bounds = getProgressDrawable().getBounds();
                // The thumb offset is reset to half the thumb width on every draw.
                setThumbOffset(getThumb().getIntrinsicWidth() / 2);

                float x = paddingTop;
                // Center the text above the thumb position
                float drawX = 50 + ((bounds.width()) * getProgress()) / getMax() - textWidth
                        / 2 + textPaddingLeft + paddingLeft;
                // The baseline sits 30 px plus a quarter of the text height below the base top
                // padding and text padding.
                float drawY = x + textPaddingTop + 30 + getTextHei() / 4;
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
        // When not activated, the touch is not consumed. Returning false on the down event means
        // the rest of the gesture normally goes elsewhere, so the click fires at touch-down.
        if (isActivated())
        {
            return super.onTouchEvent(event);
        }
        if (clickListener != null)
        {
            clickListener.onClick(this);
        }
        return false;
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener)
    {
        // Kept for the deactivated touch path and also passed to View, which marks the bar
        // clickable.
        this.clickListener = onClickListener;
        super.setOnClickListener(onClickListener);
    }

    @Override
    public void setActivated(boolean activated)
    {
        super.setActivated(activated);
        setAlpha(activated ? 1.0f : 0.3f);
        // Passing null while deactivated stops change callbacks. Reactivating restores the
        // remembered listener.
        setOnSeekBarChangeListener(activated ? seekBarChangeListener : null);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener)
    {
        // A null is never stored, so deactivation cannot erase the remembered listener. A caller's
        // own null clears only the active one.
        if (onSeekBarChangeListener != null)
        {
            this.seekBarChangeListener = onSeekBarChangeListener;
        }

        super.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }
}
