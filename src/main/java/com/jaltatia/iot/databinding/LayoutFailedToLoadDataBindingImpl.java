/*
 * Setting the listener, either directly or through setVariable with id 151, only marks flag 0x1
 * and requests a rebind. executeBindings later copies the stored listener onto the button. There
 * are no observable slots, so onFieldChange never triggers a rebind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

/**
 * Binds clickListener onto btnReload. No observables are watched.
 */
public class LayoutFailedToLoadDataBindingImpl extends LayoutFailedToLoadDataBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutFailedToLoadDataBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root
    ) {
        // Two slots: 0 is the root llReportFailed and 1 is btnReload.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2,
                sIncludes, sViewsWithIds));
    }

    private LayoutFailedToLoadDataBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The argument order differs from the slot order: the TextView comes from slot 1 and the
        // root from slot 0.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
        );
        this.btnReload.setTag(null);
        this.llReportFailed.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 alone is enough, because the 0x3 mask in executeBindings accepts either bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the listener unchanged.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags together under the lock means a listener set during
            // binding marks a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        // After construction only 0x2 is set, so the first pass applies the listener even while it
        // is still null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnReload.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
