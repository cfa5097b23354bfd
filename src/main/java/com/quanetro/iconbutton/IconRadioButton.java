/*
 * Radio button that keeps a left or right icon and its label centered together as one block,
 * instead of leaving the icon pinned to the edge. setCompoundDrawablesWithIntrinsicBounds records
 * the icon's width and side, setIconPadding sets the gap, and both request a new layout. onLayout
 * then measures the text and rewrites the drawable padding and view padding from those fields.
 */
package com.quanetro.iconbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RadioButton;

public class IconRadioButton extends RadioButton {
    protected int iconWidth;

    Rect textBounds = new Rect();

    protected int iconPadding;

    protected DrawablePositions iconPosition;

    private enum DrawablePositions {
        NONE, LEFT, RIGHT
    }

    public IconRadioButton(Context context) {
        super(context);
    }

    public IconRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public IconRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    /**
     * Reads only the iconPadding attribute, defaulting to 0 pixels. The TypedArray is recycled
     * after use, as Android requires.
     */
    protected void readAttributes(AttributeSet attrs) {
        if (textBounds == null) {
            textBounds = new Rect();
        }

        SafeParcelHelper helper = new SafeParcelHelper("com.quanetro.iconbutton", getContext(),
                "com.quanetro.iconbutton");

        int[] res = helper.getStyleableArray("IconButton");
        TypedArray a = getContext().obtainStyledAttributes(attrs, res, 0, 0);
        int iconPaddingResId = helper.getStyleableIndex("IconButton", "iconPadding");
        setIconPadding(a.getDimensionPixelSize(iconPaddingResId, 0));
        a.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Compute text width
        Paint textPaint = getPaint();
        String text = getText().toString();
        // Measures the whole current text with the view's own paint, so the width follows text,
        // size and typeface changes on every layout.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        int textWidth = textBounds.width();

        // Get text starting position
        int width = iconWidth + iconPadding + textWidth;
        // Offset that centers icon, gap and text as one block. With width 200, icon 24, padding 8
        // and text 80, the block is 112 wide and startXpos is 100 - 56 = 44. A block wider than
        // the view gives a negative offset.
        int startXpos = (int) (getWidth() / 2.0d - width / 2.0d);

        // Set icon position, so that the text starts at startXpos;
        setCompoundDrawablePadding(-startXpos + iconPadding);

        int topPadding = getPaddingTop();
        int bottomPadding = getPaddingBottom();
        int leftPadding = getPaddingLeft();
        int rightPadding = getPaddingRight();

        Log.e("IconRaidoButton", "topPadding: " + topPadding + ", bottomPadding:" + bottomPadding + ", leftPadding: "
                + leftPadding + ", rightPadding: " + rightPadding);
        // Set text position, so that the background fit the text.
        switch (iconPosition) {
            case LEFT:
                setPadding(startXpos, topPadding, rightPadding, bottomPadding);
                break;
            case RIGHT:
                setPadding(0, topPadding, startXpos, bottomPadding);
                break;
            default:
                setPadding(0, 0, 0, 0);
                break;

        }

    }

    /**
     * Remembers the icon width and on which side the icon sits, so the layout can center icon and text.
     */
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);

        // A left icon takes precedence if both sides are given. With neither, iconWidth keeps its
        // old value, but the NONE position stops it from being used.
        if (left != null) {
            iconWidth = left.getIntrinsicWidth();
            iconPosition = DrawablePositions.LEFT;
        } else if (right != null) {
            iconWidth = right.getIntrinsicWidth();
            iconPosition = DrawablePositions.RIGHT;
        } else {
            iconPosition = DrawablePositions.NONE;
        }

        requestLayout();
    }

    public void setIconPadding(int iconPadding) {
        this.iconPadding = iconPadding;
        requestLayout();
    }
}
