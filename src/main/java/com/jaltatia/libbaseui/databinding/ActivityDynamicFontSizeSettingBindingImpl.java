/*
 * Completes the larger-text settings binding. A static table maps seven view ids to slots 1 to 7,
 * and mapBindings fills an eight-slot array from the root. The private constructor casts each slot
 * to its view type, passes them to the base class and keeps the root LinearLayout itself. With no
 * variables or expressions, the only state is a dirty flag: invalidateAll sets it and schedules a
 * pass, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.jaltatia.libbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;
import com.jaltatia.kasa_android.R;

/**
 * The page binds no expressions: it only hands its views to the base.
 */
public class ActivityDynamicFontSizeSettingBindingImpl extends ActivityDynamicFontSizeSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * -1 has every bit set, so a pass counts as pending from construction; the constructor's
     * invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run in the same order as the base constructor's parameters, so each cast in the
        // constructor reads the matching index.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.item_follow_system, 2);
        sViewsWithIds.put(R.id.item_custom, 3);
        sViewsWithIds.put(R.id.custom_font_size_container, 4);
        sViewsWithIds.put(R.id.cl_slider, 5);
        sViewsWithIds.put(R.id.slider, 6);
        sViewsWithIds.put(R.id.font_size_guide, 7);
    }

    public ActivityDynamicFontSizeSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewsWithIds));
    }

    private ActivityDynamicFontSizeSettingBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar) bindings[1], (ItemSettingLayout2) bindings[2],
                (ItemSettingLayout2) bindings[3], (LinearLayout) bindings[4], (ConstraintLayout) bindings[5],
                (Slider) bindings[6], (TextView) bindings[7]);
        // Slot 0 is the inflated root; the cast expects the layout's top view to be a LinearLayout
        // and throws ClassCastException otherwise.
        this.mRootLayout = (LinearLayout) bindings[0];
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
