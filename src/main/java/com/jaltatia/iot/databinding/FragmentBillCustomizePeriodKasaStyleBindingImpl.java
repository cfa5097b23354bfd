/*
 * Locates the eight views with ids of the time-of-use grid screen and hands them, with the root
 * LinearLayout, to the abstract binding. mapBindings walks the inflated tree once into a nine-slot
 * array, and the private constructor casts each slot to the type the base constructor expects.
 * invalidateAll sets bit 0 and requests a rebind, and hasPendingBindings reads the flag under the
 * same lock that executeBindings takes to zero it.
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
public class FragmentBillCustomizePeriodKasaStyleBindingImpl extends FragmentBillCustomizePeriodKasaStyleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root from slot 0; a different root type in the layout would make the constructor's cast
     * throw ClassCastException.
     */
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    /**
     * -1 sets all 64 bits, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // The values are slots in the bindings array; slot 0 is taken by the root layout.
        sViewsWithIds.put(R.id.rv_hour, 1);
        sViewsWithIds.put(R.id.padding_view, 2);
        sViewsWithIds.put(R.id.rv_period, 3);
        sViewsWithIds.put(R.id.rl_config, 4);
        sViewsWithIds.put(R.id.ll_off_peak, 5);
        sViewsWithIds.put(R.id.ll_mid_peak, 6);
        sViewsWithIds.put(R.id.ll_on_peak, 7);
        sViewsWithIds.put(R.id.iv_close, 8);
    }

    public FragmentBillCustomizePeriodKasaStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentBillCustomizePeriodKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, which matches slots 1 to 8 one
        // for one; reordering either side alone wires the wrong views.
        super(bindingComponent, root, 0,
                (androidx.recyclerview.widget.RecyclerView) bindings[1],
                (android.view.View) bindings[2],
                (androidx.recyclerview.widget.RecyclerView) bindings[3],
                (android.widget.RelativeLayout) bindings[4],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.LinearLayout) bindings[6],
                (android.widget.LinearLayout) bindings[7],
                (android.widget.ImageView) bindings[8]);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag from the root once mapBindings has used it; setRootTag then
        // stores this binding on the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Queues the first rebind; hasPendingBindings stays true until it runs.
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
        // No observable is registered, so there is never a field change to handle.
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
            // Nothing else runs, since no view depends on a variable.
            mDirtyFlags = 0;
        }
    }
}
