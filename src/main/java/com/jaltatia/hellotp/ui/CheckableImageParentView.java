package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;

import app.resources4.AttrIds;

/**
 * A layout holding a button image with a checked and a progress drawable state, which children
 * that duplicate the parent state show. A click toggles the checked state unless it is left to the
 * caller (setShouldChangeStateImmediatelyOnClick(false)).
 */
public class CheckableImageParentView extends FrameLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private static final int[] PROGRESS_STATE_SET = {AttrIds.state_progress};

    private boolean checked;
    private boolean progress;
    private boolean shouldChangeStateImmediatelyOnClick = true;

    public CheckableImageParentView(Context context) {
        super(context);
    }

    public CheckableImageParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableImageParentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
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
            toggle();
        }
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void setShouldChangeStateImmediatelyOnClick(boolean shouldChangeStateImmediatelyOnClick) {
        this.shouldChangeStateImmediatelyOnClick = shouldChangeStateImmediatelyOnClick;
    }

    /**
     * Shows the progress drawable state while a request started from this view is running.
     */
    public void setProgress(boolean progress) {
        this.progress = progress;
        refreshDrawableState();
    }
}
