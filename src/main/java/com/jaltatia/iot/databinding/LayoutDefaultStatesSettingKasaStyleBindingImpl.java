/*
 * Binds a layout holding a radio group and two radio buttons to the fields of its abstract binding
 * superclass, with no variables or observable data to track. The constructor has mapBindings find
 * three views: the root group at slot 0, and the two buttons by id at slots 1 and 2. It then marks
 * the binding dirty. executeBindings only clears that flag, so hasPendingBindings turns false
 * after the first pass.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton;

public class LayoutDefaultStatesSettingKasaStyleBindingImpl extends
        LayoutDefaultStatesSettingKasaStyleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are array slots read by the private constructor: slot 1 holds the view with
        // id rb_state_last and slot 2 the view with id rb_state_custom, so mapBindings needs an
        // array of 3.
        sViewsWithIds.put(R.id.rb_state_last, 1);
        sViewsWithIds.put(R.id.rb_state_custom, 2);
    }

    /**
     * Starts as all ones so the binding counts as pending from construction; after that the only
     * bit in use is 0x1, set by invalidateAll and cleared by executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LayoutDefaultStatesSettingKasaStyleBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutDefaultStatesSettingKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TPRadioButton) bindings[2]
                , (TPRadioButton) bindings[1]
                , (RadioGroup) bindings[0]
        );
        this.rgDefaultStates.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so nothing is stored; the method still answers true
        // for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
