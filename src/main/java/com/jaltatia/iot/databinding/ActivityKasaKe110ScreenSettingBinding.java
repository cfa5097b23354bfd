/*
 * Abstract binding for a layout that exposes one TextViewPlus view to subclasses and callers.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;

public abstract class ActivityKasaKe110ScreenSettingBinding extends ViewDataBinding {


    public final TextViewPlus textView;

    /**
     * Stores the view that the subclass passes in.
     */
    protected ActivityKasaKe110ScreenSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextViewPlus textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }


}
