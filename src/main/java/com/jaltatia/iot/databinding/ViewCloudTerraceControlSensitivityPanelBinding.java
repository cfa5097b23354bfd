/*
 * Declares the views of a sensitivity panel: a touch-aware card, a seek bar, a title, and low and
 * high end labels. It also declares two bindable variables, a seek-bar stop-tracking listener and
 * a LiveData source. Both are set through abstract setters that a concrete subclass implements.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.lifecycle.LiveData;

import com.jaltatia.iot.view.ipcamera.widget.touchlayout.TouchListenerCardView;

public abstract class ViewCloudTerraceControlSensitivityPanelBinding extends ViewDataBinding {
    public final TouchListenerCardView panelView;
    public final SeekBar sensitivitySeekBar;
    public final TextView titleView;
    public final TextView lowLabel;
    public final TextView highLabel;

    /**
     * Uses the callback type of SeekBarBindingAdapter, which invokes it when the user lifts off
     * the seek bar.
     */
    protected SeekBarBindingAdapter.OnStopTrackingTouch stopTrackingListener;
    /**
     * Raw LiveData, so no value type is enforced at compile time.
     */
    protected LiveData dataSource;

    /**
     * Views are resolved by the caller and stored as final fields; _localFieldCount sizes the base
     * class's observable registrations.
     */
    protected ViewCloudTerraceControlSensitivityPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, TouchListenerCardView panelView, SeekBar sensitivitySeekBar, TextView titleView, TextView lowLabel, TextView highLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.panelView = panelView;
        this.sensitivitySeekBar = sensitivitySeekBar;
        this.titleView = titleView;
        this.lowLabel = lowLabel;
        this.highLabel = highLabel;
    }

    public abstract void setStopTrackingListener(SeekBarBindingAdapter.OnStopTrackingTouch stopTrackingListener);

    public abstract void setDataSource(LiveData dataSource);

}
