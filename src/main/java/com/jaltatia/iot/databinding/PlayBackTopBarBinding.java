/*
 * Declares the view handles of the playback top bar: a title, left, right and toggle buttons, and
 * a status label. It also declares two bindable variables, a click handler and the playback view
 * model, whose abstract setters a concrete subclass implements to refresh the bar and route its
 * taps.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.play.PlayBackControlViewModel;

import app.bindings.ClickHandler;

public abstract class PlayBackTopBarBinding extends ViewDataBinding {
    public final TextView titleView;
    public final ImageView leftButton;
    public final ImageView rightButton;
    public final ImageView toggleButton;
    public final TextView statusView;

    protected ClickHandler clickHandler;
    protected PlayBackControlViewModel viewModel;

    /**
     * Views arrive already resolved from the inflated layout and are final, so they cannot be
     * replaced later; _localFieldCount sizes the base class's observable registrations.
     */
    protected PlayBackTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, ImageView leftButton, ImageView rightButton, ImageView toggleButton, TextView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.toggleButton = toggleButton;
        this.statusView = statusView;
    }

    public abstract void setClickHandler(ClickHandler clickHandler);

    public abstract void setViewModel(PlayBackControlViewModel viewModel);

}
