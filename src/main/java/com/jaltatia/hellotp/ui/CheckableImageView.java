/*
 * An image view with two independent drawable states, android:state_checked and state_progress,
 * both merged into its drawable state. By default a click toggles the checked state before the
 * normal click handling runs; with setShouldChangeStateImmediatelyOnClick(false) the click changes
 * nothing and the caller sets the state. Every real change of the checked state reaches the single
 * OnSelectionChangedListener, except through setCheckedSilently.
 */
package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import app.resources4.AttrIds;

/**
 * An image view with a checked state, shown through android:state_checked. A click toggles it
 * unless the state is left to the caller (setShouldChangeStateImmediatelyOnClick(false)).
 */
public class CheckableImageView extends AppCompatImageView implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private static final int[] PROGRESS_STATE_SET = {AttrIds.state_progress};

    private boolean checked;
    private boolean progress;
    private boolean shouldChangeStateImmediatelyOnClick = true;
    private OnSelectionChangedListener listener;

    public CheckableImageView(Context context) {
        super(context);
    }

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Two extra slots are reserved, one for each custom state merged below.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        if (progress) {
            mergeDrawableStates(drawableState, PROGRESS_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public boolean performClick() {
        if (shouldChangeStateImmediatelyOnClick) {
            // Toggling before super.performClick means the click listener already sees the new
            // state, and the selection listener has fired before it.
            toggle();
        }
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            // Setting the current value again does nothing and does not notify the listener.
            return;
        }
        this.checked = checked;
        refreshDrawableState();
        if (listener != null) {
            listener.onSelectionChanged(this, checked);
        }
    }

    /**
     * Sets the checked state without notifying the listener.
     */
    public void setCheckedSilently(boolean checked) {
        // The listener is taken out for the duration of the call and then put back, so later
        // changes notify it again.
        OnSelectionChangedListener current = listener;
        listener = null;
        setChecked(checked);
        listener = current;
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

    public void setShouldChangeStateImmediatelyOnClick(boolean shouldChangeStateImmediatelyOnClick) {
        this.shouldChangeStateImmediatelyOnClick = shouldChangeStateImmediatelyOnClick;
    }

    /**
     * Shows the progress drawable state while a request started from this view is running.
     */
    public void setProgress(boolean progress) {
        this.progress = progress;
        // Progress is separate from the checked state; a view can be checked and in progress at
        // the same time.
        refreshDrawableState();
    }
}
