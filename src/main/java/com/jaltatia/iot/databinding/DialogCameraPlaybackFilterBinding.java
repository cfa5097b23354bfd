/*
 * Holds typed references to the ten views of the playback filter sheet, so callers reach them
 * without looking each one up by id. A subclass finds the views and passes them to the protected
 * constructor, which stores each one in a final field; nothing here binds data or reacts to
 * changes.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.libbaseui.base.widget.InnerTimePicker;

/**
 * The playback filter sheet's views: close, reset and save, the start and end time rows with their
 * pickers, and the event type list. It has no variables.
 */
public abstract class DialogCameraPlaybackFilterBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final TextView tvReset;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final RelativeLayout rlStartTime;
    @NonNull
    public final TextView tvStartTime;
    @NonNull
    public final InnerTimePicker startTimePicker;
    @NonNull
    public final RelativeLayout rlEndTime;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final InnerTimePicker endTimePicker;
    @NonNull
    public final RecyclerView filterList;

    /**
     * The parameter order must match the order the subclass casts its bindings array in; swapping
     * two views of the same type, such as two TextViews, would still compile but put the wrong
     * view in a field.
     */
    protected DialogCameraPlaybackFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvClose, TextView tvReset, TextView tvSave, RelativeLayout rlStartTime,
            TextView tvStartTime, InnerTimePicker startTimePicker, RelativeLayout rlEndTime,
            TextView tvEndTime, InnerTimePicker endTimePicker, RecyclerView filterList) {
        // _localFieldCount tells the base class how many observable objects it may watch for
        // changes.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvClose = tvClose;
        this.tvReset = tvReset;
        this.tvSave = tvSave;
        this.rlStartTime = rlStartTime;
        this.tvStartTime = tvStartTime;
        this.startTimePicker = startTimePicker;
        this.rlEndTime = rlEndTime;
        this.tvEndTime = tvEndTime;
        this.endTimePicker = endTimePicker;
        this.filterList = filterList;
    }
}
