/*
 * Swaps a row's background drawable and state list animator between a selected pair and a normal
 * pair when its selected state changes. Both pairs start as whatever the item view had at
 * construction.
 */
package com.jaltatia.hellotp.ui.recyclerview.multiselect;

import android.animation.StateListAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

import selection.MultiSelector;
import selection.SelectableHolder;

/**
 * A simple holder for handling background drawable/state list animator swapping. This is useful
 * for making the item selectable/activatable.
 *
 */

public class SwappingHolder extends MultiSelectorBindingHolder implements SelectableHolder {
    private Drawable selectedBackground;
    private Drawable normalBackground;

    private StateListAnimator selectedAnimator;
    private StateListAnimator normalAnimator;

    private boolean selected;

    /**
     * jumpToCurrentState makes the new drawable and animator show their current state at once
     * instead of animating into it.
     */
    private void updateBackground() {
        Drawable background = selected ? selectedBackground : normalBackground;
        itemView.setBackgroundDrawable(background);

        if(background != null)
            background.jumpToCurrentState();

        StateListAnimator animator = selected ? selectedAnimator : normalAnimator;
        itemView.setStateListAnimator(animator);

        if(animator != null)
            animator.jumpToCurrentState();
    }

    @Override
    public void setSelected(boolean selected) {
        // Only a real change triggers a swap, so repeated calls with the same value leave the view
        // alone.
        final boolean swaps = selected != this.selected;
        this.selected = selected;

        if (swaps) {
            updateBackground();
        }
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only the item view's activated state changes; the backgrounds and the selected flag stay as
     * they are.
     */
    @Override
    public void setActivated(boolean activated) {
        // use this as a hook for item selection in RecyclerView
        itemView.setActivated(activated);
    }

    protected SwappingHolder(View itemView, MultiSelector multiSelector) {
        super(itemView, multiSelector);
        normalBackground = itemView.getBackground();
        selectedBackground = normalBackground;
        normalAnimator = itemView.getStateListAnimator();
        selectedAnimator = normalAnimator;
    }
}
