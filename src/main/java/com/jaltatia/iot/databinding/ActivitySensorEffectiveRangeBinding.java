/*
 * Declares the views of the effective-range screen: a close image, a title, and a step image
 * paired with a step text. A subclass supplies them from the layout.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySensorEffectiveRangeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final ImageView ivStep1;
    @NonNull
    public final TextView tvStep1;
    @NonNull
    public final TextView tvTitle;

    /**
     * The subclass must pass the close image, step image, step text and title in that order. The
     * two ImageViews and the two TextViews could be swapped without a compile error.
     */
    protected ActivitySensorEffectiveRangeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgClose, ImageView ivStep1, TextView tvStep1, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
        this.ivStep1 = ivStep1;
        this.tvStep1 = tvStep1;
        this.tvTitle = tvTitle;
    }
}
