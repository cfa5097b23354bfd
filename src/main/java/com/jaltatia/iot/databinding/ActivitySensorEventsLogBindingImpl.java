/*
 * Wires the events-log layout's seven views into the superclass with no data expressions: a
 * location area, a refresh layout, the log list, a calendar view and three texts. The static map
 * places each id at a slot from 1 to 7. The constructor passes the slots in the superclass's
 * parameter order, which differs from the order the ids are put into the map. A single dirty bit
 * set by invalidateAll is cleared by executeBindings, and hasPendingBindings reports whether it is
 * still set.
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
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.widget.calendar.EventsLogCalendarView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.design.layout.TPRefreshLayout;

public class ActivitySensorEventsLogBindingImpl extends ActivitySensorEventsLogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The ids are not put in slot order: refresh_layout takes slot 6 and rv_events_log takes
        // slot 7, although both are listed before tp_calendar_view at slot 3. What counts is that
        // each slot matches its cast in the constructor.
        sViewsWithIds.put(R.id.fl_location, 1);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.rv_events_log, 7);
        sViewsWithIds.put(R.id.tp_calendar_view, 3);
        sViewsWithIds.put(R.id.tv_filter_tip, 4);
        sViewsWithIds.put(R.id.tv_location, 2);
        sViewsWithIds.put(R.id.tv_no_logs, 5);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * -1 keeps the binding marked dirty until invalidateAll sets the single bit 0x1.
     */
    private long dirtyFlags = -1;

    public ActivitySensorEventsLogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, because the highest index used is 7 and the root occupies slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivitySensorEventsLogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in superclass order: the FrameLayout from slot 1, the TPRefreshLayout from 6, the
        // RecyclerView from 7, the EventsLogCalendarView from 3, then the TextViews from slots 4,
        // 2 and 5. The three TextViews are told apart only by slot, so their order here must match
        // the parameters.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (TPRefreshLayout) bindings[6]
                , (RecyclerView) bindings[7]
                , (EventsLogCalendarView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
        );
        // The root LinearLayout stays private, and its tag is cleared after lookup.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first pass.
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
        // Only clears the pending flag under the lock; the layout binds no values.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
