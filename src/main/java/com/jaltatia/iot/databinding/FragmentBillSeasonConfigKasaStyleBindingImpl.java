/*
 * Wires the classic-style season layout. The static table maps each view id to a slot, the public
 * constructor asks the base class to fill a 22-slot array from the inflated root, and the private
 * constructor casts slots 1 to 21 into FragmentBillSeasonConfigKasaStyleBinding and keeps slot 0
 * as the root LinearLayout. With no variables, the dirty flag only marks that a pass is due.
 * invalidateAll sets it and requests the pass, executeBindings clears it without writing any view,
 * and hasPendingBindings reports whether it is set.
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
public class FragmentBillSeasonConfigKasaStyleBindingImpl extends FragmentBillSeasonConfigKasaStyleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0 of the bindings array. The cast requires the layout's root to be a LinearLayout;
     * otherwise construction fails with ClassCastException.
     */
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    /**
     * -1 sets all 64 bits, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        // null because the layout includes no other binding layouts.
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // The values are slots in the bindings array; slot 0 is taken by the root layout.
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.date_picker_title, 2);
        // The row fields use these rl_ ids, so dateStartRow is found by rl_date_start and
        // periodRow by rl_period.
        sViewsWithIds.put(R.id.rl_date_start, 3);
        sViewsWithIds.put(R.id.start_date_text, 4);
        sViewsWithIds.put(R.id.start_date_picker, 5);
        sViewsWithIds.put(R.id.rl_date_end, 6);
        sViewsWithIds.put(R.id.end_date_text, 7);
        sViewsWithIds.put(R.id.end_date_picker, 8);
        sViewsWithIds.put(R.id.editable_row, 9);
        sViewsWithIds.put(R.id.rl_period, 10);
        sViewsWithIds.put(R.id.weekday_period_view, 11);
        sViewsWithIds.put(R.id.weekend_period_view, 12);
        sViewsWithIds.put(R.id.off_peak_price_row, 13);
        sViewsWithIds.put(R.id.off_peak_price_edit, 14);
        sViewsWithIds.put(R.id.off_peak_unit_text, 15);
        sViewsWithIds.put(R.id.mid_peak_price_row, 16);
        sViewsWithIds.put(R.id.mid_peak_price_edit, 17);
        sViewsWithIds.put(R.id.mid_peak_unit_text, 18);
        sViewsWithIds.put(R.id.on_peak_price_row, 19);
        sViewsWithIds.put(R.id.on_peak_price_edit, 20);
        sViewsWithIds.put(R.id.on_peak_unit_text, 21);
    }

    public FragmentBillSeasonConfigKasaStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the root plus the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentBillSeasonConfigKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since no observable listener is registered for onFieldChange.
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.RelativeLayout) bindings[3],
                (android.widget.TextView) bindings[4],
                (com.jaltatia.iot.widget.plug.YearDatePicker) bindings[5],
                (android.widget.RelativeLayout) bindings[6],
                (android.widget.TextView) bindings[7],
                (com.jaltatia.iot.widget.plug.YearDatePicker) bindings[8],
                (android.widget.RelativeLayout) bindings[9],
                (android.widget.RelativeLayout) bindings[10],
                (com.jaltatia.iot.view.iotplug.energymonitor.bill.BillPeriodView) bindings[11],
                (com.jaltatia.iot.view.iotplug.energymonitor.bill.BillPeriodView) bindings[12],
                (android.widget.RelativeLayout) bindings[13],
                (android.widget.EditText) bindings[14],
                (android.widget.TextView) bindings[15],
                (android.widget.RelativeLayout) bindings[16],
                (android.widget.EditText) bindings[17],
                (android.widget.TextView) bindings[18],
                (android.widget.RelativeLayout) bindings[19],
                (android.widget.EditText) bindings[20],
                (android.widget.TextView) bindings[21]);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then attaches this binding to the root view so
        // it can be looked up from that view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // The last step, run after all fields exist. It lowers the flags from all ones to 0x1 and
        // requests the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after every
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
            // A single bit is enough, since there are no variables to tell apart.
            mDirtyFlags = 0x1L;
        }
        // Outside the lock, so the monitor is not held while the rebind is scheduled.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // false means no rebind is asked for; nothing observable is registered.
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
            // Uses the same lock as hasPendingBindings, so that method sees 0 afterwards. No view
            // is changed, so the views show only what other code sets on them.
            mDirtyFlags = 0;
        }
    }
}
