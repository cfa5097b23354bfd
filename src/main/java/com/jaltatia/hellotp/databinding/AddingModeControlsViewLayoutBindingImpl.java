/*
 * Binds the portrait add-mode controls layout to the fields of
 * AddingModeControlsViewLayoutBinding, and the ConstraintLayout root is itself one of those
 * fields. Slots 1 to 4 are absent from viewIdMap and are filled from binding tags; ids fill slots
 * 5 to 10. On the first pass and after each invalidateAll, executeBindings calls
 * AccessibilityViewUtils.setButtonClickLabel with true on the four button layouts whose tags are
 * cleared in the constructor.
 */
package com.jaltatia.hellotp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.accessibility.AccessibilityViewUtils;

import app.resources4.ViewIds;

public class AddingModeControlsViewLayoutBindingImpl extends AddingModeControlsViewLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots 1 to 4 are not listed, so mapBindings fills them from binding tags, and these six
        // ids fill slots 5 to 10.
        viewIdMap.put(ViewIds.guide_view, 5);
        viewIdMap.put(ViewIds.add_button_tv, 6);
        viewIdMap.put(ViewIds.delete_button_tv, 7);
        viewIdMap.put(ViewIds.clear_all_button_tv, 8);
        viewIdMap.put(ViewIds.landscape_button_tv, 9);
        viewIdMap.put(ViewIds.text_energy_runtime, 10);
    }

    public AddingModeControlsViewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 11 slots are the root at 0, the tagged views at 1 to 4 and the id-mapped views at 5
        // to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }
    private AddingModeControlsViewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is also passed as a field. One argument is null because this layout
        // has no view for it, and the landscape variant leaves other positions null instead.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , null
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[10]
            );
        // These five views carried binding tags. Clearing the tags after mapping, then recording
        // the binding on the root, completes setup before the first pass is requested.
        this.addButtonLayout.setTag(null);
        this.clearAllButtonLayout.setTag(null);
        this.deleteButtonLayout.setTag(null);
        this.containerLayout.setTag(null);
        this.landscapeButtonLayout.setTag(null);
        setRootTag(root);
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
        // No variables are declared, so any id gets true and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so changes never schedule a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is the only flag ever set, so this block runs on the first pass and again after
        // any invalidateAll; other passes do nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            AccessibilityViewUtils.setButtonClickLabel(this.addButtonLayout, true);
            AccessibilityViewUtils.setButtonClickLabel(this.clearAllButtonLayout, true);
            AccessibilityViewUtils.setButtonClickLabel(this.deleteButtonLayout, true);
            AccessibilityViewUtils.setButtonClickLabel(this.landscapeButtonLayout, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
