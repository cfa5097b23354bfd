/*
 * Connects the alarm-volume layout to its binding fields without any data expressions. The static
 * map assigns the list to slot 1 and the note to slot 2, and the constructor casts those slots
 * into the superclass fields. The root in slot 0 is kept privately. invalidateAll and
 * executeBindings only set and clear one dirty bit.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.kasa_android.R;

public class ActivitySensorAlarmVolumeBindingImpl extends ActivitySensorAlarmVolumeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must stay in step with the casts in the private constructor;
        // rv_alarm_volume and tv_note are read back from slots 1 and 2.
        sViewsWithIds.put(R.id.rv_alarm_volume, 1);
        sViewsWithIds.put(R.id.tv_note, 2);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * -1 marks every bit pending until the constructor's invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1;

    public ActivitySensorAlarmVolumeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivitySensorAlarmVolumeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, so the local field count is 0.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag keeps the tag that was used to find it from lingering on the
        // view.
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
        // The snapshot is discarded. Resetting the shared flag is what lets hasPendingBindings
        // return false after the first bind.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
