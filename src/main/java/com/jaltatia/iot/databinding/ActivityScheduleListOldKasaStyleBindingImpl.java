/*
 * Maps the schedule list layout into four slots and hands the list and refresh views to the base
 * class, with no bound expressions. The root LinearLayout at slot 0 and a FrameLayout at slot 1
 * are located by binding tags and held privately. The two public views come from the id table. The
 * dirty flag only marks whether the first queued pass is still outstanding.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityScheduleListOldKasaStyleBindingImpl extends ActivityScheduleListOldKasaStyleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    /**
     * Kept only so its lookup tag can be cleared after mapping.
     */
    private final FrameLayout containerLayout;

    private long dirtyFlags = -1L;

    public ActivityScheduleListOldKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: two tagged layouts and two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityScheduleListOldKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The slot order here must agree with the id table: slot 3 holds the RecyclerView and slot
        // 2 the refresh container.
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[3], (com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        containerLayout = (FrameLayout) bindings[1];
        // Removes the binding tag that mapBindings used to find this container.
        containerLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0 and queues a pass that only clears it.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are defined, so any id returns true and the value is ignored.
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
            // There is nothing to write to the views, so the pass only marks the binding clean.
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable slots were given to the base class, so no change can reach here.
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 2 and 3, the same indices the constructor casts.
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.refresh_layout, 2);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.recycler_view, 3);
    }
}
