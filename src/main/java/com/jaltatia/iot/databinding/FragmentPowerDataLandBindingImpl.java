/*
 * Binds the six id-listed views of its layout to the superclass fields and tracks one dirty flag.
 * The layout has no variables or observed fields, so a rebind only clears that flag. The public
 * constructor has mapBindings walk the view tree into a seven-slot array. The private one casts
 * each slot into the superclass constructor, tags the root and schedules a first rebind.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentPowerDataLandBindingImpl extends FragmentPowerDataLandBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is kept for the root, so six ids
     * need seven slots, which is the 7 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pem_marker_view, 1);
        sViewsWithIds.put(R.id.tv_power, 2);
        sViewsWithIds.put(R.id.tv_power_protection, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.pem_line_chart, 5);
        sViewsWithIds.put(R.id.tv_no_data, 6);
    }
    private final android.widget.LinearLayout mRootLayout;

    public FragmentPowerDataLandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }
    private FragmentPowerDataLandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so slot 5
        // goes first. A slot whose view has another type throws ClassCastException here. The 0
        // means no observable fields are watched.
        super(bindingComponent, root, 0
            , (com.jaltatia.iot.view.iotplug.energymonitor.chart.PowerLineChartV2) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer below has set mDirtyFlags to all ones. It overwrites
        // the flags with 0x1 and schedules executeBindings for the first rebind.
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
        boolean variableSet = true;
            // Accepts every variableId without storing anything, since this binding has no
            // variable fields.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view property is written, so clearing the flags is the whole rebind;
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Java runs this initializer after super returns and before the rest of the constructor body,
     * so it holds -1 (all bits set) until invalidateAll replaces it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
