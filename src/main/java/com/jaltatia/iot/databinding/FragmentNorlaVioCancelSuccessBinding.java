/*
 * Holds four views of a cancel-success screen and one variable, a click listener. The constructor
 * stores the views, and the abstract setter leaves storing the listener and putting it on a view
 * to a subclass.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the fragment_norla_vio_cancel_success layout: the views its Impl finds by id or tag, and the variables it binds.
 */
public abstract class FragmentNorlaVioCancelSuccessBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button button;
    @NonNull
    public final android.widget.ImageView ivSuccess;
    @NonNull
    public final android.widget.TextView tvHint;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Protected and nullable; the field is named onClickListener while the setter is
     * setClickListener, so search for both when tracing the listener.
     */
    @Nullable
    protected android.view.View.OnClickListener onClickListener;

    /**
     * Views are stored in parameter order; the two TextViews share a type, so a swap would compile
     * and still bind the wrong views.
     */
    protected FragmentNorlaVioCancelSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button button
        , android.widget.ImageView ivSuccess
        , android.widget.TextView tvHint
        , android.widget.TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.ivSuccess = ivSuccess;
        this.tvHint = tvHint;
        this.tvTitle = tvTitle;
    }

    /**
     * Implemented by a subclass; null is allowed by the annotation.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
}
