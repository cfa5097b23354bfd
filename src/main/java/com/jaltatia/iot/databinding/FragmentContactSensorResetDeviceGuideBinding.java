/*
 * Keeps final references to the guide's two watch buttons, close image, three PAG animation views
 * and two text views. They are assigned once in the protected constructor, and the class binds no
 * variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import org.libpag.PAGView;

/**
 * Binding of the fragment_contact_sensor_reset_device_guide layout: the views its Impl finds by id.
 */
public abstract class FragmentContactSensorResetDeviceGuideBinding extends ViewDataBinding {

    /**
     * Both watch buttons are plain Views, so any click or state handling goes through View
     * methods.
     */
    public final View btnWatchRemoveCover;
    public final View btnWatchReset;
    public final ImageView imgClose;
    public final PAGView pagRemoveCover1;
    public final PAGView pagRemoveCover2;
    public final PAGView pagResetDevice;
    public final TextView tvResetHint;
    public final TextView tvTitle;

    /**
     * The three PAGView parameters in a row share a type; swapping them compiles but assigns an
     * animation field to the wrong view.
     */
    protected FragmentContactSensorResetDeviceGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View btnWatchRemoveCover
        , View btnWatchReset
        , ImageView imgClose
        , PAGView pagRemoveCover1
        , PAGView pagRemoveCover2
        , PAGView pagResetDevice
        , TextView tvResetHint
        , TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnWatchRemoveCover = btnWatchRemoveCover;
        this.btnWatchReset = btnWatchReset;
        this.imgClose = imgClose;
        this.pagRemoveCover1 = pagRemoveCover1;
        this.pagRemoveCover2 = pagRemoveCover2;
        this.pagResetDevice = pagResetDevice;
        this.tvResetHint = tvResetHint;
        this.tvTitle = tvTitle;
    }
}
