/*
 * Concrete binding for the VeldeRix detail background layout: the constructor resolves the root
 * FrameLayout and four views by id, passes them to the abstract parent, tags the root and requests
 * a first rebind. With no variables or observable fields, the dirty flag only tracks whether a
 * rebind is pending, and executeBindings clears it without touching any view.
 */
package com.jaltatia.libbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.ResourceIds;

public class LayoutVeldeRixDetailBgBindingImpl extends LayoutVeldeRixDetailBgBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root FrameLayout; bg_view_bottom takes 1, bg_ripple_layout 2,
        // light_strip_bg 3 and mask_view 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.bg_view_bottom, 1);
        sViewsWithIds.put(ResourceIds.bg_ripple_layout, 2);
        sViewsWithIds.put(ResourceIds.light_strip_bg, 3);
        sViewsWithIds.put(ResourceIds.mask_view, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutVeldeRixDetailBgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutVeldeRixDetailBgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so bindings[2] becomes bgRippleLayout
        // before bindings[1] becomes bgViewBottom.
        super(bindingComponent, root, 0
            , (com.jaltatia.libbaseui.base.widget.velderix.RippleRevealFrameLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (com.jaltatia.libbaseui.base.widget.velderix.VeldeRixDetailBgView) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting the single bit 0x1 makes hasPendingBindings report true until executeBindings resets
     * the flags to 0; locking on this keeps those writes consistent with the read in
     * hasPendingBindings.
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
