/*
 * Holds the views of a motion sensor guide and nothing else: no variables are declared, so nothing
 * here sets text or images. The constructor stores the eight views as final fields and hands the
 * binding component, root and local field count to ViewDataBinding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The motion sensor install guide: a close image, a title and three steps of text and image.
 */
public abstract class FragmentMotionSensorIxvaFenBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView ivStep1;

    @NonNull
    public final ImageView ivStep2;

    @NonNull
    public final ImageView ivStep3;

    @NonNull
    public final TextView tvStep1;

    @NonNull
    public final TextView tvStep2;

    @NonNull
    public final TextView tvStep3;

    @NonNull
    public final TextView tvTitle;

    /**
     * Views arrive in this parameter order from the subclass; swapping two ImageViews or two
     * TextViews would compile and still attach the wrong view to a field.
     */
    protected FragmentMotionSensorIxvaFenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgClose, ImageView ivStep1, ImageView ivStep2, ImageView ivStep3,
            TextView tvStep1, TextView tvStep2, TextView tvStep3, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
        this.ivStep1 = ivStep1;
        this.ivStep2 = ivStep2;
        this.ivStep3 = ivStep3;
        this.tvStep1 = tvStep1;
        this.tvStep2 = tvStep2;
        this.tvStep3 = tvStep3;
        this.tvTitle = tvTitle;
    }
}
