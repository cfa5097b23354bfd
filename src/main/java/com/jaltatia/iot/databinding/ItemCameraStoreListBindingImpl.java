/*
 * Wraps the camera storage list row so its views can be reached as fields. All six child views are
 * found by id and the root by its tag. No variables or observables exist, so a bind only clears
 * the dirty flag and never changes a view; the views are set by whoever holds the binding.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ItemCameraStoreListBindingImpl extends ItemCameraStoreListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child id to its slot in the bindings array, slots 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_device_color, 1);
        sViewsWithIds.put(R.id.tv_device_name, 2);
        sViewsWithIds.put(R.id.tv_record_status, 3);
        sViewsWithIds.put(R.id.fl_status, 4);
        sViewsWithIds.put(R.id.tv_current_used_space, 5);
        sViewsWithIds.put(R.id.divide_line_ai_detection_list, 6);
    }
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemCameraStoreListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root in slot 0 and the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCameraStoreListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots; the array entries are passed in the order the base constructor
        // expects.
        super(bindingComponent, root, 0
            , (View) bindings[6]
            , (FrameLayout) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Only the root was found by tag, so it alone has its tag cleared.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 makes hasPendingBindings true until the first executeBindings.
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
        // Stores nothing and returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so nothing ever reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the bits, since no view depends on any variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
