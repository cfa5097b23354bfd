/*
 * Maps the schedule list layout into four slots and passes the list and refresh views to the base
 * class. Nothing is data-bound. Slots 0 and 1, the root LinearLayout and a FrameLayout, are found
 * by binding tags and kept privately. Slots 2 and 3 come from the id table. The dirty flag only
 * shows whether the queued pass has run.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityScheduleListKasaStyleBindingImpl extends ActivityScheduleListKasaStyleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    /**
     * Held so its tag can be cleared. No public field exposes it.
     */
    private final FrameLayout containerLayout;

    private long dirtyFlags = -1L;

    public ActivityScheduleListKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: two tagged layouts and two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityScheduleListKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // bindings[3] is cast to RecyclerView and bindings[2] to the refresh container, matching
        // the id table below.
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[3], (com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        containerLayout = (FrameLayout) bindings[1];
        // Clears the binding tag that led mapBindings to this container.
        containerLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0 and queues a pass that only resets it.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables defined, any id is answered with true and its value ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view takes a bound value. The pass only clears the pending flag.
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, since the count passed to the base constructor is 0.
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // refresh_layout goes to slot 2 and recycler_view to slot 3. This must match the casts in
        // the constructor.
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.refresh_layout, 2);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.recycler_view, 3);
    }
}
