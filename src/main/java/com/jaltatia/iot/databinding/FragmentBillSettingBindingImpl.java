/*
 * Wires the bill settings layout with a static id-to-slot table, a 10-slot array that the base
 * class fills from the inflated root, and a private constructor that casts slots 1 to 9 into
 * fields a to n of FragmentBillSettingBinding. There are no variables, so the dirty flags only
 * record a pending pass, which executeBindings clears without writing any view.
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
public class FragmentBillSettingBindingImpl extends FragmentBillSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // null because the layout includes no other binding layouts.
        sIncludes = null;
        // Index 0 is the root; the others are found by id, in the order the constructor casts them.
        sViewsWithIds = new SparseIntArray();
        // Slot 1 becomes field a and slot 9 becomes field n. Changing a slot number here moves the
        // view to another field and can break its cast.
        sViewsWithIds.put(R.id.et_price, 1);
        sViewsWithIds.put(R.id.ll_time_of_use, 2);
        sViewsWithIds.put(R.id.rl_bill_type, 3);
        sViewsWithIds.put(R.id.rl_price, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.tv_bill_type, 6);
        sViewsWithIds.put(R.id.tv_price_unit, 7);
        sViewsWithIds.put(R.id.tv_sync, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
    }

    public FragmentBillSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 covers the root and the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentBillSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            );
        ((View) bindings[0]).setTag(null);
        // After the root's tag is cleared, this stores the binding on the root view for later
        // lookup.
        setRootTag(root);
        // Runs last, once every field is set. It replaces the all-ones initial flags with 0x1 and
        // requests a pass.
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
        // Any id is reported as set, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // false, because no observables are registered and so no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag under the same lock that hasPendingBindings reads it with; no view
            // is updated.
            mDirtyFlags = 0;
        }
    }
    // pending-binding bits; all set until the first executeBindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
