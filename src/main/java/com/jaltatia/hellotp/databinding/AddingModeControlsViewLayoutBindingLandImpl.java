/*
 * Fills the same AddingModeControlsViewLayoutBinding fields from the landscape layout, where only
 * the root, four tagged button layouts and the energy runtime text exist. Fields with no view here
 * receive null, and the landscape button is reached through landscapeButtonLayoutAlt while
 * landscapeButtonLayout stays null. executeBindings calls setButtonClickLabel with true on the
 * four tagged layouts whenever bit 0 is dirty.
 */
package com.jaltatia.hellotp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.accessibility.AccessibilityViewUtils;

import app.resources4.ViewIds;

public class AddingModeControlsViewLayoutBindingLandImpl extends AddingModeControlsViewLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Only one view is found by id, at slot 5; slots 1 to 4 come from binding tags.
        viewIdMap.put(ViewIds.text_energy_runtime, 5);
    }

    public AddingModeControlsViewLayoutBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 6 slots are the root, four tagged layouts and the runtime text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private AddingModeControlsViewLayoutBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six of the twelve arguments are null because the landscape layout lacks those views, so
        // code that reads those fields through this binding must allow for null.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , null
            , (android.widget.LinearLayout) bindings[3]
            , null
            , (android.widget.LinearLayout) bindings[2]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , null
            , null
            , null
            , (android.widget.LinearLayout) bindings[4]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
            );
        this.addButtonLayout.setTag(null);
        this.clearAllButtonLayout.setTag(null);
        this.deleteButtonLayout.setTag(null);
        this.containerLayout.setTag(null);
        // The Alt field is the one filled in this variant, so its tag is cleared here instead of
        // landscapeButtonLayout's.
        this.landscapeButtonLayoutAlt.setTag(null);
        setRootTag(root);
        // Requests the first pass, which applies the click labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Any id returns true, and no value is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, a fresh binding reaches here with 0x1, so the label helper runs once on all
        // four layouts; the flags then stay 0 until invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            AccessibilityViewUtils.setButtonClickLabel(this.addButtonLayout, true);
            AccessibilityViewUtils.setButtonClickLabel(this.clearAllButtonLayout, true);
            AccessibilityViewUtils.setButtonClickLabel(this.deleteButtonLayout, true);
            AccessibilityViewUtils.setButtonClickLabel(this.landscapeButtonLayoutAlt, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
