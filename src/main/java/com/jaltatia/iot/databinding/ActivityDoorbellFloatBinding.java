/*
 * Declares the binding for the floating doorbell call screen: final references to its buttons,
 * labels, toast views and video container, set by position in the constructor, plus a ClickHandler
 * and a DoorbellViewModel that subclasses store through the abstract setters.
 * ActivityDoorbellFloatBindingImpl drives the text and visibility of these views from the model's
 * observables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.play.DoorbellViewModel;
import com.jaltatia.iot.widget.viewgroup.ToastTipBarView;

import app.bindings.ClickHandler;

public abstract class ActivityDoorbellFloatBinding extends ViewDataBinding {
    /**
     * This is a ClickHandler, not a View.OnClickListener. The subclass forwards clicks from its
     * own listeners to it and reads the field at the moment of each click.
     */
    protected ClickHandler mClickListener;

    protected DoorbellViewModel mViewModel;
    public final TextView callButton;
    public final TextView deviceName;
    public final ImageView hangUpButton;
    public final FrameLayout hdResolving;
    public final TextView muteText;
    public final CardView toastContainer;
    public final ToastTipBarView toastStopVoiceCall;
    public final ConstraintLayout toastTips;
    public final FrameLayout videoFragment;

    /**
     * The subclass passes 5 here, one slot for each observable it registers on the model.
     */
    protected ActivityDoorbellFloatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView callButton, TextView deviceName, ImageView hangUpButton
        , FrameLayout hdResolving, TextView muteText, CardView toastContainer
        , ToastTipBarView toastStopVoiceCall, ConstraintLayout toastTips, FrameLayout videoFragment
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callButton = callButton;
        this.deviceName = deviceName;
        this.hangUpButton = hangUpButton;
        this.hdResolving = hdResolving;
        this.muteText = muteText;
        this.toastContainer = toastContainer;
        this.toastStopVoiceCall = toastStopVoiceCall;
        this.toastTips = toastTips;
        this.videoFragment = videoFragment;
    }

    public abstract void setClickListener(ClickHandler clickListener);

    public abstract void setViewModel(DoorbellViewModel viewModel);

}
