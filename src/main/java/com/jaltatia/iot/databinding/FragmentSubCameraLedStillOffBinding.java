/*
 * Holds the three views of an LED-still-off screen and its click-handler variable for a concrete
 * binding to fill in; the views are final and set once in the constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

public abstract class FragmentSubCameraLedStillOffBinding extends ViewDataBinding {

    // variables
    protected ClickHandler clickHandler;
    // views
    public final ImageView closeIcon;
    public final TextView contactText;
    public final TextView titleText;

    protected FragmentSubCameraLedStillOffBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeIcon
        , TextView contactText
        , TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.contactText = contactText;
        this.titleText = titleText;
    }
}
