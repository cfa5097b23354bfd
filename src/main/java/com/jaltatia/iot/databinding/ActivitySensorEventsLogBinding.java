/*
 * Abstract binding that stores seven final view references for the events log layout, each
 * assigned once in the constructor in declaration order.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a sensor's events log: its location, the calendar, the filter tip, the refreshable
 * list of events and the no-logs text. No variables.
 */
public abstract class ActivitySensorEventsLogBinding extends ViewDataBinding {
    /**
     * The types are written fully qualified instead of imported; the behaviour is the same.
     */
    public final android.widget.FrameLayout flLocation;
    /**
     * The binding sets no refresh listener on this layout.
     */
    public final com.jaltatia.design.layout.TPRefreshLayout refreshLayout;
    public final androidx.recyclerview.widget.RecyclerView rvEventsLog;
    public final com.jaltatia.iot.widget.calendar.EventsLogCalendarView tpCalendarView;
    public final android.widget.TextView tvFilterTip;
    public final android.widget.TextView tvLocation;
    /**
     * The binding never changes this view's visibility or text.
     */
    public final android.widget.TextView tvNoLogs;

    /**
     * Each argument is stored as given, with no null check, in the field of the same name.
     */
    protected ActivitySensorEventsLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.FrameLayout flLocation,
        com.jaltatia.design.layout.TPRefreshLayout refreshLayout,
        androidx.recyclerview.widget.RecyclerView rvEventsLog,
        com.jaltatia.iot.widget.calendar.EventsLogCalendarView tpCalendarView,
        android.widget.TextView tvFilterTip,
        android.widget.TextView tvLocation,
        android.widget.TextView tvNoLogs) {
        // Superclass setup comes first, before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.flLocation = flLocation;
        this.refreshLayout = refreshLayout;
        this.rvEventsLog = rvEventsLog;
        this.tpCalendarView = tpCalendarView;
        this.tvFilterTip = tvFilterTip;
        this.tvLocation = tvLocation;
        this.tvNoLogs = tvNoLogs;
    }
}
