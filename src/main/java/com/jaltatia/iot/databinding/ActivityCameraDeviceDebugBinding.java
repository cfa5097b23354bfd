/*
 * Declares a debug screen binding that exposes two text input fields, a text view and a button to
 * screen code, and holds a view model and a click listener variable. Only the click listener
 * setter is abstract here; the subclass adds the view model setter and does the binding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.debug.device.CameraDeviceDebugViewModel;

public abstract class ActivityCameraDeviceDebugBinding extends ViewDataBinding {

    // variables
    protected CameraDeviceDebugViewModel mViewModel;
    /**
     * Applied to the button each time the subclass rebinds the listener.
     */
    protected View.OnClickListener mClickListener;

    // views
    @NonNull
    public final com.google.android.material.button.MaterialButton btnConfirm;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etLatitude;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etLongitude;
    @NonNull
    public final android.widget.TextView tvLongitudeLatitude;

    /**
     * Views arrive already cast from the subclass's mapped array, in this parameter order.
     */
    protected ActivityCameraDeviceDebugBinding(@Nullable Object _bindingComponent, @NonNull View _root,
                                               int _localFieldCount, @NonNull com.google.android.material.button.MaterialButton btnConfirm,
                                               @NonNull com.google.android.material.textfield.TextInputEditText etLatitude,
                                               @NonNull com.google.android.material.textfield.TextInputEditText etLongitude,
                                               @NonNull android.widget.TextView tvLongitudeLatitude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.etLatitude = etLatitude;
        this.etLongitude = etLongitude;
        this.tvLongitudeLatitude = tvLongitudeLatitude;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
