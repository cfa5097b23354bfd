/*
 * Holds the views of a signal-test screen and its one variable, a click handler, for a concrete
 * binding to fill in. It declares no setter, so the handler is set through the concrete class or
 * setVariable.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

import org.libpag.PAGView;

public abstract class FragmentSubCameraInstallTestSignalBinding extends ViewDataBinding {

    // variables
    protected ClickHandler clickHandler;
    // views
    public final Button primaryButton;
    public final Button secondaryButton;
    public final ImageView topIcon;
    public final ImageView middleIcon;
    public final ImageView signalStrengthIcon;
    public final LinearLayout bottomLayout;
    public final PAGView animationView;
    public final TextView hintText;

    protected FragmentSubCameraInstallTestSignalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button primaryButton
        , Button secondaryButton
        , ImageView topIcon
        , ImageView middleIcon
        , ImageView signalStrengthIcon
        , LinearLayout bottomLayout
        , PAGView animationView
        , TextView hintText
        ) {
        // The views are assigned once and exposed as final fields; the concrete binding attaches
        // listeners to only four of them.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.topIcon = topIcon;
        this.middleIcon = middleIcon;
        this.signalStrengthIcon = signalStrengthIcon;
        this.bottomLayout = bottomLayout;
        this.animationView = animationView;
        this.hintText = hintText;
    }
}
