/*
 * Wires the comfort configuration layout to its ten typed fields and binds no data. Eleven slots
 * are collected, with the root at 0 and each listed id at its mapped index. The constructor
 * reorders those slots into the superclass parameter order. The only state is a dirty flag that
 * invalidateAll sets to 0x1 and executeBindings clears, so each rebind is a no-op beyond resetting
 * it.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

public class ActivitySensorComfortConfigKasaStyleBindingImpl extends ActivitySensorComfortConfigKasaStyleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 through 10 follow the views' positions in this map, not the field order. For
        // example, vp2 at slot 10 becomes viewPager and comfort_set_layout at slot 8 becomes
        // comfortSetLayout.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.main_switch_layout, 3);
        sViewsWithIds.put(R.id.cv_switch, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.main_switch, 6);
        sViewsWithIds.put(R.id.tv_tip, 7);
        sViewsWithIds.put(R.id.comfort_set_layout, 8);
        sViewsWithIds.put(R.id.tab_layout, 9);
        sViewsWithIds.put(R.id.vp2, 10);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * -1 means every bit is pending before construction finishes; invalidateAll then replaces it
     * with 0x1.
     */
    private long dirtyFlags = -1;

    public ActivitySensorComfortConfigKasaStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 11 is needed because the highest slot used is 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivitySensorComfortConfigKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order. For example, slot 8 is passed first as
        // comfortSetLayout, and slots 7 and 5 become tvTip and tvTitle. A mismatch between this
        // order and the map above would fail with a ClassCastException or wire a view to the wrong
        // field.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[8]
                , (ConstraintLayout) bindings[4]
                , (TPSwitchCompat) bindings[6]
                , (LinearLayout) bindings[3]
                , (TabLayout) bindings[9]
                , (Toolbar) bindings[1]
                , (TextViewPlus) bindings[2]
                , (TextViewPlus) bindings[7]
                , (TextViewPlus) bindings[5]
                , (ViewPager2) bindings[10]
        );
        // The root LinearLayout in slot 0 is held privately, because the superclass has no field
        // for it.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first bind, which for this layout only clears the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pending bits are read and cleared under the lock. Nothing else happens, because the
        // layout has no binding expressions.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
