/*
 * Takes the root LinearLayout and five id-mapped views out of the inflated layout and hands the
 * five to the abstract binding. The public constructor has mapBindings fill an array. The private
 * one casts each slot, clears the root's tag, registers this binding on the root and requests a
 * first pass. mDirtyFlags is the only state, and it decides what hasPendingBindings reports.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

/**
 * Has no bound variables, so rebinding never changes any view; the class only tracks the pending
 * state.
 */
public class FragmentSimpleFeaturedActionBindingImpl extends FragmentSimpleFeaturedActionBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the casts in the private constructor: slot 1 is the image and
     * slot 5 the save button.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_scene, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.btn_save, 5);
    }

    private final android.widget.LinearLayout mboundView0;

    public FragmentSimpleFeaturedActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the array size: slot 0 for the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentSimpleFeaturedActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.Button) bindings[5]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Cleared only after mapBindings has already read the tags.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x1 and schedules the single executeBindings
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because bit 0 is the only flag this class uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs: the flags start as all ones and
            // then hold 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to views; clearing the flags is what ends the pending
            // state.
            mDirtyFlags = 0;
        }
    }
    // bit 0 (0x1L): full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;
}
