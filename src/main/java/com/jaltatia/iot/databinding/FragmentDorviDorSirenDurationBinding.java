/*
 * Holds references to the siren duration screen's views: a container, two NumberPickerView widgets
 * and a RecyclerView, all passed in once through the constructor. No variables are declared, so
 * callers reach the pickers and the list through these fields.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.libbaseui.base.widget.NumberPickerView;

/**
* A convenience class to access both the view lookups and the binding class */
public abstract class FragmentDorviDorSirenDurationBinding extends ViewDataBinding {

    public final LinearLayout sirenContainer;
    public final NumberPickerView firstNumberPicker;
    public final NumberPickerView secondNumberPicker;
    public final RecyclerView durationRecyclerView;

    /**
     * _localFieldCount is the number of observables a subclass may register; the view fields are
     * final and set only here.
     */
    protected FragmentDorviDorSirenDurationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout sirenContainer, NumberPickerView firstNumberPicker, NumberPickerView secondNumberPicker, RecyclerView durationRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sirenContainer = sirenContainer;
        this.firstNumberPicker = firstNumberPicker;
        this.secondNumberPicker = secondNumberPicker;
        this.durationRecyclerView = durationRecyclerView;
    }

}
