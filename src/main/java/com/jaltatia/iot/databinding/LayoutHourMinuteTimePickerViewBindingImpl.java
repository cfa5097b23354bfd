/*
 * Concrete binding for the hour-and-minute picker that only collects views by id. Slots 1 to 5
 * come from the static id map and slot 0 is the root FrameLayout. mapBindings fills a six-entry
 * array that the constructor casts into the superclass's fields. There are no variables or
 * observables, so executeBindings only clears the flag invalidateAll set.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class LayoutHourMinuteTimePickerViewBindingImpl extends LayoutHourMinuteTimePickerViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_selection_mask, 1);
        sViewsWithIds.put(R.id.hour_picker, 2);
        // min_picker reaches the minutePicker field through slot 3.
        sViewsWithIds.put(R.id.min_picker, 3);
        sViewsWithIds.put(R.id.view_divider_top, 4);
        sViewsWithIds.put(R.id.view_divider_bottom, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutHourMinuteTimePickerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutHourMinuteTimePickerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass's parameter order: slots 2 and 3 for the pickers, then 5 for
        // the bottom divider, 4 for the top divider and 1 for the selection mask.
        super(bindingComponent, root, 0
            , (com.jaltatia.libbaseui.base.widget.NumberPickerView) bindings[2]
            , (com.jaltatia.libbaseui.base.widget.NumberPickerView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll sets flag 0x1, so a rebind is pending until the first executeBindings
        // clears it.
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
        // Returns true for every id without storing anything, since no variables are declared.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a pass only zeroes the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
