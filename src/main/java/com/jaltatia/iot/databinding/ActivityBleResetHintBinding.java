/*
 * Declares the close image and view stub of the reset hint screen, plus the click handler variable
 * that a subclass binds through setClickHandler.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class ActivityBleResetHintBinding extends ViewDataBinding {

    protected View.OnClickListener clickHandler;
    public final ImageView closeImage;
    public final ViewStubProxy viewStubResetHint;

    /**
     * Stores the views the subclass passes in; the stub is held through a ViewStubProxy, which
     * keeps the ViewStub until it is inflated.
     */
    protected ActivityBleResetHintBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeImage, ViewStubProxy viewStubResetHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.viewStubResetHint = viewStubResetHint;
    }

    public abstract void setClickHandler(View.OnClickListener clickHandler);
}
