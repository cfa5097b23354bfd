/*
 * Abstract binding for the schedule custom-empty layout. It exposes the empty-state image and the
 * learn-more text view as final fields, which subclasses fill through the protected constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutRobotScheduleCustomEmptyBinding extends ViewDataBinding {

    public final ImageView ivEmpty;
    public final AppCompatTextView tvLearnMore;

    protected LayoutRobotScheduleCustomEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivEmpty, AppCompatTextView tvLearnMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivEmpty = ivEmpty;
        this.tvLearnMore = tvLearnMore;
    }
}
