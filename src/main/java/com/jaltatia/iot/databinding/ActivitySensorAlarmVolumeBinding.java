/*
 * Declares the alarm-volume screen's two exposed views, the volume list and a note text. A
 * subclass supplies them from the inflated layout.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySensorAlarmVolumeBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvAlarmVolume;
    @NonNull
    public final TextView tvNote;

    /**
     * Stores the views passed in by a subclass, which must supply them in list-then-note order.
     */
    protected ActivitySensorAlarmVolumeBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvAlarmVolume, TextView tvNote) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvAlarmVolume = rvAlarmVolume;
        this.tvNote = tvNote;
    }
}
