package com.jaltatia.hellotp.ui.recyclerview.multiselect;

import android.view.Menu;

import androidx.appcompat.view.ActionMode;

import selection.MultiSelector;

/**
 * A helper abstract class for adding modal behavior to a MultiSelector. The callbacks methods provided
 * here make it easier to add support for modal action modes when using a MultiSelector.
 */

public abstract class ModalMultiSelectorCallback implements ActionMode.Callback {
    /**
     * The selection manager that the action mode will work with.
     */
    private MultiSelector selectionManager;

    /**
     * Whether or not previous selections should be cleared when the action mode is created.
     */
    private boolean clearOnCreate;

    public ModalMultiSelectorCallback() {
    }

    /**
     * Returning false means the menu is left as it is.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // do nothing
        return false;
    }

    /**
     * Makes the selector selectable while the action mode is open.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        if(clearOnCreate)
            selectionManager.clearSelections();

        selectionManager.setSelectable(true);
        return false;
    }

    /**
     * Turns off selection when the mode ends, so rows are selectable only during the mode.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        selectionManager.setSelectable(false);
    }
}
