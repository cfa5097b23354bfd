/*
 * Binds the time axis layout. mapBindings fills a three-slot array: the root ConstraintLayout in
 * slot 0, the scroll view in slot 1 and the scale view in slot 2. The constructor passes the two
 * children up. With no variables or observables, the dirty flag only records that a rebind is
 * pending, and executeBindings clears it.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class LayoutSummaryTimeAxisBindingImpl extends LayoutSummaryTimeAxisBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.time_axis_scrollview, 1);
        sViewsWithIds.put(R.id.time_axis_scaleview, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutSummaryTimeAxisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutSummaryTimeAxisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order puts the scale view first, so slot 2 is passed ahead of slot 1.
        super(bindingComponent, root, 0
            , (com.jaltatia.iot.dailysummary.widget.SummaryTimeAxisScaleView) bindings[2]
            , (com.jaltatia.iot.dailysummary.widget.SummaryTimeAxisHorizontalScrollView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Runs once at the end of the constructor and again whenever a full refresh is wanted. It sets
     * bit 0x1 under the lock and schedules executeBindings.
     */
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

    /**
     * Takes any id, stores nothing and reports true.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
