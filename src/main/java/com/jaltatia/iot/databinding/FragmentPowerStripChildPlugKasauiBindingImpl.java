/*
 * Finds four views by id through mapBindings into a five-slot array and keeps the root
 * ConstraintLayout from slot 0. It casts the other slots into the superclass constructor. No
 * variables or observables are bound, so mDirtyFlags only marks a pending rebind. The
 * constructor's invalidateAll sets it, and executeBindings clears it without writing any view.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.SpotlightView;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;
import com.jaltatia.iot.widget.viewgroup.MultiFeaturesGridView;
import com.jaltatia.kasa_android.R;

public class FragmentPowerStripChildPlugKasauiBindingImpl extends FragmentPowerStripChildPlugKasauiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_device_power, 1);
        sViewsWithIds.put(R.id.image_device_background, 2);
        // The spotlight view takes slot 3 and the grid takes slot 4, but the superclass
        // constructor takes the grid before the spotlight view.
        sViewsWithIds.put(R.id.view_spotlight, 3);
        sViewsWithIds.put(R.id.multi_features_grid, 4);
    }

    public FragmentPowerStripChildPlugKasauiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root slot plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentPowerStripChildPlugKasauiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast only to View, so it accepts any view at that id. Slots 4 and 3 are
        // swapped to match the parameter order.
        super(bindingComponent, root, 0,
                (View) bindings[1],
                (AppSVGImageView) bindings[2],
                (MultiFeaturesGridView) bindings[4],
                (SpotlightView) bindings[3]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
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
        // Returns true for any variableId; no variable is stored.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
