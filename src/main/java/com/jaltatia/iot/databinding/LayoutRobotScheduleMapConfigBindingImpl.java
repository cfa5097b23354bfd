/*
 * Binds a layout of four identified views under a ConstraintLayout root to typed fields, and holds
 * no variables or observed data, so a rebind only clears the pending flag. The public constructor
 * has mapBindings collect five slots: the root at index 0 and the sViewsWithIds entries at 1 to 4.
 * The private constructor casts those slots into the parent's fields, and invalidateAll then marks
 * the binding dirty so the first pass runs.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

public class LayoutRobotScheduleMapConfigBindingImpl extends LayoutRobotScheduleMapConfigBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_switch_map, 1);
        sViewsWithIds.put(R.id.tv_map_name, 2);
        sViewsWithIds.put(R.id.iv_map_narrow, 3);
        sViewsWithIds.put(R.id.container_map, 4);
    }
    /**
     * Starts with every bit set, so the binding reads as pending until invalidateAll in the
     * constructor replaces the value with 0x1; executeBindings later resets it to zero.
     */
    private long mDirtyFlags = -1L;

    public LayoutRobotScheduleMapConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutRobotScheduleMapConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.constraintLayout.setTag(null);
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

    /**
     * No variable is stored, and true is returned for every id.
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
}
