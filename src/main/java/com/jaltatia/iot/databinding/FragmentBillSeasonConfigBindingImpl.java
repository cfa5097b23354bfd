/*
 * Wires the season page layout in three steps. A static table maps each view id to a slot, the
 * public constructor has the base class walk the layout and fill a 19-slot array, and the private
 * constructor casts each slot to its view type and hands it to FragmentBillSeasonConfigBinding.
 * Because there are no variables, the dirty flags only record that a pass is pending.
 * invalidateAll sets them, requestRebind schedules the pass, and executeBindings clears them
 * without touching any view.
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
public class FragmentBillSeasonConfigBindingImpl extends FragmentBillSeasonConfigBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // null because the layout includes no other binding layouts.
        sIncludes = null;
        // Index 0 is the root; the others are found by id, in the order the constructor casts them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date_picker_end, 1);
        sViewsWithIds.put(R.id.date_picker_start, 2);
        sViewsWithIds.put(R.id.et_mid_peak, 3);
        sViewsWithIds.put(R.id.et_off_peak, 4);
        sViewsWithIds.put(R.id.et_on_peak, 5);
        sViewsWithIds.put(R.id.rl_date_end, 6);
        sViewsWithIds.put(R.id.rl_date_start, 7);
        sViewsWithIds.put(R.id.rl_mid_peak, 8);
        sViewsWithIds.put(R.id.rl_off_peak, 9);
        sViewsWithIds.put(R.id.rl_on_peak, 10);
        sViewsWithIds.put(R.id.rl_period, 11);
        sViewsWithIds.put(R.id.tv_date_end, 12);
        sViewsWithIds.put(R.id.tv_date_start, 13);
        sViewsWithIds.put(R.id.tv_mid_peak_unit, 14);
        sViewsWithIds.put(R.id.tv_off_peak_unit, 15);
        sViewsWithIds.put(R.id.tv_on_peak_unit, 16);
        sViewsWithIds.put(R.id.weekday_time_view, 17);
        sViewsWithIds.put(R.id.weekend_time_view, 18);
    }

    public FragmentBillSeasonConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 covers the root plus the 18 mapped ids. A slot whose id is not found stays null, and
        // a view of another class than its cast expects fails with ClassCastException in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentBillSeasonConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since no observable is registered.
        super(bindingComponent, root, 0
            , (com.jaltatia.iot.widget.plug.YearDatePicker) bindings[1]
            , (com.jaltatia.iot.widget.plug.YearDatePicker) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.jaltatia.iot.view.iotplug.energymonitor.bill.BillPeriodView) bindings[17]
            , (com.jaltatia.iot.view.iotplug.energymonitor.bill.BillPeriodView) bindings[18]
            );
        ((View) bindings[0]).setTag(null);
        // The root's tag is cleared first, and setRootTag then stores this binding on the root
        // view so it can be found from that view later.
        setRootTag(root);
        // Runs last, so the rebind is requested only after every field is assigned. It also
        // replaces the initial all-ones flags with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since there is nothing else to track.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so this object's monitor is not held while the pass is
        // scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction until executeBindings runs, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set although nothing is stored, so a caller checking the return
        // value cannot detect an unknown id here.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // false tells the base class no rebind is needed; with no local fields there is nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock that hasPendingBindings reads with makes that method
            // report false afterwards. No view is written here, so view contents come only from
            // code that sets them directly.
            mDirtyFlags = 0;
        }
    }
    // pending-binding bits; all set until the first executeBindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
