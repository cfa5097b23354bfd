/*
 * Holds typed references to four views with no bound variables: two text views, a back image and a
 * PAGView.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.libpag.PAGView;

public abstract class ActivityWifiSwitchCalibrationCompleteBinding extends ViewDataBinding {

    public final TextView descriptionText;

    public final ImageView navBackView;

    public final PAGView pagCalibrationComplete;

    public final TextView titleText;

    /**
     * The subclass passes zero observable slots because nothing here is observed.
     */
    protected ActivityWifiSwitchCalibrationCompleteBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView descriptionText, ImageView navBackView, PAGView pagCalibrationComplete, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.navBackView = navBackView;
        this.pagCalibrationComplete = pagCalibrationComplete;
        this.titleText = titleText;
    }
}
