/*
 * Finds the customize-period screen's twelve views with ids in an inflated tree and passes them to
 * FragmentBillCustomizePeriodBinding. The public constructor has mapBindings fill a thirteen-slot
 * array once. The private constructor casts each slot, clears the root's layout tag, records the
 * binding on the root and queues a rebind. Because the layout binds nothing, the rebind path is
 * bookkeeping only: invalidateAll and executeBindings set and clear mDirtyFlags, and
 * hasPendingBindings reads them under the same lock.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binding with no variables and no includes; executeBindings only clears the dirty flags.
 */
public class FragmentBillCustomizePeriodBindingImpl extends FragmentBillCustomizePeriodBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other binding layouts.
        sIncludes = null;
        // Index 0 is the root; the others are found by id, in the order the constructor casts them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.ll_off_peak, 2);
        sViewsWithIds.put(R.id.ll_mid_peak, 3);
        sViewsWithIds.put(R.id.ll_on_peak, 4);
        sViewsWithIds.put(R.id.view_divider, 5);
        sViewsWithIds.put(R.id.rl_container, 6);
        // Slots 7 to 9 are cast to SolidRoundView, so these ids must name views of that type in
        // the layout.
        sViewsWithIds.put(R.id.round_view_first, 7);
        sViewsWithIds.put(R.id.round_view_second, 8);
        sViewsWithIds.put(R.id.round_view_third, 9);
        sViewsWithIds.put(R.id.rv_first, 10);
        sViewsWithIds.put(R.id.rv_second, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
    }

    public FragmentBillCustomizePeriodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers slot 0 and the twelve ids; the count must stay one above the highest slot
        // number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentBillCustomizePeriodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.jaltatia.iot.widget.SolidRoundView) bindings[7]
            , (com.jaltatia.iot.widget.SolidRoundView) bindings[8]
            , (com.jaltatia.iot.widget.SolidRoundView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last, so the rebind is queued only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set after this, replacing the all-ones start value.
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
            // Reports success for any id without storing the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // pending-binding bits; all set until the first executeBindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
