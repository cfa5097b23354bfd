/*
 * Gives CheckableImageView an error drawable state and a silent way to change the checked state.
 * setCheckedSilently detaches the listener, sets the state, then reattaches the stored listener.
 * All listener handling runs through the overridden setOnCheckedChangeListener, so the stored
 * field survives the temporary null, because it only records the first listener.
 */
package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.util.AttributeSet;

import app.resources4.AttrIds;

/**
 * A checkable image view that can also show an error drawable state.
 */
public class ErrorStateCheckableImageView extends CheckableImageView {

    private OnSelectionChangedListener checkedListener = null;

    private static final int[] ERROR_STATE_SET = new int[]{AttrIds.state_error};

    private boolean error = false;

    public ErrorStateCheckableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ErrorStateCheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorStateCheckableImageView(Context context) {
        super(context);
    }

    private void setCheckedListenerEnabled(boolean enable) {
        // Goes through the override below, which hands null to the base class but keeps
        // checkedListener once it is set.
        setOnCheckedChangeListener(enable ? checkedListener : null);
    }

    /**
     * Sets the checked state without notifying the checked listener.
     *
     * @param checked - The new checked state
     */
    @Override
    public void setCheckedSilently(boolean checked) {
        setCheckedListenerEnabled(false);

        // Runs while no listener is attached, so the base class has nothing to notify of this
        // change.
        setChecked(checked);

        // Reattaches the first stored listener, so a listener registered later through the
        // override is replaced by it from here on.
        setCheckedListenerEnabled(true);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for the error state merged below.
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

    @Override
    public void setOnCheckedChangeListener(OnSelectionChangedListener listener) {
        // Keep the first listener that was set
        if (checkedListener == null) {
            this.checkedListener = listener;
        }

        super.setOnCheckedChangeListener(listener);
    }
}
