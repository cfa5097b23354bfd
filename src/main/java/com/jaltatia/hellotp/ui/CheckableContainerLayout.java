/*
 * A LinearLayout that keeps its own checked flag. setChecked pushes the flag to each direct child
 * that implements Checkable, adds android:state_checked to the row's drawable state and then tells
 * the single listener. Clicks do not toggle the row; the caller calls setChecked or toggle.
 */
package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A row that is checked as a whole: its Checkable children follow its state. A click leaves the
 * state to the row's click listener.
 */
public class CheckableContainerLayout extends LinearLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;
    private OnSelectionChangedListener listener;

    public CheckableContainerLayout(Context context) {
        super(context);
    }

    public CheckableContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for state_checked, which mergeDrawableStates then writes
        // into.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            // Setting the state the row already has does nothing, so children are not touched and
            // the listener is not told again.
            return;
        }
        this.checked = checked;
        // Only direct children follow the row; Checkable views nested deeper are not changed.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(checked);
            }
        }
        refreshDrawableState();
        if (listener != null) {
            // The listener is called last, after the children and the drawable state already show
            // the new value.
            listener.onSelectionChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void setOnCheckedChangeListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    /** Enables or disables the row together with its children. */
    public void setItemEnabled(boolean enabled) {
        setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            // Like the checked state, enabling reaches only the direct children.
            getChildAt(i).setEnabled(enabled);
        }
    }
}
