/*
 * Implements the temperature seek-bar binding. It captures a LinearLayout root and three children
 * by view id, and binds no variables or observables. Construction maps the views and sets a single
 * dirty bit. The first pass only clears that bit, after which hasPendingBindings stays false.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class LayoutTemperatureSeekbarBindingImpl extends LayoutTemperatureSeekbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_header, 1);
        sViewsWithIds.put(R.id.preset_view, 2);
        sViewsWithIds.put(R.id.temp_seekBar, 3);
    }
    // views
    private final LinearLayout mboundView0;

    public LayoutTemperatureSeekbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three id-mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutTemperatureSeekbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots. The slots are passed in the order presets view, seek bar, header,
        // which is the order of the super constructor's parameters.
        super(bindingComponent, root, 0
            , (com.jaltatia.iot.widget.trv.TemperaturePresetsView) bindings[2]
            , (com.jaltatia.iot.widget.trv.TemperatureSeekBar) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single full-invalidate bit, which still makes the framework run one pass.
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
        // No observables are registered here, so no change ever maps to a slot.
        return false;
    }



    @Override
    protected void executeBindings() {
        // Clearing the flags is the only work, because no view receives a bound value.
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
