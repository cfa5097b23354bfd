/*
 * Maps the TRV-selection layout's views into the slots expected by the superclass and binds no
 * data. The constructor collects six slots, casts five of them to the abstract binding's fields
 * and clears the root tag. A single dirty bit set by invalidateAll is all that executeBindings
 * consumes, so hasPendingBindings is true only between construction or invalidation and the next
 * bind.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.kasa_android.R;

public class ActivitySelectTrvToBindBindingImpl extends ActivitySelectTrvToBindBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot that the private constructor casts. For example, btn_bottom goes
        // to slot 5, which becomes bottomButton, and ll_device_list goes to slot 1, which becomes
        // llDeviceList.
        sViewsWithIds.put(R.id.ll_device_list, 1);
        sViewsWithIds.put(R.id.recycler_view_available_device, 2);
        sViewsWithIds.put(R.id.tv_note, 3);
        sViewsWithIds.put(R.id.layout_bottom, 4);
        sViewsWithIds.put(R.id.btn_bottom, 5);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts as -1 so the binding reads as dirty from the moment it exists; invalidateAll then
     * sets it to 0x1.
     */
    private long dirtyFlags = -1;

    public ActivitySelectTrvToBindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 6 is the root plus the five ids above. A new id with a higher slot number
        // needs a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivitySelectTrvToBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order (button, bottom layout, scroll view,
        // recycler, note), not slot order. That is why slot 5 comes first.
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (LinearLayout) bindings[4]
                , (NestedScrollView) bindings[1]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[3]
        );
        // The root sits in slot 0 and is kept privately, because the superclass exposes no root
        // field.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        // The flag is taken and reset under the instance lock, which is all a bind does for a
        // layout with no expressions.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
