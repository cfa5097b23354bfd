/*
 * Finds the two ItemSettingLayout rows by view id in slots 1 and 2 of a 3-slot array, and keeps
 * slot 0, the outer LinearLayout, privately. With no variables and no observed fields, the dirty
 * flag only records that invalidateAll has asked for a pass, and executeBindings clears it, so
 * rebinding never changes a view.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.kasa_android.R;

public class ActivityTapoLabBindingImpl extends ActivityTapoLabBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id entries fill slots 1 and 2; slot 0 is the root and is not in this table.
        sViewsWithIds.put(R.id.item_location_and_time, 1);
        sViewsWithIds.put(R.id.item_acl_auth, 2);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public ActivityTapoLabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityTapoLabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes norlaVioItem and slot 1 becomes locationAndTimeItem, the reverse of their
        // field order.
        super(bindingComponent, root, 0
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[2]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[1]
            );
        // Clears the root's tag once lookup is done, then registers this binding on the root
        // through setRootTag.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags, so hasPendingBindings returns false after the first pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
