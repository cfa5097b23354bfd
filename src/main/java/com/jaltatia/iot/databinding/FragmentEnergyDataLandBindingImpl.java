/*
 * Connects the landscape energy layout to its views. The static id table tells mapBindings which
 * slot each found view goes in, and the private constructor casts those slots into the parent's
 * fields. The dirty flag tracks whether a rebind is pending: invalidateAll sets it and schedules a
 * rebind, and hasPendingBindings reads it. executeBindings clears the flag without touching any
 * view, since the binding has no variables or observed fields.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jaltatia.iot.widget.PowerStripBottomDots;
import com.jaltatia.kasa_android.R;

/**
 * Binding implementation for the landscape energy page; its rebind only clears the dirty flag.
 */
public class FragmentEnergyDataLandBindingImpl extends FragmentEnergyDataLandBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mRootLayout;
    /**
     * Set to all bits when the field initializer runs, right after the super constructor returns.
     * The constructor's invalidateAll then replaces it with 0x1 before the object is used.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root FrameLayout.
        sViewsWithIds.put(R.id.vp2, 1);
        sViewsWithIds.put(R.id.bottom_dots, 2);
        sViewsWithIds.put(R.id.tv_empty, 3);
    }

    public FragmentEnergyDataLandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentEnergyDataLandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not the slot order: slot 2 is
        // the dots, slot 3 the empty text and slot 1 the pager. A slot holding a view of another
        // type would fail its cast at inflation.
        super(bindingComponent, root, 0,
                (PowerStripBottomDots) bindings[2],
                (TextView) bindings[3],
                (ViewPager2) bindings[1]);
        this.mRootLayout = (FrameLayout) bindings[0];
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
