/*
 * Holds the inputs and views of a button layout with an icon and a label. One live-data value and
 * five observable booleans sit in protected fields that a subclass fills through its setters, and
 * the two views are fixed once in the constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

public abstract class LayoutCameraMenuButtonDayNightModeBinding extends ViewDataBinding {
    protected MutableLiveData dataLive;

    protected ObservableBoolean isActive;
    protected ObservableBoolean isOn;
    protected ObservableBoolean isSelected;
    protected ObservableBoolean isLocked;
    protected ObservableBoolean isAvailable;

    // views
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView label;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass registers.
     */
    protected LayoutCameraMenuButtonDayNightModeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }

}
