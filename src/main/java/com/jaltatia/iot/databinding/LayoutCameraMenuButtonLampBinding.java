/*
 * Holds the inputs and the single icon view of a button layout. Six observable booleans and one
 * live-data value sit in protected fields for a subclass to fill, and the icon is fixed in the
 * constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

public abstract class LayoutCameraMenuButtonLampBinding extends ViewDataBinding {
    protected ObservableBoolean isAvailable;
    protected ObservableBoolean isOn;
    protected ObservableBoolean isActive;
    protected ObservableBoolean isSelected;
    protected ObservableBoolean isPressed;
    protected ObservableBoolean isLocked;
    protected MutableLiveData dataLive;

    // views
    @NonNull
    public final android.widget.ImageView icon;

    protected LayoutCameraMenuButtonLampBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

    /**
     * Declared abstract so that code typed to this class can set the on state without knowing the
     * concrete subclass.
     */
    public abstract void setIsOn(@Nullable androidx.databinding.ObservableBoolean IsOn);
}
