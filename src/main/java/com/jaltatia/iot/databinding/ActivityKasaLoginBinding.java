/*
 * Declares the public view handles for a login screen: an email layout, a password layout, a hint
 * text, a title bar and a submit text. The generated Impl subclass finds these views in the
 * inflated tree and passes them up through the protected constructor. Each handle is final and set
 * only there.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.titlebar.TitleBarView;

public abstract class ActivityKasaLoginBinding extends ViewDataBinding {
    @NonNull
    public final View registerEmailLayout;
    @NonNull
    public final View registerPasswordLayout;

    protected ActivityKasaLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       View registerEmailLayout,
                                       View registerPasswordLayout,
                                       TextViewPlus hintText,
                                       TitleBarView titleBar,
                                       TextViewPlus submitText) {
        // The base class receives the component, root and local-field count first; only then are
        // the five view handles stored, in the same order as the parameters.
        super(_bindingComponent, _root, _localFieldCount);
        this.registerEmailLayout = registerEmailLayout;
        this.registerPasswordLayout = registerPasswordLayout;
        this.hintText = hintText;
        this.titleBar = titleBar;
        this.submitText = submitText;
    }

    @NonNull
    public final TextViewPlus hintText;
    @NonNull
    public final TitleBarView titleBar;
    @NonNull
    public final TextViewPlus submitText;
}
