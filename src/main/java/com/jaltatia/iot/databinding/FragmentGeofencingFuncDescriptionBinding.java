/*
 * Abstract binding that exposes a close icon and four title text views as public fields; a
 * subclass constructor fills them once.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentGeofencingFuncDescriptionBinding extends ViewDataBinding {

    public final ImageView close;

    public final TextView title1;

    public final TextView title2;

    public final TextView title3;

    public final TextView title4;

    /**
     * localFieldCount is the number of observables the subclass tracks, and the views are assigned
     * in parameter order.
     */
    protected FragmentGeofencingFuncDescriptionBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(bindingComponent, root, localFieldCount);
        this.close = imageView;
        this.title1 = textView;
        this.title2 = textView2;
        this.title3 = textView3;
        this.title4 = textView4;
    }
}
