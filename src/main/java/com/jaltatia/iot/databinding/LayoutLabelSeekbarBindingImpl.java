/*
 * Resolves the label seek bar layout's four views and, since it has no variables, runs a binding
 * pass that only clears its single dirty bit. The root comes from slot 0 and is stored in the base
 * class's rootLayout field rather than in a private one.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

public class LayoutLabelSeekbarBindingImpl extends LayoutLabelSeekbarBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIndexMap;

    static {
        includedLayouts = null;
        viewIndexMap = new android.util.SparseIntArray();
        // Only slots 1 to 3 are found by id, and slot 0 is the root itself.
        viewIndexMap.put(R.id.tv_progress, 1);
        viewIndexMap.put(R.id.seekBar, 2);
        viewIndexMap.put(R.id.divider, 3);
    }

    public LayoutLabelSeekbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexMap));
    }
    private LayoutLabelSeekbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.SeekBar) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The base constructor has already set rootLayout at this point, so its tag can be cleared
        // here.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // This returns true for any id without reading the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so the pass only zeroes the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bit 0: everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
