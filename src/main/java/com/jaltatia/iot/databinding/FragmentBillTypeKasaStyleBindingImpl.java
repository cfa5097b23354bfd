/*
 * Wraps the classic-style bill type view. The public constructor has mapBindings gather the root
 * LinearLayout and five id-marked views into a six-slot array, and the private constructor casts
 * them into the base fields. With no variables or observable fields, the only state is
 * mDirtyFlags, guarded by the instance lock.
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
public class FragmentBillTypeKasaStyleBindingImpl extends FragmentBillTypeKasaStyleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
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
        sViewsWithIds.put(R.id.btn_next, 1);
        sViewsWithIds.put(R.id.cb_singular, 2);
        sViewsWithIds.put(R.id.cb_periodic, 3);
        sViewsWithIds.put(R.id.tv_singular_tip, 4);
        sViewsWithIds.put(R.id.tv_periodic_tip, 5);
    }

    public FragmentBillTypeKasaStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root plus the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentBillTypeKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 are both CheckBox and slots 4 and 5 both TextView, so swapping their ids
        // in the static block would pass the casts but wire the singular and periodic views the
        // wrong way round.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.CheckBox) bindings[2],
                (android.widget.CheckBox) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5]);
        // Slot 0 must be a LinearLayout, or this cast throws ClassCastException.
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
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
            // Nonzero means pending; when called from the constructor, the 1 replaces the initial
            // -1.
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
        // With no variables, every id is reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zero makes hasPendingBindings return false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
