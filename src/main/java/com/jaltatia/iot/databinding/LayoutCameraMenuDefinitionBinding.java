/*
 * Abstract base for a camera-menu definition row binding: it holds three bound TextViews (label,
 * description, value) and three observable states. Subclasses must implement the state setters,
 * while only pressState has a getter here.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutCameraMenuDefinitionBinding extends ViewDataBinding {
    public final android.widget.TextView labelView;
    public final android.widget.TextView descriptionView;
    public final TextView valueView;
    protected ObservableBoolean highlightState;
    protected ObservableBoolean pressState;
    protected ObservableBoolean selectedState;

    protected LayoutCameraMenuDefinitionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView labelView
            , android.widget.TextView descriptionView
            , android.widget.TextView valueView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
        this.descriptionView = descriptionView;
        this.valueView = valueView;
    }
    /**
     * Abstract, so how each state is observed and applied to the TextViews is decided by the
     * implementing binding.
     */
    public abstract void setHighlightState(ObservableBoolean LightState);
    public abstract void setPressState(ObservableBoolean PressState);
    public abstract void setSelectedState(ObservableBoolean SelectedState);
    /**
     * Returns whatever was last assigned to pressState, or null if nothing has been.
     */
    public ObservableBoolean getPressState() {
        return pressState;
    }
}
