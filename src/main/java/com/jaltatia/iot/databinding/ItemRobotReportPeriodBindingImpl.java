/*
 * Binding for a report period row that holds no variables. It exposes one text view found by id
 * and keeps only the dirty-flag bookkeeping the base class expects, so executeBindings just clears
 * the flags.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ItemRobotReportPeriodBindingImpl
        extends ItemRobotReportPeriodBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray;

    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    static {
        sparseIntArray = new SparseIntArray();
        // Slot 1 is filled by id lookup and slot 0 is the tagged root, which is why mapBindings
        // gets 2 as the slot count.
        sparseIntArray.put(R.id.tv_this_week, 1);
        includedLayouts = null;
    }

    public ItemRobotReportPeriodBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, includedLayouts, sparseIntArray));
    }

    private ItemRobotReportPeriodBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        super(dataBindingComponent, view, 0, (AppCompatTextView) objectArray[1]);
        this.mboundView0 = (ConstraintLayout) objectArray[0];
        this.mboundView0.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // With nothing bound, a pass only resets the mask, so hasPendingBindings reports false
        // afterwards.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses, and the initial -1 also counts as pending
            // until the first pass.
            this.mDirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
