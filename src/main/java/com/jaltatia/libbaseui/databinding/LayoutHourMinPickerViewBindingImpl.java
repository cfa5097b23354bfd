/*
 * Concrete binding for the hour-and-minute picker layout: the constructor locates the views by id,
 * passes them to the abstract parent, tags the root and marks itself dirty. The layout declares no
 * variables or observable fields, so the dirty flag only records whether a rebind is pending, and
 * executeBindings merely clears it.
 */
package com.jaltatia.libbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.ResourceIds;

public class LayoutHourMinPickerViewBindingImpl extends LayoutHourMinPickerViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root FrameLayout, so
        // hour_picker goes to 1, tv_space_divider to 2 and min_picker to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.hour_picker, 1);
        sViewsWithIds.put(ResourceIds.tv_space_divider, 2);
        sViewsWithIds.put(ResourceIds.min_picker, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutHourMinPickerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the array for the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutHourMinPickerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent's parameter order, not slot order: bindings[1] becomes
        // hourPicker, bindings[3] minPicker and bindings[2] tvSpaceDivider.
        super(bindingComponent, root, 0
            , (com.jaltatia.libbaseui.base.widget.NumberPickerView) bindings[1]
            , (com.jaltatia.libbaseui.base.widget.NumberPickerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
