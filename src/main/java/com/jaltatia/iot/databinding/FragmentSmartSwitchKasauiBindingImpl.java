/*
 * Finds the smart switch layout's views and passes them to FragmentSmartSwitchKasauiBinding in
 * constructor order. No variables or LiveData are bound, so each rebind only clears mDirtyFlags.
 * The bit set by invalidateAll serves only to make hasPendingBindings report pending work until
 * executeBindings runs.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.view.autooff.AutoOffCountdownLayout;
import com.jaltatia.libbaseui.base.widget.CountdownRingView;

public class FragmentSmartSwitchKasauiBindingImpl extends FragmentSmartSwitchKasauiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // IDs map to indexes 2 to 6; index 0, the root, and index 1, flStatus, are not in this
        // table and are read by position.
        sViewsWithIds.put(R.id.button_device_power, 2);
        sViewsWithIds.put(R.id.countdown_ring_view, 3);
        sViewsWithIds.put(R.id.sv_countdown, 4);
        sViewsWithIds.put(R.id.fl_auto_off_countdown, 5);
        sViewsWithIds.put(R.id.auto_off_countdown_layout, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentSmartSwitchKasauiBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 7 slots, one for each index 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSmartSwitchKasauiBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 0 observable slots. Arguments follow the base constructor's order, not the index order:
        // bindings[6] comes first as autoOffCountdownLayout, and bindings[1] becomes flStatus.
        super(bindingComponent, root, 0
            , (AutoOffCountdownLayout) bindings[6]
            , (View) bindings[2]
            , (CountdownRingView) bindings[3]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[1]
            , (ScrollView) bindings[4]
            );
        // Only the two views outside the ID table, flStatus and the root, have their tags reset.
        this.flStatus.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit; executeBindings does not check which bits are set and clears them
                // all.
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
        // There is no expression to evaluate, so the pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
