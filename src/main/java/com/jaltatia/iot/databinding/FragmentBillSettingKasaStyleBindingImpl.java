/*
 * Wires the classic-style bill settings layout. The static table gives each view id a slot, the
 * public constructor has the base class fill an 18-slot array from the root, and the private
 * constructor casts slots 1 to 17 into FragmentBillSettingKasaStyleBinding while keeping slot 0 as
 * the root LinearLayout. The single dirty flag only marks a pending pass. invalidateAll sets it
 * and requests the pass, executeBindings clears it without touching any view, and
 * hasPendingBindings reads it.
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
 * Binding implementation with no variables; its rebind only clears the dirty flag.
 */
public class FragmentBillSettingKasaStyleBindingImpl extends FragmentBillSettingKasaStyleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0. The cast requires the root to be a LinearLayout; otherwise construction throws
     * ClassCastException.
     */
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    /**
     * -1 sets all 64 bits, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        // null because no other binding layouts are included.
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // The values are slots in the bindings array; slot 0 is taken by the root layout.
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.rl_bill_type, 2);
        sViewsWithIds.put(R.id.tv_bill_type, 3);
        // This slot is cast to plain View, so its layout element can be any view class.
        sViewsWithIds.put(R.id.bill_type_divider, 4);
        sViewsWithIds.put(R.id.rl_singular_bill, 5);
        sViewsWithIds.put(R.id.et_price, 6);
        sViewsWithIds.put(R.id.tv_price_unit, 7);
        sViewsWithIds.put(R.id.layout_time_of_use, 8);
        sViewsWithIds.put(R.id.switch_seasons, 9);
        sViewsWithIds.put(R.id.fl_tab, 10);
        sViewsWithIds.put(R.id.tab_layout, 11);
        sViewsWithIds.put(R.id.vp2, 12);
        sViewsWithIds.put(R.id.tips_view, 13);
        sViewsWithIds.put(R.id.tv_sync, 14);
        sViewsWithIds.put(R.id.btn_next, 15);
        sViewsWithIds.put(R.id.btn_save, 16);
        sViewsWithIds.put(R.id.btn_save_to_sync, 17);
    }

    public FragmentBillSettingKasaStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root plus the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentBillSettingKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since nothing observable is registered.
        super(bindingComponent, root, 0,
                (androidx.core.widget.NestedScrollView) bindings[1],
                (android.widget.RelativeLayout) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.view.View) bindings[4],
                (android.widget.RelativeLayout) bindings[5],
                (android.widget.EditText) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.LinearLayout) bindings[8],
                (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[9],
                (android.widget.FrameLayout) bindings[10],
                (com.google.android.material.tabs.TabLayout) bindings[11],
                (androidx.viewpager2.widget.ViewPager2) bindings[12],
                (com.jaltatia.iot.widget.plug.BillTipsView) bindings[13],
                (android.widget.TextView) bindings[14],
                (android.widget.Button) bindings[15],
                (android.widget.Button) bindings[16],
                (android.widget.Button) bindings[17]);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag attaches this binding to the root
        // view for later lookup.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned. It lowers the flags from all ones to 0x1 and
        // requests the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requested outside the lock, so the monitor is free while the pass is scheduled.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // false, because nothing observable is registered and so no rebind is asked for.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables, every id is reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Uses the same lock as hasPendingBindings, which then returns false; no view is
            // written.
            mDirtyFlags = 0;
        }
    }
}
