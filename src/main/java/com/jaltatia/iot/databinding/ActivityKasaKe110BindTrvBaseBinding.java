/*
 * Abstract binding base that holds one FrameLayout view. Its constructor passes the component,
 * root and observable-slot count on to ViewDataBinding and then stores the view.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityKasaKe110BindTrvBaseBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;

    protected ActivityKasaKe110BindTrvBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }
}
