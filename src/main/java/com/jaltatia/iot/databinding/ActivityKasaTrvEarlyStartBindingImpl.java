/*
 * Finishes the early-start screen's binding. It locates the five views through the id map and
 * passes them to the parent. It observes no values and holds no variables, so a binding pass only
 * clears the dirty flags. mDirtyFlags uses one bit, set by invalidateAll, and hasPendingBindings
 * reports it until the next pass clears it.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

import org.libpag.PAGView;

public class ActivityKasaTrvEarlyStartBindingImpl extends ActivityKasaTrvEarlyStartBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    /**
     * No view values come from data here, so the pass only clears the flags, which ends
     * hasPendingBindings.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Bit 1 is the only flag; it marks a full refresh.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No LiveData or observable fields are registered, so there is never a change to act on.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        // Slots 1 to 5 are found by view id, and slot 0 holds the root layout.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.pag_early_start, 1);
        sViewsWithIds.put(R.id.rl_switch, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.switch_button, 4);
        sViewsWithIds.put(R.id.tv_hint, 5);
    }

    /**
     * 6 slots cover indices 0 to 5.
     */
    public ActivityKasaTrvEarlyStartBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    /**
     * localFieldCount is 0 because nothing is observed; the casts follow the parent constructor's
     * parameter order. The flags end at the single bit that invalidateAll sets.
     */
    private ActivityKasaTrvEarlyStartBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (PAGView) objArr[1], (RelativeLayout) objArr[2], (TPSwitchCompat) objArr[4], (TextViewPlus) objArr[5], (TextViewPlus) objArr[3]);
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
