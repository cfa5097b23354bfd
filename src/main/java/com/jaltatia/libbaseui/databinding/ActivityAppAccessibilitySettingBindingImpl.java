/*
 * Maps the layout's root and its five views with ids into a six-slot array and casts them into the
 * base constructor. It then marks itself dirty and requests a rebind. The rebind only clears the
 * dirty flag, and since setVariable and onFieldChange return false, only invalidateAll can set the
 * flag again.
 */
package com.jaltatia.libbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.design.switchmaterial.TPSwitch;
import com.jaltatia.kasa_android.R;

/**
 * The page binds no expressions: it only hands its views to the base.
 */
public class ActivityAppAccessibilitySettingBindingImpl extends ActivityAppAccessibilitySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * Starts with every bit set, so a rebind is already reported as pending before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludedLayouts = null;
        // Each id maps to its slot in the bindings array: slot 0 is the root, and slots 1-5 are
        // the views passed to the base constructor in that order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.item_font_size, 2);
        sViewsWithIds.put(R.id.tv_font_size_value, 3);
        sViewsWithIds.put(R.id.item_high_contrast, 4);
        sViewsWithIds.put(R.id.switch_high_contrast, 5);
    }

    public ActivityAppAccessibilitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }

    private ActivityAppAccessibilitySettingBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[3],
                (LinearLayout) bindings[4], (TPSwitch) bindings[5]);
        this.mRootLayout = (LinearLayout) bindings[0];
        // The root's own tag is cleared and then replaced through setRootTag, which links the root
        // view to this binding.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use when writing the
            // flag.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
