package com.jaltatia.hellotp.ui.recyclerview.multiselect;

import android.view.View;

import selection.MultiSelector;
import selection.SelectableHolder;

/**
 * It serves as a base class to be able to communicate with MultiSelectors.
 */
public abstract class MultiSelectorBindingHolder extends RebindReportingHolder implements SelectableHolder {
    private final MultiSelector selectionManager;

    /**
     * The selector may be null (a SimpleSwappingHolder made from a view alone).
     */
    public MultiSelectorBindingHolder(View view, MultiSelector selectionManager) {
        super(view);
        this.selectionManager = selectionManager;
    }
}
