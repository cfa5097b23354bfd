/*
 * Holds the title and two image views of the screw mounting guide, which the subclass supplies
 * once through the constructor. There are no bound variables, so callers use these fields
 * directly.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
* A convenience class to access both the view lookups and the binding class */
public abstract class FragmentCameraD230MountWithScrewsGuideBinding extends ViewDataBinding {
    public final ImageView firstImage;

    public final ImageView secondImage;

    public final TextView titleView;


    protected FragmentCameraD230MountWithScrewsGuideBinding(Object _bindingComponent,
        View _root, int _localFieldCount, ImageView firstImage, ImageView secondImage,
        TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleView = titleView;
    }
}
