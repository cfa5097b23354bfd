/*
 * Declares the view handles and bindable variables for the playback time-ruler layout. A centre
 * marker image, a time label and the time-axis widget are fixed when the binding is built. A click
 * handler, a time-axis callback and the playback view model arrive later through the abstract
 * setters, which a concrete subclass implements to push updates into those views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.view.ipcamera.widget.timeaxis.TimeAxisLayout;
import com.jaltatia.iot.viewmodel.ipcamera.play.PlayBackControlViewModel;

import app.bindings.ClickHandler;

public abstract class PlayBackTimeRulerBinding extends ViewDataBinding {
    public final ImageView centerCalibrationView;
    public final TextView timeLabel;
    public final TimeAxisLayout timeAxisLayout;

    protected ClickHandler clickHandler;
    protected TimeAxisLayout.TimeAxisCallback timeAxisListener;
    protected PlayBackControlViewModel viewModel;

    /**
     * The three views arrive already resolved from the inflated layout and are final, so they
     * cannot be swapped later; _localFieldCount tells the base class how many observable
     * registrations to reserve.
     */
    protected PlayBackTimeRulerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView centerCalibrationView, TextView timeLabel, TimeAxisLayout timeAxisLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerCalibrationView = centerCalibrationView;
        this.timeLabel = timeLabel;
        this.timeAxisLayout = timeAxisLayout;
    }

    public abstract void setClickHandler(ClickHandler clickHandler);

    public abstract void setTimeAxisListener(TimeAxisLayout.TimeAxisCallback timeAxisListener);

    public abstract void setViewModel(PlayBackControlViewModel viewModel);

}
