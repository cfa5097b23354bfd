/*
 * Maps the classic-style energy calendar layout into fifteen slots with mapBindings: the root
 * LinearLayout goes in slot 0 and the fourteen views with ids in slots 1 to 14. The private
 * constructor casts each slot, passes them to the parent in the same order, keeps the root for
 * itself and then marks the binding dirty. There are no variables, so only invalidateAll and
 * executeBindings change the dirty-flag long.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.widget.plug.EnergyCalendarViewV2;
import com.jaltatia.kasa_android.R;

/**
 * Binding implementation for the classic-style energy calendar screen; its rebind only clears the dirty
 * flag.
 */
public class ActivityEnergyUsageCalendarKasaStyleBindingImpl extends ActivityEnergyUsageCalendarKasaStyleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * All bits are set at first; the constructor's invalidateAll leaves just 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.calendar_current_month, 1);
        sViewsWithIds.put(R.id.calendar_first_month, 2);
        sViewsWithIds.put(R.id.calendar_second_month, 3);
        sViewsWithIds.put(R.id.textView12, 4);
        sViewsWithIds.put(R.id.textView14, 5);
        sViewsWithIds.put(R.id.textView16, 6);
        sViewsWithIds.put(R.id.textView4, 7);
        sViewsWithIds.put(R.id.textView6, 8);
        sViewsWithIds.put(R.id.textView8, 9);
        sViewsWithIds.put(R.id.title1, 10);
        sViewsWithIds.put(R.id.title2, 11);
        sViewsWithIds.put(R.id.title2_RTL, 12);
        sViewsWithIds.put(R.id.title3, 13);
        sViewsWithIds.put(R.id.top_RTL2, 14);
    }

    public ActivityEnergyUsageCalendarKasaStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root plus the fourteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludedLayouts, sViewsWithIds));
    }

    private ActivityEnergyUsageCalendarKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4] through bindings[13] are all cast to TextView, so an index mixed up among
        // them gives the wrong view without any ClassCastException.
        super(bindingComponent, root, 0,
                (EnergyCalendarViewV2) bindings[1],
                (EnergyCalendarViewV2) bindings[2],
                (EnergyCalendarViewV2) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[12],
                (TextView) bindings[13],
                (LinearLayout) bindings[14]);
        this.mRootLayout = (LinearLayout) bindings[0];
        // Removes the tag the inflated root carries, then setRootTag stores this binding on it.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and ignored, since this binding has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
