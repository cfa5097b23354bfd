/*
 * Abstract base of the white-lamp button binding: it holds the bound icon and the observable
 * inputs, which a generated subclass assigns and reads when binding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

public abstract class LayoutCameraMenuButtonWhiteLampBinding extends ViewDataBinding {
    public final ImageView icon;
    /**
     * Protected so the subclass setters can assign these fields and its executeBindings can read
     * them.
     */
    protected ObservableBoolean pressedState;
    protected ObservableBoolean enabledState;
    protected ObservableBoolean activeState;
    protected ObservableBoolean visibleState;
    protected ObservableBoolean lampOn;
    protected MutableLiveData liveState;

    protected LayoutCameraMenuButtonWhiteLampBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }
}
