/*
 * Binds the location accuracy picker dialog layout, which has no variables and no observed fields,
 * so its only binding work is a one-time accessibility call on the confirm text. The public
 * constructor maps the view tree into a three-slot array, and the private one casts the slots into
 * the base fields and calls invalidateAll. The rebind that requests then runs executeBindings
 * once.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.accessibility.AccessibilityViewUtils;

import com.jaltatia.kasa_android.R;

public class DialogLocationAccuracyPickerBindingImpl extends DialogLocationAccuracyPickerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the picker is found by resource id, at slot 2. Slot 0, the root layout, and slot 1,
        // confirmText, come from their layout tags.
        sViewsWithIds.put(R.id.accuracy_picker, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(final int variableId, final Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    public DialogLocationAccuracyPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogLocationAccuracyPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.jaltatia.libbaseui.base.widget.NumberPickerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.confirmText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only dirty bit and replaces the all-ones start value.
                // hasPendingBindings stays true until the first executeBindings clears it, and
                // that pass calls setButtonClickLabel with Boolean.TRUE.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            AccessibilityViewUtils.setButtonClickLabel(this.confirmText, Boolean.TRUE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
