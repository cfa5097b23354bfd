/*
 * Holds typed references to a back image and a content layout. A subclass finds these views in the
 * inflated layout and passes them to the constructor, which stores each one once in a final field.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityPlaybackClipNotLocalBinding extends ViewDataBinding {

    public final ImageView imgBack;

    public final LinearLayout llContent;

    protected ActivityPlaybackClipNotLocalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgBack
        , LinearLayout llContent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBack = imgBack;
        this.llContent = llContent;
    }
}
