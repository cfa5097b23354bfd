/*
 * Declares the one image view of a help layout, supplied by a concrete subclass at construction;
 * no variable setters are declared.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentEvdaFenHelpKasaStyleBinding extends ViewDataBinding {
    public final ImageView imageView;

    protected FragmentEvdaFenHelpKasaStyleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

}
