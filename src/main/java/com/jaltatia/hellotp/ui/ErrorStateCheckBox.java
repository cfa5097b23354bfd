/*
 * Adds a custom error drawable state to a CheckBox. setError stores a flag and refreshes the
 * drawable state, which makes onCreateDrawableState merge state_error in so selectors can style
 * the box. It also records the first checked-change listener it is given, while still passing
 * every listener to the base class.
 */
package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import app.resources4.AttrIds;

public class ErrorStateCheckBox extends CheckBox {

    private OnCheckedChangeListener checkedListener = null;

    private static final int[] ERROR_STATE_SET = new int[]{AttrIds.state_error};

    private boolean error = false;

    public ErrorStateCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ErrorStateCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorStateCheckBox(Context context) {
        super(context);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room for the single error state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

        if (error) {
            mergeDrawableStates(drawableState, ERROR_STATE_SET);
        }

        return drawableState;
    }

    public void setError(boolean error) {
        this.error = error;

        refreshDrawableState();
    }

    /**
     * Later calls replace the listener on CheckBox but not the stored one; a null passed first
     * leaves the field open for the next call.
     */
    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Keep the first listener that was set
        if (checkedListener == null) {
            this.checkedListener = listener;
        }

        super.setOnCheckedChangeListener(listener);
    }
}
