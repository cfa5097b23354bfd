/*
 * Concrete binding for the layout with the close icon and four titles. It locates the root and
 * five id-bearing views and hands them to the base class, but binds no variables or observables.
 * Its rebind cycle only sets and clears one dirty bit.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jaltatia.kasa_android.R;

public class FragmentGeofencingFuncDescriptionBindingImpl extends FragmentGeofencingFuncDescriptionBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 5 are slots in the bindings array; slot 0 holds the root.
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.title_1, 2);
        sViewsWithIds.put(R.id.title_2, 3);
        sViewsWithIds.put(R.id.title_3, 4);
        sViewsWithIds.put(R.id.title_4, 5);
    }
    // views
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;
    public FragmentGeofencingFuncDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentGeofencingFuncDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing is tracked per field.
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
            // Accepts any id and reports it as set, while storing nothing.
            return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are ever registered, so every field change is ignored.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Only clears the pending bit and writes no view, so hasPendingBindings turns false
            // after the pass.
            this.dirtyFlags = 0;
        }
    }
}
