/*
 * Binds a settings screen whose root is a LinearLayout and whose only other view is a TextViewPlus
 * found by id, with no variables or observables to track. The public constructor has mapBindings
 * walk the inflated tree into a two-slot array. The private constructor casts those slots into
 * views and then calls invalidateAll to schedule the first pass. Because the layout holds no
 * binding expressions, executeBindings only clears the dirty flag.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityKasaKe110ScreenSettingBindingImpl extends ActivityKasaKe110ScreenSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with this id lands in slot 1 of the bindings array, which the private
        // constructor passes to the base class; slot 0 is always the root.
        sViewsWithIds.put(R.id.trv_display_choose_tip_tv, 1);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to bit 1 before
     * any pass runs.
     */
    private long dirtyFlags = -1L;


    public ActivityKasaKe110ScreenSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                     @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityKasaKe110ScreenSettingBindingImpl(DataBindingComponent bindingComponent,
                                                      View root,
                                                      Object[] bindings) {
        super(bindingComponent, root, 0, (com.jaltatia.hellotp.ui.TextViewPlus) bindings[1]);
        // views
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag leaves it free for setRootTag, which then stores this binding on
        // the root view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses; any non-zero value makes
            // hasPendingBindings report true.
            dirtyFlags = 1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id is reported as set and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
