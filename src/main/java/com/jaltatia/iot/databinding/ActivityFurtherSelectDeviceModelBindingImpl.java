/*
 * mapBindings walks the root into a six-slot array: slot 0 is the root and slots 1 to 5 are filled
 * by the ids in the static block. The private constructor casts those slots into the base fields
 * in the same order. The root is kept in its own field with its tag cleared, and this binding is
 * stored on the root. A dirty flag records only whether a rebind is pending; invalidateAll sets it
 * and executeBindings clears it.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * The layout has no binding expressions: the implementation maps the five views by id.
 */
public class ActivityFurtherSelectDeviceModelBindingImpl extends ActivityFurtherSelectDeviceModelBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Assigned in the static block rather than at declaration; either way both final fields
        // are set once, when the class loads.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indices read in the private constructor. ll_ble goes to slot
        // 3 and ll_softap to slot 4, which is also their argument order.
        sViewsWithIds.put(R.id.cl_container, 1);
        sViewsWithIds.put(R.id.img_des, 2);
        sViewsWithIds.put(R.id.ll_ble, 3);
        sViewsWithIds.put(R.id.ll_softap, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
    }
    /**
     * The root view, kept only to clear its tag.
     */
    private final View mboundView0;

    public ActivityFurtherSelectDeviceModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityFurtherSelectDeviceModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the flag's initializer at the end of the class, so the flag becomes 1 and a
        // rebind is scheduled.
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
            // Read under the same lock that invalidateAll and executeBindings write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // There are no variables, so every id is refused.
        return false;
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
    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
