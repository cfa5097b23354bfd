/*
 * Declares the views and variables of a clip playback dialog: hint, title and description texts,
 * an image, a clip time axis and an action button. They are bound to a clip view model, a control
 * view model, a click handler and a time axis callback. The concrete subclass pushes the two
 * models' observable values into the texts, the button and the time axis, and routes clicks on the
 * image and the button to the click handler.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

import com.jaltatia.iot.view.ipcamera.widget.timeaxis.ClipTimeAxisLayout;
import com.jaltatia.iot.view.ipcamera.widget.timeaxis.TimeAxisLayout;
import com.jaltatia.iot.viewmodel.ipcamera.play.PlayBackClipViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.PlayBackControlViewModel;

public abstract class DialogFragmentClipPlaybackBinding extends ViewDataBinding {

    public final TextView clipHint;

    public final ImageView imageView;

    public final ClipTimeAxisLayout clipTimeAxisLayout;

    public final Button actionButton;

    public final TextView descriptionText;

    public final TextView titleText;

    protected PlayBackClipViewModel mClipViewModel;
    protected PlayBackControlViewModel mControlViewModel;
    protected ClickHandler mClickListener;
    /**
     * Passed to the time axis layout as its time-change listener when it is bound.
     */
    protected TimeAxisLayout.TimeAxisCallback mTimeAxisListener;

    protected DialogFragmentClipPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView clipHint, ImageView imageView, ClipTimeAxisLayout clipTimeAxisLayout, Button actionButton, TextView descriptionText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clipHint = clipHint;
        this.imageView = imageView;
        this.clipTimeAxisLayout = clipTimeAxisLayout;
        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    /**
     * Each setter is implemented in the subclass. It stores the value, marks that variable's dirty
     * bit and requests a rebind.
     */
    public abstract void setClipViewModel(PlayBackClipViewModel clipViewModel);

    public abstract void setControlViewModel(PlayBackControlViewModel controlViewModel);

    public abstract void setClickListener(ClickHandler clickListener);

    public abstract void setTimeAxisListener(TimeAxisLayout.TimeAxisCallback timeAxisListener);
}
