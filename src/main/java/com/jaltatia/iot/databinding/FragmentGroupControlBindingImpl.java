/*
 * Concrete binding for the on/off radio layout. It finds the root, the group and both buttons,
 * then passes them to the base class without binding any variable or observable. invalidateAll and
 * executeBindings only set and clear a single dirty bit.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jaltatia.kasa_android.R;

public class FragmentGroupControlBindingImpl extends FragmentGroupControlBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The group takes slot 1, the on button slot 2 and the off button slot 3.
        sViewsWithIds.put(R.id.rg_turn_group, 1);
        sViewsWithIds.put(R.id.rb_turn_on, 2);
        sViewsWithIds.put(R.id.rb_turn_off, 3);
    }
    // views
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;
    public FragmentGroupControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentGroupControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3], [2] and [1] reorder the slots to fit the base parameter order of off
        // button, on button, group.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioGroup) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag once mapBindings has used it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for everything because there is no per-field state.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // Reports any id as set but keeps no value.
            return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered, there is nothing to map, and the method returns false.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the bit is the whole pass; no view is touched.
            this.dirtyFlags = 0;
        }
    }
}
