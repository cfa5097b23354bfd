/*
 * Builds the classic-style energy page binding. The constructor collects the root and five views
 * through mapBindings and hands the five to the parent in slot order. It then clears the root's
 * tag, stores the binding as the root tag and calls invalidateAll. The layout has no variables or
 * observed fields, so the dirty flag is only set and reset.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.jaltatia.iot.widget.PowerStripBottomDots;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

/**
 * Binding implementation for fragment_energy_data_kasa_style; its rebind only clears the dirty flag.
 */
public class FragmentEnergyDataKasaStyleBindingImpl extends FragmentEnergyDataKasaStyleBinding {

    /**
     * Null because no included binding layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * All bits set (-1L) until the constructor's invalidateAll narrows the value to 0x1. The
     * initializer runs after super(...) and before the constructor's own statements.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // The values are slots in the bindings array; slot 0 is taken by the root LinearLayout.
        sViewsWithIds.put(R.id.bottom_dots, 1);
        sViewsWithIds.put(R.id.fl_chart, 2);
        sViewsWithIds.put(R.id.loading_view, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
        sViewsWithIds.put(R.id.vp2, 5);
    }

    public FragmentEnergyDataKasaStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 6 covers slot 0 for the root plus the five ids mapped to 1 to 5 in the
        // static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentEnergyDataKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (PowerStripBottomDots) bindings[1],
                (FrameLayout) bindings[2],
                (CameraLoadingView) bindings[3],
                (TextView) bindings[4],
                (ViewPager2) bindings[5]);
        // Slot 0 is the root, so the cast requires the layout's root to be a LinearLayout.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Tags the root with this binding so it can be looked up again from the view.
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
        // Answers true for every id without storing anything, since this binding has no variable
        // to set.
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
