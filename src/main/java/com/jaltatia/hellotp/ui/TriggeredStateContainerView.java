/*
 * A FrameLayout that adds a custom triggered drawable state, so state-list drawables on it can
 * change when setTriggered(true) is called.
 */
package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.resources4.AttrIds;

public class TriggeredStateContainerView extends FrameLayout {
    private boolean triggered = false;
    private static final int[] DRAWABLE_STATE_TRIGGERED = new int[] {AttrIds.state_triggered};

    public TriggeredStateContainerView(Context context) {
        super(context);
    }

    public TriggeredStateContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TriggeredStateContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so mergeDrawableStates has room for the single triggered entry;
        // without the + 1, the merge could run past the end of the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (triggered) {
            View.mergeDrawableStates(drawableState, DRAWABLE_STATE_TRIGGERED);
        }
        return drawableState;
    }

    public void setTriggered(boolean triggered) {
        this.triggered = triggered;
        // Calls refreshDrawableState so Android calls onCreateDrawableState again; setting only
        // the field would leave the old state drawn.
        refreshDrawableState();
    }
}
