/*
 * Wraps the default-state setting layout without binding any data. The RadioGroup root fills slot
 * 0 of a four-slot array, and the hint text and two radio buttons are found by id into slots 1 to
 * 3, then passed to the base class. With no variables or observables, every rebind only clears the
 * one dirty bit invalidateAll sets.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class LayoutDefaultStatesSettingBindingImpl extends LayoutDefaultStatesSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_default_states_hint, 1);
        sViewsWithIds.put(R.id.rb_state_last, 2);
        sViewsWithIds.put(R.id.rb_state_custom, 3);
    }

    public LayoutDefaultStatesSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutDefaultStatesSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed. The radio buttons are passed custom first
        // from slot 3, then last state from slot 2, to match the base constructor's parameter
        // order.
        super(bindingComponent, root, 0
            , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[3]
            , (com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton) bindings[2]
            , (android.widget.RadioGroup) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // The root is the only view not found by id, so its tag is the only one cleared.
        this.rgDefaultStates.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply to the views, so a pass only resets the flags and
        // hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
