/*
 * Completes the bottom picker binding. A static table maps the cancel, done and picker ids, taken
 * from ResourceIds, to slots 1 to 3. mapBindings fills a four-slot array whose slot 0 is the root
 * FrameLayout, and the private constructor passes the three views to the base class and keeps the
 * root. There are no expressions, so the only state is a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.jaltatia.libbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.ResourceIds;

/**
 * Bottom picker layout with no variables or expressions: it only maps views by id.
 */
public class FragmentBottomPickerBindingImpl extends FragmentBottomPickerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.tv_cancel, 1);
        sViewsWithIds.put(ResourceIds.tv_done, 2);
        sViewsWithIds.put(ResourceIds.picker_view, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentBottomPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentBottomPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes picker, cancel and done, so the slots go in the order 3, 1, 2.
        super(bindingComponent, root, 0
            , (com.jaltatia.libbaseui.base.widget.NumberPickerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root cast requires the layout's top view to be a FrameLayout; any other type throws
        // ClassCastException here.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules a pass, so hasPendingBindings is true until
        // executeBindings clears it.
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
